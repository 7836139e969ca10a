/*
 * Glide bitmap transformation that draws the source image into a bitmap of the requested output
 * size over a white background. The image is pinned to the top edge and centred horizontally, and
 * a white 3dp border then outlines the whole canvas. The scale shrinks the image to the output
 * width when that needs the smaller factor below 1. Otherwise it takes the larger factor, which
 * covers both dimensions and crops whatever overflows. transform records the output size into
 * fields that toString reads. Equality, hash and the disk cache key do not depend on that size.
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

import kotlin.text.Charsets;

import java.security.MessageDigest;

import jp.wasabeef.glide.transformations.BitmapTransformation;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class CartoonTempSelectTransformation extends BitmapTransformation {
    private static final String ID = "";
    private static final byte[] ID_BYTES = StringDecrept.de("").getBytes(Charsets.UTF_8);
    private static final int VERSION = 1;
    public static ChangeQuickRedirect changeQuickRedirect;

    private int width;
    private int height;

    private float getTop(float intrinsicHeight){
        float top;
        if (intrinsicHeight < height){
            top = (height - intrinsicHeight)/2;
        }else{
            top = 0;
        }
        return top;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CartoonTempSelectTransformation;
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79511,
                new Class[0], int.class);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // A fixed value, consistent with equals treating any two instances of this class as equal.
        return -1867723629;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79510,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return Util.d("")
                + width + Util.d("")
                + height + Util.d("");
    }

    @Override
    public Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, pool, toTransform, outWidth, outHeight},
                this, changeQuickRedirect, false, 79509,
                new Class[]{Context.class, BitmapPool.class, Bitmap.class, int.class, int.class}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        // Stored so toString can show the last output size; both fields stay 0 until transform has
        // run.
        width = outWidth;
        height = outHeight;

        // As an ARGB int, -1 is opaque white, and it is used as the background fill.
        int color = -1;
        Bitmap.Config config = toTransform.getConfig() != null
                ? toTransform.getConfig()
                : Bitmap.Config.ARGB_8888;

        // Taken from Glide's bitmap pool, so it may hold old pixels; the drawColor call below
        // paints over all of them.
        Bitmap result = pool.get(width, height, config);
        result.setHasAlpha(true);

        float scaleX = (float) width / (float) toTransform.getWidth();
        float scaleY = (float) height / (float) toTransform.getHeight();
        float scale;

        // shrink to the width when that is the smaller scale, otherwise fill the target
        if ((scaleX < 1) && (scaleX < scaleY)){
            scale = scaleX;
        }else{
            scale = Math.max(scaleX, scaleY);
        }
        float scaledWidth = scale * toTransform.getWidth();
        float scaledHeight = scale * toTransform.getHeight();
        // Negative when the scaled image is wider than the output, which centres the horizontal
        // crop.
        float left = (width - scaledWidth) / 2;
        getTop(scaledHeight);

        // the image is aligned to the top edge
        RectF targetRect = new RectF(left, 0, left + scaledWidth, scaledHeight);

        Canvas bgCanvas = new Canvas(result);

        int backGroundColor = color;
        bgCanvas.drawColor(backGroundColor);

        // A null source rect draws the whole bitmap, scaled into targetRect.
        bgCanvas.drawBitmap(toTransform, null, targetRect, null);

        Paint borderPaint = new Paint();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(DisplayUtil.dip2px(context, 3));
        // A STROKE line is centred on the rectangle's edge, so about half of the 3dp width falls
        // outside the bitmap and only the inner half shows.
        RectF borderRectF = new RectF(0, 0, width, height);
        bgCanvas.drawRect(borderRectF, borderPaint);

        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        if (PatchProxy.proxy(new Object[]{messageDigest}, this, changeQuickRedirect, false, 79512,
                new Class[]{MessageDigest.class}, void.class).isSupported) {
            return;
        }
        // Only the constant ID bytes are fed in, so this transformation adds the same bytes to the
        // key for every instance.
        messageDigest.update(ID_BYTES);
    }
}
