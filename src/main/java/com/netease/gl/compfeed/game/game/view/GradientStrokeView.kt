/*
 * Draws a rounded-rectangle outline whose stroke fades along a vertical linear gradient, from
 * transparent at the top to a parsed color at the bottom. onSizeChanged builds the gradient shader
 * for the current height. onDraw then strokes the inset rectangle with that shader.
 */
package com.netease.gl.compfeed.game.game.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.netease.xcrash.Util

class GradientStrokeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val strokeWidthPx: Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics
    )
    private val cornerRadiusPx: Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 20f, resources.displayMetrics
    )
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = strokeWidthPx
    }
    private val borderRect = RectF()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0 && h > 0) {
            // The gradient runs from y=0 to y=h, so it is rebuilt on each size change. CLAMP holds
            // the end colors past those points.
            borderPaint.shader = LinearGradient(
                0f, 0f, 0f, h.toFloat(),
                intArrayOf(Color.TRANSPARENT, Color.parseColor(Util.d(""))),
                floatArrayOf(0f, 1f),
                Shader.TileMode.CLAMP
            )
        } else {
            // With no area there is nothing to span, so the shader is cleared and the paint falls
            // back to its plain color.
            borderPaint.shader = null
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke is centered on the path, so it is inset by half its width. For example, 1dp
        // at density 2 gives a 2px stroke and a 1px inset, so the outer edge meets the view bounds
        // instead of being clipped.
        val inset = strokeWidthPx / 2f
        borderRect.set(inset, inset, width - inset, height - inset)
        canvas.drawRoundRect(borderRect, cornerRadiusPx, cornerRadiusPx, borderPaint)
    }
}
