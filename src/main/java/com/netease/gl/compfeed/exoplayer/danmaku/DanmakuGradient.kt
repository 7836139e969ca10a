/*
 * Builds the background drawable for the landscape danmaku panel and exposes the panel width and
 * the gradient's end color. The private drawable rebuilds a horizontal linear gradient each time
 * its bounds change, so the shader always follows the current left edge and width. Drawing just
 * fills the bounds with that paint. Alpha and the color filter go to the same paint, on top of the
 * gradient's own colors.
 */
package com.netease.gl.compfeed.exoplayer.danmaku

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable

/**
 * 横屏弹幕面板背景：宽度 [WIDTH_DP] dp；[GradientDrawable2] 自左侧透明渐变至宽度 [GRADIENT_END_FRACTION] 处的
 * [GRADIENT_END_COLOR]，之后保持该颜色。
 */
object DanmakuGradient {
    const val WIDTH_DP = 530

    private const val GRADIENT_END_COLOR = 0xF2000000.toInt()

    private const val GRADIENT_END_FRACTION = 0.7326609F

    @JvmStatic
    fun getGradientEndColor(): Int = GRADIENT_END_COLOR

    fun createDrawable(): Drawable = GradientDrawable2()

    private class GradientDrawable2 : Drawable() {

        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        override fun draw(canvas: Canvas) {
            canvas.drawRect(bounds, paint)
        }

        override fun onBoundsChange(bounds: Rect) {
            if (bounds.width() > 0 && bounds.height() > 0) {
                // For example, left 0 and width 1000 give endX ≈ 732.7. CLAMP then repeats the end
                // color from there to the right edge.
                val endX = bounds.left + bounds.width() * GRADIENT_END_FRACTION
                paint.shader = LinearGradient(
                    bounds.left.toFloat(), 0f, endX, 0f,
                    Color.TRANSPARENT, getGradientEndColor(),
                    Shader.TileMode.CLAMP,
                )
            } else {
                paint.shader = null
            }
        }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        @Suppress("DEPRECATION")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
