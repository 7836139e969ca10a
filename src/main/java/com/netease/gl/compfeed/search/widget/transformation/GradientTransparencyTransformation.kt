/*
 * Glide bitmap transformation that fades an image to transparent down its height. The source is
 * copied into a same-size ARGB_8888 bitmap. A vertical black-to-transparent gradient is then drawn
 * over it with DST_IN, so the gradient's alpha becomes the image's alpha. The two positions are
 * fractions of the height, clamped to 0..1, and they bound the fade. They also feed the disk cache
 * key, equals and hashCode, so Glide can tell differently configured instances apart.
 */
package com.netease.gl.compfeed.search.widget.transformation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.StringDecrept

import java.security.MessageDigest

class GradientTransparencyTransformation(
    private val startPosition: Float = 0f,
    private val endPosition: Float = 1f
) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Robust patch hook: when a ChangeQuickRedirect installed on this class reports support
        // for method id 68396, its result is returned and the drawing below is skipped.
        val shader = PatchProxy.proxy(
            arrayOf(pool, toTransform, outWidth as Any?, outHeight as Any?),
            this, changeQuickRedirect, false,
            68396,
            arrayOf(BitmapPool::class.java, Bitmap::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType),
            Bitmap::class.java
        )
        return if (shader.isSupported) {
            shader.result as Bitmap
        } else {
            // The output takes the source's width and height, and uses ARGB_8888 so it has an
            // alpha channel for the fade; a pooled bitmap is reused when one is returned,
            // otherwise a new one is allocated.
            val result = pool[toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888] ?: Bitmap.createBitmap(
                toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888
            )

            val canvas = Canvas(result)
            // One anti-aliased paint serves both draws; the shader and xfermode are set only after
            // the bitmap is drawn, so the bitmap is copied without the mask.
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)

            // 绘制Bitmap
            canvas.drawBitmap(toTransform, 0f, 0f, paint)

            // 绘制渐变
            paint.shader =
                LinearGradient(
                    0f,
                    toTransform.height * startPosition.coerceIn(0f, 1f),
                    0f,
                    toTransform.height * endPosition.coerceIn(0f, 1f),
                    Color.BLACK,
                    Color.TRANSPARENT,
                    Shader.TileMode.CLAMP
                )
            // DST_IN keeps the pixels already on the canvas and multiplies their alpha by the
            // gradient's alpha; with CLAMP, rows above the start stay opaque and rows below the
            // end become transparent, so for height 200, start 0.5 and end 1, rows 0 to 100 are
            // untouched and the fade runs over rows 100 to 200.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)

            // The mask rectangle must be drawn after the bitmap; drawn first, DST_IN would have no
            // image pixels to mask.
            canvas.drawRect(0f, 0f, toTransform.width.toFloat(), toTransform.height.toFloat(), paint)

            result
        }
    }

    /**
     * The cache key is the id bytes followed by both positions as text, so instances with
     * different positions do not share a disk cache entry.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        val patch = PatchProxy.proxy(
            arrayOf(messageDigest),
            this,
            changeQuickRedirect,
            false,
            68397,
            arrayOf(MessageDigest::class.java),
            Void.TYPE
        )
        if (patch.isSupported) return

        messageDigest.update(ID_BYTES)
        messageDigest.update(startPosition.toString().toByteArray())
        messageDigest.update(endPosition.toString().toByteArray())
    }

    override fun equals(other: Any?): Boolean {
        val patch = PatchProxy.proxy(
            arrayOf(other),
            this,
            changeQuickRedirect,
            false,
            68398,
            arrayOf(Any::class.java),
            Boolean::class.javaPrimitiveType
        )
        return if (patch.isSupported) {
            patch.result as Boolean
        } else {
            when {
                this === other -> true
                // Compares exact runtime classes, so an instance of a subclass is not equal to
                // this one.
                other?.javaClass != javaClass -> false
                else -> startPosition == (other as GradientTransparencyTransformation).startPosition
                        && endPosition == (other as GradientTransparencyTransformation).endPosition
            }
        }
    }

    override fun hashCode(): Int {
        val patch = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            68399,
            arrayOf(),
            Int::class.javaPrimitiveType
        )
        return if (patch.isSupported) {
            patch.result as Int
        } else {
            // Combines both positions' hashes with the 31 multiplier, then multiplies by 31 again
            // and adds a fixed constant.
            var result = startPosition.hashCode()
            result = 31 * result + endPosition.hashCode()
            result * 31 + 1434992938
        }
    }

    companion object {
        private const val ID = "com.netease.gl.compfeed.search.widget.transformation.GradientTransparencyTransformation"
        /**
         * These bytes are written first into every disk cache key this transformation produces.
         */
        private val ID_BYTES = StringDecrept.de("").toByteArray()

        /**
         * Robust patch slot shared by all instances; while it is null, each method here runs its
         * own body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
