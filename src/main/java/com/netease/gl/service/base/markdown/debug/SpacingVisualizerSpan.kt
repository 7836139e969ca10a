/*
 * Debug line-background span showing two measurements for each line it covers: the spacing value
 * it was built with and the line's real drawn height. DebugUtil creates one per single-character
 * AbsoluteSizeSpan, passing that span's size. drawBackground draws the padding column first, then
 * the height column, each as a translucent box with a 24 px bold label. These columns sit left of
 * the 500–850 px column used by NodeTypeInfoVisualizerSpan, so both visualizers can be read side
 * by side. Each method defers to the Robust patch proxy first.
 */
package com.netease.gl.service.base.markdown.debug

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.style.LineBackgroundSpan
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util

/**
 * 包含 debug信息：用以展示 Span包裹的目标文本 所在的视图的插入类型间距、行文本的实际高度
 */
class SpacingVisualizerSpan(private val extraPaddingheight: Int) :
    LineBackgroundSpan {
    /**
     * Translucent red, alpha 90, for the spacing column.
     */
    private val extraPaddingHeightPaint: Paint = Paint().apply {
        color = Color.argb(90, 255, 0, 0)
        style = Paint.Style.FILL
    }
    /**
     * Translucent yellow, alpha 60, for the line-height column.
     */
    private val lineRealHeightPaint: Paint = Paint().apply {
        color = Color.argb(60, 255, 255, 0)
        style = Paint.Style.FILL
    }
    /**
     * Label text is fixed at 24 px bold black, whatever paint the line itself uses.
     */
    private val textHintPaint: Paint = Paint().apply {
        color = Color.BLACK
        textSize = 24f
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }

    override fun drawBackground(
        canvas: Canvas,
        paint: Paint,
        left: Int,
        right: Int,
        top: Int,
        baseLine: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        lnum: Int
    ) {
        if(PatchProxy.proxy(
                arrayOf(canvas, paint, left, right, top, baseLine, bottom, text, start, end, lnum), this, changeQuickRedirect, false, 88329, arrayOf(Canvas::class.java, Paint::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, CharSequence::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType),Void.TYPE).isSupported){
            return
        }
        // Both columns are drawn on every call for each line this span covers, so a span over
        // several lines repeats them per line.
        drawExtraPaddingBg(left, top, canvas)
        drawLineRealHeightBg(bottom, top, canvas, left)
    }

    private fun drawExtraPaddingBg(left: Int, top: Int, canvas: Canvas) {
        if (PatchProxy.proxy(
                arrayOf(
                    left,
                    top,
                    canvas
                ), this, changeQuickRedirect, false, 88331, arrayOf(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Canvas::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Left column, 250 px wide from the line's left edge, sized vertically by
        // extraPaddingheight from the line top.
        val bgRect = Rect(left, top + extraPaddingheight, left + 250, top)
        canvas.drawRect(bgRect, extraPaddingHeightPaint)
        // The label puts extraPaddingheight between two Util.d strings, with its baseline at top +
        // 29.
        canvas.drawText(
            Util.d("") + extraPaddingheight + Util.d(""),
            (left + 5).toFloat(),
            top + 5f + textHintPaint.textSize,
            textHintPaint
        )
    }

    private fun drawLineRealHeightBg(bottom: Int, top: Int, canvas: Canvas, left: Int) {
        if (PatchProxy.proxy(
                arrayOf(
                    bottom,
                    top,
                    canvas,
                    left
                ), this, changeQuickRedirect, false, 88330, arrayOf(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Canvas::class.java,
                    Int::class.javaPrimitiveType
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Height is bottom minus top of this line, e.g. top 100 and bottom 148 give 48, placed
        // between two Util.d strings.
        val realHeightStr = Util.d("") + (bottom - top) + Util.d("")
        // Middle column, 250 to 500 px from left, spanning the full line height so its size
        // matches the number shown.
        val bgRect = Rect(left + 250, top, left + 500, bottom)
        canvas.drawRect(bgRect, lineRealHeightPaint)
        canvas.drawText(
            realHeightStr,
            (left + 250).toFloat(),
            top + 5f + textHintPaint.textSize,
            textHintPaint
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
