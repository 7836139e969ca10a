/*
 * Draws a span of text as a pill: a rounded rectangle in bgColor with the text drawn in textColor
 * and inset by padding on the left and right. getSize reserves the text width plus twice the
 * padding, and draw fills that same width starting at x.
 */
package com.netease.gl.session.base.adapter.vh

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * radio is the corner radius in pixels, used for both axes.
 */
class RoundBackgroundColorSpan(
    private val bgColor: Int, private val textColor: Int,
    private val padding: Int, private val radio: Int
) :
    ReplacementSpan() {
    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int,
        bottom: Int, paint: Paint
    ) {
        val color = paint.color
        val fontMetrics: Paint.FontMetrics = paint.fontMetrics
        paint.color = bgColor

        // y是文本的基线，middle是文本纵向中间位置
        val middle = (bottom + top) / 2
        // The box is as tall as the font's top-to-bottom extent and centred in the line: top 0,
        // bottom 40, font top -30 and font bottom 8 give height 38, rectTop 1 and baseline 31.
        val desiredHeight = (fontMetrics.bottom - fontMetrics.top)
        val rectTop = middle - desiredHeight / 2
        val rect = RectF(x, rectTop, paint.measureText(text, start, end).toInt() + padding * 2 + x, rectTop + desiredHeight)
        canvas.drawRoundRect(rect, radio.toFloat(), radio.toFloat(), paint)

        // 画文字，使其处于背景中间位置
        paint.color = textColor
        canvas.drawText(text, start, end, x + padding , rectTop - fontMetrics.top, paint)

        // The paint colour is restored because the paint is shared with the rest of the text.
        paint.color = color
    }

    override fun getSize(
        paint: Paint, text: CharSequence, start: Int, end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // Font metrics are left unchanged, so the line keeps the text's own height; 50px of text
        // with padding 8 reserves 66px.
        return paint.measureText(text, start, end).toInt() + padding * 2
    }
}
