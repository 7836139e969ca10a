/*
 * Draws a white rounded rectangle with a thin outline whose color fades vertically from startColor
 * to endColor. The dp sizes are converted to pixels with the given context, or the global one when
 * it is null. onBoundsChange builds the gradient shader, so the outline carries the gradient only
 * once bounds are set. draw paints the fill first and the outline over it.
 */
package com.netease.gl.compfeed.creation.drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable

import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.parseToColor

class CreationGradientBorderDrawable(
    private val context: Context?,
    private val startColor: String?,
    private val endColor: String?,
    private val borderWithDp: Float = 0.5f,
    private val cornerRadiusDp: Float = 12f
) : Drawable() {

    /**
     * The stroke width is fixed at construction, and draw reads it back to compute the inset.
     */
    private val borderPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = DisplayUtil.dip2pxFloat(context ?: ContextProvider.globalContext, borderWithDp)
    }

    private val fillPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.WHITE
    }

    /**
     * This value is converted on first use, which is the first draw, not at construction.
     */
    private val cornerRadiusPx by lazy {
        DisplayUtil.dip2pxFloat(
            context ?: ContextProvider.globalContext, cornerRadiusDp
        )
    }

    private var gradientShader: LinearGradient? = null

    override fun draw(canvas: Canvas) {
        canvas.drawRoundRect(
            bounds.left.toFloat(),
            bounds.top.toFloat(),
            bounds.right.toFloat(),
            bounds.bottom.toFloat(),
            cornerRadiusPx,
            cornerRadiusPx,
            fillPaint
        )

        // A stroke is centered on its path, so shrinking the rect by half the stroke width keeps
        // the whole outline inside bounds; for example, a 2px stroke gives an inset of 1 and
        // covers 0 to 2px from each edge.
        val inset = borderPaint.strokeWidth / 2
        canvas.drawRoundRect(
            bounds.left + inset,
            bounds.top + inset,
            bounds.right - inset,
            bounds.bottom - inset,
            cornerRadiusPx,
            cornerRadiusPx,
            borderPaint
        )
    }

    override fun setAlpha(alpha: Int) {
        borderPaint.alpha = alpha
        fillPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        borderPaint.setColorFilter(colorFilter)
        fillPaint.setColorFilter(colorFilter)
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    public override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // Both x values are 0, so the gradient runs top to bottom only, and CLAMP holds the end
        // colors past that range. It is rebuilt on each bounds change to span the current height.
        gradientShader = LinearGradient(
            0f,
            bounds.top.toFloat(),
            0f,
            bounds.bottom.toFloat(),
            intArrayOf(startColor.parseToColor(), endColor.parseToColor()),
            null,
            Shader.TileMode.CLAMP
        )
        borderPaint.shader = gradientShader
    }
}
