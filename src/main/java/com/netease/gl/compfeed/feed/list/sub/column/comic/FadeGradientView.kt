package com.netease.gl.compfeed.feed.list.sub.column.comic

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

/**
 * A shade of one colour that fades out along the view's height: [FadeDirection.TOP_TO_BOTTOM] is clear at the top
 * and solid at the bottom, [FadeDirection.BOTTOM_TO_TOP] the other way round (the theater banner's text shades).
 */
class FadeGradientView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    enum class FadeDirection {
        TOP_TO_BOTTOM, BOTTOM_TO_TOP
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var color = Color.BLACK
    private var fadeDirection = FadeDirection.TOP_TO_BOTTOM

    fun setColor(color: Int) {
        this.color = color
        updateShader()
    }

    fun setFadeDirection(direction: FadeDirection) {
        fadeDirection = direction
        updateShader()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateShader()
    }

    private fun updateShader() {
        val clear = color and 0x00FFFFFF
        val (top, bottom) = if (fadeDirection == FadeDirection.TOP_TO_BOTTOM) clear to color else color to clear
        paint.shader = LinearGradient(0f, 0f, 0f, height.toFloat(), top, bottom, Shader.TileMode.CLAMP)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }
}
