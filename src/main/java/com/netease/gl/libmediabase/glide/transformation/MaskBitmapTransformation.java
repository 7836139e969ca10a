/*
 * Draws a bitmap unscaled at the top-left of a new ARGB_8888 bitmap of the requested size, then
 * paints a Drawable mask over it. Instances compare by their mask for Glide's memory cache. The
 * disk cache key is only the class name, so it does not vary with the mask.
 */
package com.netease.gl.libmediabase.glide.transformation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;
import java.util.Objects;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class MaskBitmapTransformation extends BitmapTransformation {

    private static final String ID = "MaskBitmapTransformation";
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final byte[] ID_BYTES = MaskBitmapTransformation.class.getSimpleName().getBytes(Key.CHARSET);

    /**
     * This one Drawable is reused by every transform call, and its bounds are changed in place.
     */
    private Drawable mask;

    public MaskBitmapTransformation(Drawable maskDrawable) {
        mask = maskDrawable;
    }

    @Override
    public boolean equals(Object obj) {
        // When a patch registered through changeQuickRedirect handles this call, its result is
        // returned and the comparison below is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 79522, new Class[]{Object.class}, Boolean.TYPE);
   if (proxyResult.isSupported) {
        return ((Boolean) proxyResult.result).booleanValue();
     }
        if (this == obj) return true;
        if (!(obj instanceof MaskBitmapTransformation)) return false;
        MaskBitmapTransformation other = (MaskBitmapTransformation) obj;
        // Objects.equals treats two null masks as equal, and Objects.hash in hashCode uses the
        // same field, so the two methods agree.
        return Objects.equals(mask, other.mask);
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 79523, new Class[]{}, Integer.TYPE);
   if (proxyResult.isSupported) {
        return ((Integer) proxyResult.result).intValue();
     }
        return Objects.hash(mask);
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pool, toTransform, new Integer(outWidth), new Integer(outHeight)}, this, changeQuickRedirect, false, 79520, new Class[]{BitmapPool.class, Bitmap.class,Integer.TYPE,Integer.TYPE}, Bitmap.class);
    if (proxyResult.isSupported) {
        return (Bitmap) proxyResult.result;
        }
        // Without a mask, the input bitmap itself is returned and no new bitmap is created.
        if (mask == null) return toTransform;
        Bitmap result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // The source is not scaled. If it is larger than the output, it is clipped at the right
        // and bottom. If it is smaller, the rest of the area stays transparent.
        canvas.drawBitmap(toTransform, 0, 0, null);
        // Bounds are set only while empty, so bounds the caller set are kept. Otherwise the size
        // from the first call stays on the mask for all later calls, even with other sizes.
        if (mask.getBounds().isEmpty()) mask.setBounds(0, 0, outWidth, outHeight);
        mask.draw(canvas);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{messageDigest}, this, changeQuickRedirect, false, 79521, new Class[]{MessageDigest.class}, Void.TYPE);
   if (proxyResult.isSupported) {
        return;
     }
        // Only the class simple name goes into the digest.
        messageDigest.update(ID_BYTES);
    }
}
