/*
 * Glide transformation, built on the wasabeef base class, that crops an image to its top part.
 * transform keeps the full width and the top 70% of the rows. When cropping throws, it falls back
 * to the source bitmap. cropPercentage and a per-instance id feed the disk cache key, and
 * cropPercentage also feeds equals and hashCode.
 */
package com.netease.gl.compfeed.search.widget.transformation

import android.content.Context
import android.graphics.Bitmap

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util

import java.nio.charset.StandardCharsets
import java.security.MessageDigest

import jp.wasabeef.glide.transformations.BitmapTransformation

class TopCropTransformation(private val cropPercentage: Float) : BitmapTransformation() {

    /**
     * The id is computed per instance and encoded as UTF-8 once, then reused on every cache key
     * update.
     */
    private val ID = Util.d("")
    private val ID_BYTES = ID.toByteArray(StandardCharsets.UTF_8)

    override fun transform(
        context: Context,
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // Robust patch hook for method id 68409; a supported patch supplies the bitmap instead of
        // the crop below.
        val patch = PatchProxy.proxy(
            arrayOf(context, pool, toTransform, outWidth, outHeight),
            this,
            changeQuickRedirect,
            false,
            68409,
            arrayOf(Context::class.java, BitmapPool::class.java, Bitmap::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType),
            Bitmap::class.java
        )
        return if (patch.isSupported) {
            patch.result as Bitmap
        } else {
            try {
                // The height is truncated to an int: a 1000-pixel source keeps rows 0 to 699,
                // while a 1-pixel source gives a height of 0.
                val height = (toTransform.height * 0.7f).toInt()
                // The subset starts at the top-left corner, so only the bottom of the image is
                // dropped.
                Bitmap.createBitmap(toTransform, 0, 0, toTransform.width, height)
            } catch (e: Exception) {
                toTransform
            }
        }
    }

    /**
     * Writes the id bytes, then cropPercentage as UTF-8 text, so instances with different
     * percentages get distinct disk cache entries.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        val patch = PatchProxy.proxy(
            arrayOf(messageDigest),
            this,
            changeQuickRedirect,
            false,
            68408,
            arrayOf(MessageDigest::class.java),
            Void.TYPE
        )
        if (patch.isSupported) return
        messageDigest.update(ID_BYTES)
        messageDigest.update(cropPercentage.toString().toByteArray(StandardCharsets.UTF_8))
    }

    override fun equals(other: Any?): Boolean {
        // Uses an is check, so a subclass instance can compare equal; only cropPercentage is
        // compared.
        return other is TopCropTransformation && cropPercentage == other.cropPercentage
    }

    override fun hashCode(): Int {
        val patch = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            68407,
            arrayOf(),
            Int::class.javaPrimitiveType
        )
        // Without a patch, hashes the id string with cropPercentage appended, so the hash changes
        // with the percentage.
        return if (patch.isSupported) {
            patch.result as Int
        } else {
            (ID + cropPercentage).hashCode()
        }
    }

    companion object {
        /**
         * Robust patch slot for this class; while it is null, each proxied method runs its own
         * body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
