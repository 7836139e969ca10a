/*
 * Debug line-background span that labels a line with its number and the node types recorded by a
 * NodeTypeInfoSpan. DebugUtil creates it over the same range as the marker, numbering spans in
 * reverse array order. Each draw paints a translucent box in a fixed column and writes the label
 * inside it. The draw is skipped when a Robust patch handles it.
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
 * 包含 debug信息：用以展示 Span包裹的目标文本 所在的视图的前后节点类型
 */
class NodeTypeInfoVisualizerSpan(
    val index: Int,
    val fromNodeType: String,
    val toNodeType: String
) : LineBackgroundSpan {
    /**
     * Translucent blue, alpha 80 of 255, so the text underneath stays readable.
     */
    private val bgPaint: Paint = Paint().apply {
        color = Color.argb(80, 0, 0, 255)
        style = Paint.Style.FILL
    }
    /**
     * Fixed 24 px bold black label text, independent of the line's own paint.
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
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    canvas,
                    paint,
                    left,
                    Integer.valueOf(right),
                    Integer.valueOf(top),
                    Integer.valueOf(baseLine),
                    Integer.valueOf(bottom),
                    text,
                    Integer.valueOf(start),
                    Integer.valueOf(end),
                    Integer.valueOf(lnum)
                ),
                this,
                changeQuickRedirect,
                false,
                88328,
                arrayOf(
                    Canvas::class.java,
                    Paint::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    CharSequence::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        // Fixed column 500 to 850 px from the line's left edge, beside the 0–250 and 250–500
        // columns used by SpacingVisualizerSpan; left 0 gives x 500–850.
        val bgRect = Rect(left + 500, top, left + 850, bottom)
        canvas.drawRect(bgRect, bgPaint)
        // Baseline sits 5 px plus the 24 px text size below the line top, i.e. top + 29. The label
        // joins index, fromNodeType, a Util.d string and toNodeType.
        canvas.drawText(
            "$index" + "" + fromNodeType + Util.d("") + toNodeType,
            (left + 500).toFloat(),
            top + 5f + textHintPaint.textSize,
            textHintPaint
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
