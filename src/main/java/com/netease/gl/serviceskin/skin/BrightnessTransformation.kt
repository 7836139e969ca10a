/*
 * Scales the red, green and blue channels of each pixel by one factor for Glide, leaving alpha
 * untouched. equals, hashCode and the disk cache key vary only with brightness. Two instances with
 * the same factor therefore share Glide's memory and disk cache entries, and a different factor
 * gets separate entries. Every method first passes its call to PatchProxy with
 * changeQuickRedirect. If the returned result reports isSupported, that result is returned and the
 * local body is skipped.
 */
package com.netease.gl.serviceskin.skin

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.StringDecrept

import java.security.MessageDigest

/**
 * brightness is the multiplier applied to each colour channel. With 0.25f, as DarkModeHelper
 * passes, white (255) drops to about 64.
 */
class BrightnessTransformation(val brightness: Float) : BitmapTransformation() {
    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(other),
            this,
            changeQuickRedirect,
            false,
            123041,
            arrayOf<Class<*>>(Any::class.java),
            Boolean::class.java
        )
        // Floats are compared with ==, so instances built with the same factor are equal, matching
        // hashCode below as Glide's cache keys require.
        return if (result.isSupported) {
            result.result as Boolean
        } else other === this || other is BrightnessTransformation && brightness == other.brightness
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            123042,
            arrayOf<Class<*>>(),
            Int::class.java
        )
        return if (result.isSupported) {
            result.result as Int
        } else brightness.hashCode()
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(pool, toTransform, outWidth, outHeight),
            this,
            changeQuickRedirect,
            false,
            123039,
            arrayOf<Class<*>>(BitmapPool::class.java, Bitmap::class.java, Int::class.java, Int::class.java),
            Bitmap::class.java
        )
        if (result.isSupported) {
            return result.result as Bitmap
        }
        // The 4x5 matrix is row-major: rows for R, G, B and A, each holding four multipliers and
        // an offset. Only the diagonal is set and every offset is 0, so R' = brightness*R and
        // likewise for G and B, while A' = A. With 0.25 the pixel (200, 100, 40) becomes (50, 25,
        // 10). Results above 255 are clamped.
        val matrix = ColorMatrix(
            floatArrayOf(
                brightness,
                0f,
                0f,
                0f,
                0f,
                0f,
                brightness,
                0f,
                0f,
                0f,
                0f,
                0f,
                brightness,
                0f,
                0f,
                0f,
                0f,
                0f,
                1f,
                0f
            )
        )
        // The target comes from Glide's pool at the requested size, using ARGB_8888 when the
        // source reports no config. The source is drawn unscaled at the top-left corner, so only
        // the area both sizes share receives pixels.
        val bitmap = pool.get(outWidth, outHeight, toTransform.config ?: Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.colorFilter = ColorMatrixColorFilter(matrix)
        canvas.drawBitmap(toTransform, 0f, 0f, paint)
        return bitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(messageDigest),
                this,
                changeQuickRedirect,
                false,
                123040,
                arrayOf<Class<*>>(MessageDigest::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The fixed ID bytes go in first, then the brightness as text, so 0.25 and 0.5 hash to
        // different disk keys.
        messageDigest.update(ID_BYTES)
        messageDigest.update(brightness.toString().toByteArray(Key.CHARSET))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private const val ID = "com.netease.gl.serviceskin.skin.BrightnessTransformation"
        private val ID_BYTES = StringDecrept.de("").toByteArray(Key.CHARSET)
    }
}
