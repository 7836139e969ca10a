package com.netease.gl.common.transformation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Scales the image to cover the target and keeps the given edge: top() shows the image's top and
 * crops what runs past the bottom.
 */
class SimpleFitEdgeTransformation private constructor(private val edge: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, source: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        if (source.width == outWidth && source.height == outHeight) {
            return source
        }
        val scale = maxOf(outWidth.toFloat() / source.width, outHeight.toFloat() / source.height)
        val dx = (outWidth - source.width * scale) / 2f
        val dy = if (edge == EDGE_TOP) 0f else outHeight - source.height * scale
        val matrix = Matrix().apply {
            setScale(scale, scale)
            postTranslate(dx, dy)
        }
        val result = pool.get(outWidth, outHeight, source.config ?: Bitmap.Config.ARGB_8888)
        result.setHasAlpha(source.hasAlpha())
        Canvas(result).drawBitmap(source, matrix, Paint(Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG))
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID-$edge".toByteArray(Charsets.UTF_8))
    }

    override fun equals(other: Any?): Boolean = other is SimpleFitEdgeTransformation && other.edge == edge

    override fun hashCode(): Int = ID.hashCode() * 31 + edge

    companion object {
        private const val ID = "com.netease.gl.common.transformation.SimpleFitEdgeTransformation"
        private const val EDGE_TOP = 0

        @JvmStatic
        fun top(): SimpleFitEdgeTransformation = SimpleFitEdgeTransformation(EDGE_TOP)
    }
}
