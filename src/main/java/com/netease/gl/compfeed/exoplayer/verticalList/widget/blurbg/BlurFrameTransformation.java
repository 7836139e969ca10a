/*
 * Glide bitmap transformation that copies the source into a pooled ARGB_8888 bitmap and blurs it
 * with ImageBlur at a fixed radius. equals and hashCode depend only on radius, and
 * updateDiskCacheKey writes ID_BYTES plus the radius. Glide's memory and disk caches therefore
 * keep results for different radii apart and reuse those for equal radii.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget.blurbg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.libmediabase.util.ImageBlur;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import com.bumptech.glide.load.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import hash.HashUtil;

public class BlurFrameTransformation extends BitmapTransformation {

    private static final String ID = "com.netease.gl.compfeed.exoplayer.verticalList.widget.blurbg.BlurFrameTransformation";
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final byte[] ID_BYTES = StringDecrept.de("").getBytes(Key.CHARSET);

    /** 虚化半径 */
    private final int radius;

    /**
     * radius is passed unchanged to ImageBlur.fastBlur and is the only state compared in equals,
     * hashCode and the disk cache key.
     */
    public BlurFrameTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurFrameTransformation && radius == ((BlurFrameTransformation) o).radius;
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36637, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Mixes a fixed seed with the hash of radius, so two instances that are equal by radius
        // always return the same value, as equals requires.
        return HashUtil.combine(-672600778, HashUtil.hash(radius));
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap bitmap, int outWidth, int outHeight) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pool, bitmap, new Integer(outWidth), new Integer(outHeight)}, this, changeQuickRedirect, false, 36636, new Class[]{BitmapPool.class, Bitmap.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        Bitmap result;
        if (proxyResult.isSupported) {
            result = (Bitmap) proxyResult.result;
        } else {
            // The pooled bitmap has the source's own width and height, and drawing at 0,0 copies
            // the source into it whole in ARGB_8888.
            Bitmap result1 = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result1);
            Paint paint = new Paint();
            paint.setFlags(Paint.FILTER_BITMAP_FLAG);
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
            // falls back to the unblurred copy if blurring fails
            result = result1;
            try {
                result = ImageBlur.fastBlur(result1, this.radius, false);
            } catch (Exception e) {
                Log.e(Util.d(""), Util.d(""), e);
            }
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        if (PatchProxy.proxy(new Object[]{messageDigest}, this, changeQuickRedirect, false, 36638, new Class[]{MessageDigest.class}, Void.TYPE).isSupported) {
            return;
        }
        messageDigest.update(ID_BYTES);
        // Integer.SIZE / 8 is 4 bytes, written big-endian by ByteBuffer's default order; radius 5
        // adds the bytes 00 00 00 05 after ID_BYTES.
        messageDigest.update(ByteBuffer.allocate(Integer.SIZE / 8).putInt(radius).array());
    }

}
