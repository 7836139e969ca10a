/*
 * Fits a bitmap into a white canvas of the requested size for Glide and frames it with a white
 * border. transform stores the requested size in the width and height fields, picks one scale
 * factor, centers the scaled image horizontally and places it vertically with getTop, which reads
 * those same fields. Every instance equals every other and writes the same fixed disk cache bytes,
 * so Glide treats them all as one transformation.
 */
package com.netease.gl.libmediabase.glide.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

import jp.wasabeef.glide.transformations.BitmapTransformation;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Scales the bitmap to the target width where possible, centers it on a white canvas of the
 * target size and draws a white border around it.
 */
public class CropWidthTransformation extends BitmapTransformation {

    private static final int VERSION = 1;
    private static final String ID =
            "jp.wasabeef.glide.transformations.CropWidthTransformation." + VERSION;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These fixed bytes are the whole disk cache key, so the key does not change with the size
     * that transform produced.
     */
    private static final byte[] ID_BYTES = StringDecrept.de("").getBytes(Key.CHARSET);

    /**
     * Overwritten by each transform call and read by getTop and toString, so they hold the size
     * from the most recent call.
     */
    private int width;
    private int height;

    /**
     * Centers the image vertically only when it is shorter than the canvas; a taller image starts
     * at 0, so its overflow is clipped at the bottom. With a 200 px canvas, a 150 px image gets
     * top (200 - 150) / 2 = 25.
     */
    private float getTop(float shapeHeight) {
        if (shapeHeight < height) {
            return (height - shapeHeight) / 2f;
        }
        return 0;
    }

    @Override
    public Bitmap transform(
            @NonNull Context context,
            @NonNull BitmapPool pool,
            @NonNull Bitmap toTransform,
            int outWidth,
            int outHeight) {
        // When a patch registered through changeQuickRedirect handles this call, its result is
        // returned and the body below is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, pool, toTransform, new Integer(outWidth), new Integer(outHeight)}, this, changeQuickRedirect, false, 79516, new Class[]{Context.class, BitmapPool.class, Bitmap.class,Integer.TYPE,Integer.TYPE}, Bitmap.class);
    if (proxyResult.isSupported) {
        return (Bitmap) proxyResult.result;
        }
        // These must be set before getTop runs, because getTop compares against height.
        width = outWidth;
        height = outHeight;

        Bitmap.Config config =
                toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = pool.get(width, height, config);
        result.setHasAlpha(true);

        float scaledWidth;
        float scaledHeight;

        // Try to match width first
        float widthMatchScale = (float) width / toTransform.getWidth();
        float heightMatchScale = (float) height / toTransform.getHeight();
        // Width-fit is used only when it shrinks the image and is the smaller factor. A 600x300
        // source into 300x200 gives 0.5 and 0.667, so scale 0.5 yields 300x150.
        if (widthMatchScale < 1.0f && widthMatchScale < heightMatchScale) {
            scaledWidth = toTransform.getWidth() * widthMatchScale;
            scaledHeight = toTransform.getHeight() * widthMatchScale;
        } else {
            // Otherwise the larger factor fills the canvas and may overflow it. A 600x600 source
            // into 300x200 gives 0.5 and 0.333, so 300x300 is drawn and its bottom 100 px are
            // clipped. A 200x100 source gives 1.5 and 2, so 400x200 is drawn.
            float maxScale = Math.max(widthMatchScale, heightMatchScale);
            scaledWidth = toTransform.getWidth() * maxScale;
            scaledHeight = toTransform.getHeight() * maxScale;
        }

        // Left goes negative when the scaled width is larger, as -50 for 400 px on 300, which
        // clips both sides equally.
        float left = (width - scaledWidth) / 2;
        float top = getTop(scaledHeight);
        RectF targetRect = new RectF(left, top, left + scaledWidth, top + scaledHeight);

        Canvas canvas = new Canvas(result);
        // A bitmap from the pool may hold old pixels, so the white fill clears it before drawing.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(toTransform, null, targetRect, null);

        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is centered on the canvas edge, so only about half of the 3 dp width lands
        // inside the bitmap.
        paint.setStrokeWidth(DisplayUtil.dip2px(context, 3.0F));
        canvas.drawRect(new RectF(0, 0, width, height), paint);
        return result;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 79517, new Class[]{}, String.class);
   if (proxyResult.isSupported) {
           return (String) proxyResult.result;
        }
    return Util.d("") + width + Util.d("") + height + Util.d("");
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances are equal, which matches the constant hashCode.
        return o instanceof CropWidthTransformation;
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 79518, new Class[]{}, Integer.TYPE);
    if (proxyResult.isSupported) {
        return ((Integer) proxyResult.result).intValue();
     }
        return 1906717355;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{messageDigest}, this, changeQuickRedirect, false, 79519, new Class[]{MessageDigest.class}, Void.TYPE);
   if (proxyResult.isSupported) {
        return;
     }
        messageDigest.update(ID_BYTES);
    }
}
