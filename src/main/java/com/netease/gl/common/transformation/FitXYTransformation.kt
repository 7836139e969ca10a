/*
 * Glide bitmap transformation that stretches the source to a fixed width and height given at
 * construction, ignoring aspect ratio. The disk cache key includes both target sizes, so instances
 * with different sizes never share cached output.
 */
package com.netease.gl.common.transformation

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.meituan.robust.PatchProxy
import java.security.MessageDigest

/**
 * 图片铺满整个区域
 */

class FitXYTransformation  (private val targetWidth: Int, private val targetHeight: Int) : BitmapTransformation() {
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Both sizes go into the digest, so a 100x50 instance and a 50x100 instance produce
        // different keys.
        messageDigest.update("$ID-$targetWidth-$targetHeight".toByteArray(Charsets.UTF_8))
    }

    override fun transform(
        pool: BitmapPool,
        source: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // Robust hook: if a patch registered through changeQuickRedirect handles this call, its
        // bitmap is returned instead of the code below.
        val result = PatchProxy.proxy(arrayOf<Any>(pool, source, outWidth, outHeight), this, changeQuickRedirect, false, 12516, arrayOf(
            BitmapPool::class.java, Bitmap::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType), Bitmap::class.java)
        if (result.isSupported) {
            return result.result as Bitmap
        }
        // The outWidth and outHeight that Glide passes are ignored; the constructor sizes always
        // decide the result, with filtering on.
        return Bitmap.createScaledBitmap(source, targetWidth, targetHeight, true)
    }

    companion object {
        private const val ID = "com.netease.gl.common.transformation.FitXYTransformation"

        @kotlin.jvm.JvmField var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

}
