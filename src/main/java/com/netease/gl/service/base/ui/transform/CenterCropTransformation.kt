/*
 * Produces a targetWidth by targetHeight bitmap by scaling the source uniformly until both sides
 * cover the target, drawing it into a scratch bitmap, and copying out the centered window.
 * updateDiskCacheKey, equals and hashCode all derive identity from the two target sizes, so
 * instances with equal sizes are interchangeable for caching. Every method except equals first
 * asks PatchProxy and, when it reports the call as supported, returns its result instead of
 * running the body.
 */
package com.netease.gl.service.base.ui.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util
import java.security.MessageDigest
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Scales the bitmap so that it covers the target size, then crops the centered part.
 */
class CenterCropTransformation(private val targetWidth: Int,
                               private val targetHeight: Int): BitmapTransformation() {
    public override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(pool, toTransform, outWidth, outHeight), this, changeQuickRedirect, false, 91053, arrayOf<Class<*>>(BitmapPool::class.java, Bitmap::class.java, Integer.TYPE, Integer.TYPE), Bitmap::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Bitmap
        }
        // Taking the larger ratio makes both scaled sides at least the target size; for a 200x100
        // source and a 100x100 target, xScale 0.5 and yScale 1.0 give scale 1.0 and a 200x100
        // scaled size.
        val xScale = targetWidth.toFloat() / toTransform.width
        val yScale = targetHeight.toFloat() / toTransform.height
        val scale = kotlin.math.max(xScale, yScale)
        val scaledWidth = (scale * toTransform.width).roundToInt()
        val scaledHeight = (scale * toTransform.height).roundToInt()
        // Scratch bitmap for the whole scaled image, handed back to the pool after the crop has
        // been copied out.
        val out = pool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888)?: Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888)
        val matrix = Matrix().apply { setScale(scale, scale) }
        Canvas(out).drawBitmap(toTransform, matrix, null)

        // Offsets of the centered window: (200-100)/2 = 50 and 0 in the example, so the 100x100
        // crop starts at (50, 0).
        val x = (scaledWidth - this.targetWidth) / 2
        val y = (scaledHeight - this.targetHeight) / 2
        val result = pool.get(this.targetWidth, this.targetHeight, Bitmap.Config.ARGB_8888)?: Bitmap.createBitmap(this.targetWidth, this.targetHeight, Bitmap.Config.ARGB_8888)
        // max and min keep the window inside out when rounding leaves a scaled side below the
        // target.
        val newBmp = Bitmap.createBitmap(out, max(x, 0),
                max(y, 0),
                min(this.targetWidth, scaledWidth),
                min(this.targetHeight, scaledHeight),
                null,
                false)
        Canvas(result).drawBitmap(newBmp, 0.0f, 0.0f, null)

        pool.put(out)
        if (!newBmp.isRecycled) newBmp.recycle()
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        if (PatchProxy.proxy(arrayOf<Any?>(messageDigest), this, changeQuickRedirect, false, 91054, arrayOf<Class<*>>(MessageDigest::class.java), Void.TYPE).isSupported) {
            return
        }
        // Hashes the Util.d string followed by width-height, the same text that hashCode hashes.
        messageDigest.update("${Util.d("")}${targetWidth}-${targetHeight}".toByteArray(Charsets.UTF_8))
    }

    override fun equals(other: Any?): Boolean {
        if (other is CenterCropTransformation) {
            return other.targetWidth == targetWidth && other.targetHeight == targetHeight
        }
        return false
    }

    override fun hashCode(): Int {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 91055, arrayOf<Class<*>>(), Integer.TYPE)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        return "${Util.d("")}${targetWidth}-${targetHeight}".hashCode()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
