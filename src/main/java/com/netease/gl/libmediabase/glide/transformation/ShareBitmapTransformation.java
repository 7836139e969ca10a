/*
 * Prepares a share thumbnail with Glide. Square images of type 1 or 19 are drawn into a fixed-size
 * white canvas, and every other image is center-cropped to a 5:4 ratio. MAX_WIDTH and MAX_HEIGHT
 * are converted from dp once per instance, and transform writes the chosen output size into width
 * and height, which toString reads. The requested outWidth and outHeight are never read. All
 * instances are equal and share one fixed disk cache key.
 */
package com.netease.gl.libmediabase.glide.transformation;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

import jp.wasabeef.glide.transformations.BitmapTransformation;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Crops the bitmap to a 5:4 aspect ratio; square images of the homepage and topic types are
 * instead centered on a white canvas.
 */
public class ShareBitmapTransformation extends BitmapTransformation {

    private static final int VERSION = 1;
    private static final String ID =
            "jp.wasabeef.glide.transformations.ShareBitmapTransformation." + VERSION;
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final byte[] ID_BYTES = StringDecrept.de("").getBytes(Key.CHARSET);
    private static final int TYPE_HOMEPAGE = 1;
    private static final int TYPE_TOPIC = 19;

    private int width;
    private int height;
    /**
     * Computed at construction from the system density. At densityDpi 480 the scale is 3, giving
     * 630 and 504 px, a 5:4 pair.
     */
    private final int MAX_WIDTH = dp2px(210);
    private final int MAX_HEIGHT = dp2px(168);
    private int mType;

    public ShareBitmapTransformation(int type) {
        mType = type;
    }

    public int dp2px(float dpValue) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Float(dpValue)}, this, changeQuickRedirect, false, 79525, new Class[]{Float.TYPE}, Integer.TYPE);
     if (proxyResult.isSupported) {
           return ((Integer) proxyResult.result).intValue();
        }
        // Uses the system display metrics rather than a Context. The cast truncates, so 210 dp at
        // a scale of 1.5 gives 315.
        final float scale = Resources.getSystem().getDisplayMetrics().densityDpi / 160f;
        return (int) (dpValue * scale);
    }

    @Override
    public Bitmap transform(
            @NonNull Context context,
            @NonNull BitmapPool pool,
            @NonNull Bitmap toTransform,
            int outWidth,
            int outHeight) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, pool, toTransform, new Integer(outWidth), new Integer(outHeight)}, this, changeQuickRedirect, false, 79524, new Class[]{Context.class, BitmapPool.class, Bitmap.class,Integer.TYPE,Integer.TYPE}, Bitmap.class);
    if (proxyResult.isSupported) {
         return (Bitmap) proxyResult.result;
         }
        Bitmap bitmap = null;
        int w = toTransform.getWidth();
        int h = toTransform.getHeight();
        // Only an exact w == h match counts as square; a 500x501 image is cropped instead.
        if ((mType == TYPE_TOPIC || mType == TYPE_HOMEPAGE) && w == h) {
            //正方形原图居中绘制在白色背景上
            width = MAX_WIDTH;
            height = MAX_HEIGHT;

            Bitmap.Config config =
                    toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
            // A pooled bitmap may hold old pixels, which the white fill below overwrites.
            bitmap = pool.get(width, height, config);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);

            // Leaves a square slot in the middle. With 630x504, blank is 63, so the image fills
            // 63..567 by 0..504, which is 504x504, and the source is scaled into it.
            int blank = (width - height) / 2;
            RectF targetRect = new RectF(blank, 0, width - blank, height);
            canvas.drawBitmap(toTransform, null, targetRect, null);
        } else {
            int bitmapWidth = w;
            int bitmapHeight = h;
            // 1. 原图宽度小于 MAX_WIDTH, 但是高度大于等于 MAX_HEIGHT
            if (bitmapWidth < MAX_WIDTH && bitmapHeight >= MAX_HEIGHT) {
                width = bitmapWidth;
                height = (int) (0.8 * bitmapWidth);
                // 2. 原图高度小于 MAX_HEIGHT , 但是宽度大于等于 MAX_WIDTH
            } else if (bitmapWidth >= MAX_WIDTH && bitmapHeight < MAX_HEIGHT) {
                width = (int) (1.25 * bitmapHeight);
                height = bitmapHeight;
                // 3. 其余普通情况下,比较图片比例
            } else if (5 * bitmapHeight >= 4 * bitmapWidth) {
                width = bitmapWidth;
                height = (int) (0.8 * bitmapWidth);
            } else {
                // Here 5h < 4w, so 1.25h is less than w and the crop fits. 1000x600 becomes
                // 750x600.
                width = (int) (1.25 * bitmapHeight);
                height = bitmapHeight;
            }

            // Centers the crop window on the axis that is cut. For 1000x300 cut to 375x300, cropX
            // is 312 and cropY is 0. For 400x1000 cut to 400x320, cropY is 340.
            int cropX = bitmapWidth > width ? (bitmapWidth - width) / 2 : 0;
            int cropY = bitmapHeight > height ? (bitmapHeight - height) / 2 : 0;
            bitmap = Bitmap.createBitmap(toTransform, cropX, cropY, width, height);
        }
        return bitmap;
    }


    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 79526, new Class[]{}, String.class);
   if (proxyResult.isSupported) {
          return (String) proxyResult.result;
          }
        // Reads the fields, so it shows the size chosen by the most recent transform.
        return Util.d("") + width + Util.d("") + height + Util.d("");
    }

    @Override
    public boolean equals(Object o) {
        // Every instance is equal regardless of mType, which matches the constant hashCode.
        return o instanceof ShareBitmapTransformation;
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 79527, new Class[]{}, Integer.TYPE);
    if (proxyResult.isSupported) {
        return ((Integer) proxyResult.result).intValue();
    }
        return 55269699;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{messageDigest}, this, changeQuickRedirect, false, 79528, new Class[]{MessageDigest.class}, Void.TYPE);
   if (proxyResult.isSupported) {
       return;
    }
        // Fixed bytes only, so the disk cache key does not depend on mType or the output size.
        messageDigest.update(ID_BYTES);
    }
}
