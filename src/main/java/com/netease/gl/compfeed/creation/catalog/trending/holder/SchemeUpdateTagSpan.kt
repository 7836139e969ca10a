/*
 * Draws a fixed-size rounded tag with centered white text in place of the text it covers. getSize
 * reserves the tag width plus a trailing gap, so the next characters start after the gap. Draw
 * fills the tag vertically centered in the line and centers the text inside it, using sizes
 * converted from dp and sp once at construction.
 */
package com.netease.gl.compfeed.creation.catalog.trending.holder

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.style.ReplacementSpan

import androidx.annotation.ColorInt

import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.xcrash.Util

/**
 * 创作：带圆角背景的更新标签
 */
class SchemeUpdateTagSpan(
    private val context: Context,
    @ColorInt private val tagBgColor: Int
) : ReplacementSpan() {

    private val tagBgPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = tagBgColor
            style = Paint.Style.FILL
        }

    private val textPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = DisplayUtil.sp2px(context, 11f).toFloat()
            textAlign = Paint.Align.CENTER
        }

    private val tagWidth = DisplayUtil.dip2px(context, 34f)
    private val tagHeight = DisplayUtil.dip2px(context, 18f)
    private val cornerRadius = DisplayUtil.dip2pxFloat(context, 4f)

    private val marginEnd = DisplayUtil.dip2px(context, 6f)

    /**
     * The width is the same whatever text is covered, and fm is left unchanged, so the line height
     * comes from the surrounding text; at density 2, 34dp plus 6dp gives 80 px.
     */
    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ) = tagWidth + marginEnd

    /**
     * With top 0, bottom 50 and a 36 px tag, the tag spans y 7 to 43 and starts at x; the covered
     * characters are not drawn.
     */
    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // 计算tag Y轴起始位置, 使其垂直居中
        val yCenter = top + (bottom - top - tagHeight) / 2f
        // 绘制tag, 注意x指CharSequence字符串开始位置, 需要适当变换
        val rect = RectF(x, yCenter, x + tagWidth, yCenter + tagHeight)
        // 绘制tag圆角背景
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, tagBgPaint)
        // 计算文字垂直Y轴中心位置以绘制文字
        val textRect = Rect()
        val newTagText = Util.d("")
        textPaint.getTextBounds(newTagText, 0, 2, textRect)
        val xCenter = x + tagWidth / 2f
        // The bounds above the baseline are negative, so subtracting their center moves the
        // baseline down until the glyphs' visual middle meets the tag's middle.
        val yCenterForText = yCenter + tagHeight / 2f - textRect.exactCenterY()
        // 绘制文字
        canvas.drawText(newTagText, xCenter, yCenterForText, textPaint)
    }
}
