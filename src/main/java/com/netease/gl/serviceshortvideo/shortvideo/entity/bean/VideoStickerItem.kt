package com.netease.gl.serviceshortvideo.shortvideo.entity.bean

import android.graphics.Bitmap
import android.graphics.Matrix
import me.kareluo.imaging.core.IMGBitmap
import me.kareluo.imaging.core.IMGText

/**
 * A sticker (a picture or a text) over the edited video: drawn from startTimeMs to endTimeMs (seconds of the
 * video), moved by left/top from the middle, scaled and turned as the editor's sticker view was.
 */
open class VideoStickerItem(
    bitmap: Bitmap?,
    var startTimeMs: Long,
    var endTimeMs: Long,
    @JvmField var isText: Boolean
) {
    @JvmField var scaleX = 1f
    @JvmField var scaleY = 1f
    @JvmField var rotate = 0f
    var left = 0f
    var top = 0f
    @JvmField var isDrawing = false
    var imgText: IMGText? = null
    var imgBitmap: IMGBitmap? = null
    @JvmField protected var bitmapCache: BitmapCache? = null
    private var src: Bitmap? = bitmap

    fun setIsText(isText: Boolean) {
        this.isText = isText
    }

    fun updateBitmap(bitmap: Bitmap) {
        src = bitmap
        bitmapCache?.updateSrc(bitmap, true)
    }

    /** The sticker as drawn at the given time: its picture scaled and turned. */
    open fun getBitmap(startTime: Long, time: Long): Bitmap {
        val cache = bitmapCache ?: BitmapCache(scaleX, scaleY, rotate, src!!, if (isText) 0.25f else 1f).also { bitmapCache = it }
        return cache.get(scaleX, scaleY, rotate)
    }

    open fun release() {
        bitmapCache?.release()
        bitmapCache = null
    }

    /** The last drawn picture, made again only when the scale, the angle or the source changed. */
    class BitmapCache(
        private var scaleX: Float,
        private var scaleY: Float,
        private var rotate: Float,
        private var src: Bitmap,
        @Suppress("unused") private val textAlphaRate: Float
    ) {
        private var gifScale = 1f
        private var drawn: Bitmap? = null

        fun setGifScale(gifScale: Float) {
            this.gifScale = gifScale
            drawn = null
        }

        fun updateSrc(src: Bitmap, recycleOld: Boolean) {
            if (recycleOld && this.src !== src) {
                this.src.recycle()
            }
            this.src = src
            drawn = null
        }

        fun get(scaleX: Float, scaleY: Float, rotate: Float): Bitmap {
            val last = drawn
            if (last != null && scaleX == this.scaleX && scaleY == this.scaleY && rotate == this.rotate) {
                return last
            }
            this.scaleX = scaleX
            this.scaleY = scaleY
            this.rotate = rotate
            val matrix = Matrix()
            matrix.postScale(scaleX * gifScale, scaleY * gifScale)
            matrix.postRotate(rotate)
            val bitmap = Bitmap.createBitmap(src, 0, 0, src.width, src.height, matrix, true)
            if (last != null && last !== src) {
                last.recycle()
            }
            drawn = bitmap
            return bitmap
        }

        fun release() {
            val last = drawn
            if (last != null && last !== src) {
                last.recycle()
            }
            drawn = null
        }
    }
}
