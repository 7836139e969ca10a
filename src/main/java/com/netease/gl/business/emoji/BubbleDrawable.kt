/*
 * Draws a filled, rounded speech bubble sized to the drawable's bounds, with an optional
 * triangular arrow on its top or bottom edge. The arrow and corner-radius setters call
 * invalidateSelf, so draw rebuilds one reused Path from their current values on every pass. Alpha
 * and color filter go to the shared Paint.
 */
package com.netease.gl.business.emoji

import mathutil.FloatMath

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 *
 * Drawable use to draw message bubble with an arrow.
 *
 */

class BubbleDrawable : Drawable() {

    /**
     * ARGB 0xE6FFFFFF is white at about 90% opacity, which is why getOpacity reports TRANSLUCENT.
     */
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xE6FFFFFF.toInt()
        style = Paint.Style.FILL
    }

    /**
     * Reused across draws and reset at the start of each one, so no Path is allocated while
     * drawing.
     */
    private val path = Path()
    private val rectF = RectF()

    /**
     * ARROW_TOP puts the arrow above the body, and any other value draws it below.
     */
    var arrowDirection: Int = ARROW_TOP
        set(value) {
            field = value
            invalidateSelf()
        }

    var arrowHeight = 0f
        set(value) {
            field = value
            invalidateSelf()
        }
    var arrowOffsetX = 0f
        set(value) {
            field = value
            invalidateSelf()
        }
    var arrowWidth = 0f
        set(value) {
            field = value
            invalidateSelf()
        }
    var cornerRadius = 0f
        set(value) {
            field = value
            invalidateSelf()
        }
    var showArrow = true

    override fun draw(canvas: Canvas) {
        path.reset()
        val b = bounds
        val width = b.width().toFloat()
        val height = b.height().toFloat()
        val arrowW = arrowWidth
        val arrowH = arrowHeight
        val radius: Float = cornerRadius
        val arrowOffsetX = arrowOffsetX
        val arrowHalfW = arrowW / 2
        // Keeps the arrow base clear of the rounded corners. With width 100, cornerRadius 20 and
        // arrowWidth 10, arrowX is held in 25..75, so an offset of 90 becomes 75 and the base
        // spans 70..80.
        val arrowX = FloatMath.clamp(arrowOffsetX, radius + arrowHalfW, width - radius - arrowHalfW)
        if (arrowDirection == ARROW_TOP) {
            if (showArrow) {
                path.moveTo(arrowX - arrowHalfW, arrowH)
                path.lineTo(arrowX, 0f)
                path.lineTo(arrowX + arrowHalfW, arrowH)
            }
            // The body starts arrowH down, so the apex at y=0 stays inside the bounds.
            rectF.set(0F, arrowH, width, height)
            path.addRoundRect(rectF, radius, radius, Path.Direction.CW)
        } else {
            // The body ends arrowH above the bottom: height 50 and arrowHeight 6 give 44, leaving
            // room for the apex at y=height.
            val rectBottom = height - arrowH
            rectF.set(0F, 0F, width, rectBottom)
            path.addRoundRect(rectF, radius, radius, Path.Direction.CW)
            if (showArrow) {
                path.moveTo(arrowX - arrowHalfW, rectBottom)
                path.lineTo(arrowX, height)
                path.lineTo(arrowX + arrowHalfW, rectBottom)
            }
        }
        path.close()
        canvas.drawPath(path, paint)
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setAlpha(alpha: Int) {
        paint.setAlpha(alpha)
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    companion object {

        const val ARROW_TOP = 0
        const val ARROW_BOTTOM = 1

        private const val ARROW_WIDTH = 10f
        private const val CORNER_RADIUS = 20f
        private const val ARROW_HEIGHT = 6f

    }
}
