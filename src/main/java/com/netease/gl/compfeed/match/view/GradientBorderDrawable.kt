/*
 * Draws a rounded-rectangle outline whose stroke fades from the given colour at the top to
 * transparent at the bottom. The stroke paint is set up once. Each draw builds a new vertical
 * gradient sized to the current bounds, so the fade follows the drawable's height. Alpha and
 * colour filter changes go straight to the same paint.
 */
package com.netease.gl.compfeed.match.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

internal class GradientBorderDrawable constructor(
    @ColorInt private val color: Int,
    private val borderWidth: Float,
    private val cornerRadius: Float,
) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = borderWidth
    }

    override fun draw(canvas: Canvas) {
        val bounds = bounds

        // The gradient runs from y 0 to the bounds height, and CLAMP holds the end colours beyond
        // that range.
        val gradient = LinearGradient(
            0f, 0f, 0f, bounds.height().toFloat(),
            color, Color.TRANSPARENT, Shader.TileMode.CLAMP
        )
        paint.shader = gradient

        // A stroke is centred on its path, so insetting by half the width keeps the whole border
        // inside the bounds. A width of 4 on a 100x50 area draws the rectangle from (2,2) to
        // (98,48).
        val halfBorderWidth = borderWidth / 2
        canvas.drawRoundRect(
            halfBorderWidth,
            halfBorderWidth,
            bounds.width() - halfBorderWidth,
            bounds.height() - halfBorderWidth,
            cornerRadius,
            cornerRadius,
            paint
        )
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * The border fades to transparent and leaves its middle empty, so the drawable is reported as
     * translucent.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
