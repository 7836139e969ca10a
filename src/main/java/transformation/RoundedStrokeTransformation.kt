/*
 * Glide bitmap transformation that clips an image to a rounded rectangle and draws a stroke border
 * on top. transform paints the source through a BitmapShader into a same-sized transparent bitmap,
 * then strokes an inset rounded rectangle. equals, hashCode and updateDiskCacheKey identify the
 * transformation to Glide's memory and disk caches, so different parameters give different cached
 * results.
 */
package transformation

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import androidx.annotation.ColorInt
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.util.Util
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 *  说明 圆角裁剪图片并绘制描边边框
 *
 **/
class RoundedStrokeTransformation(
    private val cornerRadius: Int,
    private val strokeWidth: Float,
    @ColorInt private val strokeColor: Int,
    private val scaleToTarget: Boolean = false
) :
    BitmapTransformation() {
    /**
     * All four constructor parameters must match for two instances to be equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is RoundedStrokeTransformation) {
            other.cornerRadius == cornerRadius &&
                    other.strokeWidth == strokeWidth &&
                    other.strokeColor == strokeColor &&
                    other.scaleToTarget == scaleToTarget
        } else false
    }

    /**
     * scaleToTarget is left out here, so instances differing only in that flag share a hash;
     * equals still tells them apart, which keeps the hash contract.
     */
    override fun hashCode(): Int {
        var result = ID.hashCode()
        result = Util.hashCode(result, cornerRadius)
        result = Util.hashCode(result, strokeWidth.toBits())
        result = Util.hashCode(result, strokeColor)
        return result
    }

    /**
     * The output keeps the source's size; outWidth and outHeight only affect the scale factor.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height

        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
            ?: Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        result.setHasAlpha(true)

        val canvas = Canvas(result)
        // A bitmap from the pool can still hold earlier pixels, which would show through the
        // transparent corners without this clear.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

        // Example: a 400-pixel-wide source shown at outWidth 200 gives scale 2, so radius 10 and
        // stroke 1.5 become 20 and 3 source pixels and look as requested once scaled down. The
        // outWidth check avoids dividing by zero; height is not used.
        val scale = if (scaleToTarget && outWidth > 0 && width > 0) {
            width.toFloat() / outWidth.toFloat()
        } else {
            1f
        }

        val radius = cornerRadius * scale
        val stroke = strokeWidth * scale

        val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        // The rectangle matches the bitmap exactly, so the CLAMP tiling never paints beyond the
        // source, and the area outside the rounded corners stays transparent.
        canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radius, radius, bitmapPaint)

        if (stroke > 0f) {
            // A stroke is centered on its path, so insetting by half the width keeps the whole
            // border inside the bitmap. Example: with stroke 4 the rect spans 2 to width-2, and
            // radius 10 becomes 8, so the outer edge follows the clipped corner.
            val half = stroke / 2f
            val strokeRect = RectF(half, half, width.toFloat() - half, height.toFloat() - half)
            // Clamping keeps the radius from going negative when the stroke is wider than twice
            // the corner radius.
            val strokeRadius = (radius - half).coerceAtLeast(0f)
            val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                color = strokeColor
                strokeWidth = stroke
            }
            canvas.drawRoundRect(strokeRect, strokeRadius, strokeRadius, strokePaint)
        }

        return result
    }

    /**
     * Bytes go in this order: ID, corner radius, stroke width bits and color as big-endian bytes,
     * then one flag byte. Changing the order or any field changes every disk cache key, so earlier
     * cached images would no longer be found.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        messageDigest.update(ByteBuffer.allocate(Int.SIZE_BYTES).putInt(cornerRadius).array())
        messageDigest.update(ByteBuffer.allocate(Float.SIZE_BYTES).putFloat(strokeWidth).array())
        messageDigest.update(ByteBuffer.allocate(Int.SIZE_BYTES).putInt(strokeColor).array())
        messageDigest.update(if (scaleToTarget) 1.toByte() else 0.toByte())
    }

    companion object {
        /**
         * ID feeds both hashCode and the disk cache key, so changing it invalidates transformed
         * images already in the cache.
         */
        private const val ID = "com.netease.gl.servicemedia.media.glide.transformation.AiImageRoundedStrokeTransformation"
        private val ID_BYTES = ID.toByteArray(Key.CHARSET)
    }
}
