/*
 * Shows scrub-preview thumbnails cut from sprite sheets, where each sheet is a rows × columns grid
 * holding one frame per intervalMs and urls lists the sheets in time order. Position updates pass
 * through updateDragPosition into showFrame, which maps a time to a sheet and a cell. If the
 * current SpriteTarget already holds that sheet, showFrame reuses it; otherwise it clears that
 * target and asks the load callback to fetch the sheet into a new one. The render callback
 * receives a frame drawable or null, plus a loading flag, and only the target stored in target may
 * render.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.helper

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.servicecc.model.SpriteInfo
import kotlin.math.sqrt

class SpriteThumbnailHelper(
    private val load: (String, CustomTarget<Bitmap>) -> Unit,
    private val clearRequest: (CustomTarget<Bitmap>) -> Unit,
    private val render: (Drawable?, Boolean) -> Unit
) {
    /**
     * Last displayed position; null until onPositionChanged runs or after reset, and while it is
     * null onDragProgress does nothing.
     */
    private var dragPositionMs: Long? = null
    /**
     * True when the position reached the duration; lets showFrame fall back to the last frame
     * instead of clearing when the index runs past the final sheet.
     */
    private var atVideoEnd = false
    private var thumbnailInfo: SpriteInfo? = null
    private var target: SpriteTarget? = null

    fun setThumbnailInfo(info: SpriteInfo?) {
        // Invalid info, or a grid with more cells than MAX_SHEET_PIXELS, counts as no info; the
        // product is computed in Long so it cannot overflow.
        val checkedInfo = info?.takeIf {
            it.isValid && it.rows.toLong() * it.columns <= MAX_SHEET_PIXELS
        }
        // Equal info keeps the current target and its loaded bitmap.
        if (thumbnailInfo == checkedInfo) {
            return
        }
        clearTarget()
        thumbnailInfo = checkedInfo
        // Redraws the last position against the new sheets if one was already set.
        dragPositionMs?.let(::showFrame)
    }

    fun reset() {
        dragPositionMs = null
        atVideoEnd = false
        clearTarget()
    }

    fun onDragProgress(positionMs: Long, durationMs: Long) {
        if (dragPositionMs != null) {
            updateDragPosition(positionMs, durationMs)
        }
    }

    fun onPositionChanged(positionMs: Long, durationMs: Long) {
        updateDragPosition(positionMs, durationMs)
    }

    private fun clearTarget() {
        val current = target ?: return
        target = null
        render(null, false)
        clearRequest(current)
    }

    private fun updateDragPosition(positionMs: Long, durationMs: Long) {
        // Example: duration 60000 and position 60000 give atEnd with position 59999, which keeps
        // the index inside the last interval.
        val atEnd = durationMs > 0L && positionMs >= durationMs
        val position = if (atEnd) durationMs - 1L else positionMs
        val currentDragPositionMs = dragPositionMs
        if (currentDragPositionMs != null && currentDragPositionMs == position && atVideoEnd == atEnd) {
            return
        }
        dragPositionMs = position
        atVideoEnd = atEnd
        showFrame(position)
    }

    private fun showFrame(positionMs: Long) {
        val info = thumbnailInfo ?: return
        val spriteUrls = info.urls ?: return
        // Example: a 5×5 grid, intervalMs 1000 and position 37000 give timeIndex 37, sheetIndex 1
        // and frame 12 within that sheet.
        val framesPerSheet = info.rows.toLong() * info.columns
        val timeIndex = positionMs / info.intervalMs
        val sheetIndex = timeIndex / framesPerSheet
        if (positionMs < 0L || (sheetIndex >= spriteUrls.size && !atVideoEnd)) {
            clearTarget()
            return
        }

        // At the end of the video, past the last sheet: show the last frame of the last sheet
        val safeSheetIndex = if (sheetIndex >= spriteUrls.size) spriteUrls.lastIndex else sheetIndex.toInt()
        val frameInSheet = if (sheetIndex >= spriteUrls.size) {
            framesPerSheet - 1L
        } else {
            timeIndex % framesPerSheet
        }
        val currentTarget = target
        // Same sheet: only the source rectangle moves, with no reload.
        if (currentTarget != null && currentTarget.index == safeSheetIndex) {
            currentTarget.setFrame(frameInSheet)
            return
        }

        clearTarget()
        // A null or blank URL leaves no target and nothing rendered.
        val url = spriteUrls[safeSheetIndex]?.takeIf { it.isNotBlank() } ?: return
        val sheetTarget = SpriteTarget(safeSheetIndex, frameInSheet, info)
        target = sheetTarget
        // The true flag marks loading until the target renders a frame or null.
        render(null, true)
        load(url, sheetTarget)
    }

    /**
     * Glide target for one sheet, sized columns·cellSize by rows·cellSize; it renders only while
     * it is still the helper's current target, so late callbacks from replaced sheets are dropped.
     */
    private inner class SpriteTarget(
        val index: Int,
        private var frameInSheet: Long,
        private val info: SpriteInfo,
        private val cellSize: Int = cellSizeFor(info)
    ) : CustomTarget<Bitmap>(info.columns * cellSize, info.rows * cellSize) {
        private var drawable: SpriteFrameDrawable? = null

        fun setFrame(frame: Long) {
            if (frameInSheet == frame) {
                return
            }
            frameInSheet = frame
            drawable?.setFrame(frameInSheet)
        }

        /**
         * A target detached by clearTarget is already no longer current, so only a current target
         * blanks the view here.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
            drawable = null
            if (target === this) {
                render(null, false)
            }
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            if (target !== this) return
            Logger.warn("SpriteThumbnailHelper", "加载进度预览图块失败，index=$index")
            render(null, false)
        }

        override fun onResourceReady(resource: Bitmap, transition: y0.f_2<in Bitmap>?) {
            if (target !== this) {
                return
            }
            // Rejects bitmaps with less than one pixel per cell, bitmaps larger than the requested
            // size plus one pixel, and bitmaps above MAX_DRAW_BYTES.
            if (resource.width < info.columns ||
                resource.height < info.rows ||
                resource.width > info.columns * cellSize + 1 ||
                resource.height > info.rows * cellSize + 1 ||
                resource.byteCount > MAX_DRAW_BYTES
            ) {
                render(null, false)
                a1.l_2.v(ClearTargetTask())
                return
            }

            val loadedDrawable = SpriteFrameDrawable(resource, info.columns, info.rows).apply {
                setFrame(frameInSheet)
            }
            drawable = loadedDrawable
            render(loadedDrawable, false)
        }

        private inner class ClearTargetTask : Runnable {
            override fun run() {
                // Releases the request only if this sheet is still current when the task runs.
                if (target === this@SpriteTarget) {
                    clearRequest(this@SpriteTarget)
                }
            }
        }
    }

    private class SpriteFrameDrawable(
        private val bitmap: Bitmap,
        private val columns: Int,
        private val rows: Int
    ) : Drawable() {
        private val frameWidth = bitmap.width / columns
        private val frameHeight = bitmap.height / rows
        private val source = Rect()
        private val paint = Paint(Paint.FILTER_BITMAP_FLAG)

        fun setFrame(frame: Long) {
            // Cell edges are proportional to the bitmap size; e.g. width 1001, 5 columns and frame
            // 7 give column 2, row 1, with x from 400 to 600.
            val column = frame % columns
            val row = frame / columns
            source.set(
                (bitmap.width * column / columns).toInt(),
                (bitmap.height * row / rows).toInt(),
                ((column + 1L) * bitmap.width / columns).toInt(),
                ((row + 1L) * bitmap.height / rows).toInt()
            )
            invalidateSelf()
        }

        override fun draw(canvas: Canvas) {
            canvas.drawBitmap(bitmap, source, bounds, paint)
        }

        override fun getIntrinsicWidth() = frameWidth

        override fun getIntrinsicHeight() = frameHeight

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
            invalidateSelf()
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
            invalidateSelf()
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int {
            return PixelFormat.TRANSLUCENT
        }
    }

    companion object {
        private const val MAX_DRAW_BYTES = 100L * 1024L * 1024L
        const val MAX_SHEET_PIXELS = 8_000_000L

        // Cell edge length that keeps the whole sheet at about MAX_SHEET_PIXELS pixels
        private fun cellSizeFor(info: SpriteInfo): Int {
            // Example: a 5×5 grid gives sqrt(320000) ≈ 565.7, so cells are 565 px and the sheet is
            // 2825×2825, about 7.98 million pixels.
            return sqrt(MAX_SHEET_PIXELS.toDouble() / (info.rows.toLong() * info.columns)).toInt()
        }
    }
}
