/*
 * A TextView that, while text is still arriving, paints a marker after the end of its last line:
 * either a filled dot or a short run of text in its own paint. The drawState setter accepts only
 * some transitions and redraws after each accepted one. onMeasure widens a single-line view by
 * extraWidthWhileTyping so the marker has room. onDraw then paints the marker for the current
 * state, but only when the view is narrower than maxWidth or spans more than one line.
 */
package com.netease.gl.session.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.xcrash.Util

class AppendTypingEndTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val dotPaint: Paint
    private val textPaint:Paint

    private val DOT_RADIUS =
        DisplayUtil.dip2px(context, 3f).toFloat()  //点的半径
    private val DOT_MARGIN =
        DisplayUtil.dip2px(context, 8f).toFloat()  //点与文字末尾的间隔距离

    // 已在省略号状态时不切换为圆点，已结束时不再切换为省略号
    var drawState = DrawState.INIT
        set(value) {
            // A rejected assignment is dropped without a redraw, while setting the current value
            // again still calls invalidate.
            if (!(field == DrawState.ELLIPSIS && value == DrawState.END_CIRCLE)
                && !(field == DrawState.NONE && value == DrawState.ELLIPSIS)) {
                field = value
                invalidate()
            }
        }

    init {
        if (isInEditMode) {
            // In the layout editor preview the view starts with the dot so it is visible there.
            drawState = DrawState.END_CIRCLE
        }

        dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor(Util.d(""))
            style = Paint.Style.FILL
        }

        textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor(Util.d(""))
        }
    }

    //在最后一行末尾绘制圆点
    private fun drawCircle(canvas: Canvas) {
        val lineCount = layout.lineCount - 1
        if (lineCount >= 0) { // 至少有一行
            val widthInLine = layout.getLineWidth(lineCount)
            // Dot centre x is the end of the last line plus margin plus radius, so the dot's left
            // edge sits DOT_MARGIN past the text; e.g. paddingLeft 10, line width 100, radius 9,
            // margin 24 gives 143 px.
            val x = paddingLeft + widthInLine + DOT_RADIUS + DOT_MARGIN
            val fontMetrics = paint.fontMetricsInt
            // ascent is negative, so half of ascent plus descent lifts the centre from the
            // baseline toward mid-text; e.g. baseline 50, ascent -30, descent 8 gives 39, then
            // paddingBottom is added.
            val baseLine =
                (layout.getLineBaseline(lineCount) + (fontMetrics.ascent + fontMetrics.descent) / 2f + paddingBottom)  //圆心的纵坐标
            canvas.drawCircle(
                x, baseLine, DOT_RADIUS, dotPaint
            )
        }
    }

    //在最后一行末尾绘制文字
    private fun drawEllipsis(canvas: Canvas) {
        // The view's current size and typeface are copied on each draw so the marker text matches
        // the body text.
        textPaint.textSize = textSize
        textPaint.typeface = typeface
        val lineCount = layout.lineCount - 1
        if (lineCount >= 0) { // 至少有一行
            val widthInLine = layout.getLineWidth(lineCount)
            val x = paddingLeft + widthInLine
            val baseLine =
                (layout.getLineBaseline(lineCount) + paddingBottom).toFloat() //文字基线位置
            canvas.drawText(
                Util.d(""),
                x, baseLine, textPaint
            )
        }
    }

    /**
     * Dot diameter plus margin in ELLIPSIS and END_CIRCLE, zero in INIT and NONE; onMeasure adds
     * it to the width.
     */
    val extraWidthWhileTyping: Float
        get() = if (drawState != DrawState.NONE && drawState != DrawState.INIT) {
            DOT_RADIUS * 2 + DOT_MARGIN
        } else 0f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (measuredWidth < maxWidth || lineCount > 1) {
            when (drawState) {
                DrawState.ELLIPSIS -> drawEllipsis(canvas)
                DrawState.END_CIRCLE -> drawCircle(canvas)

                DrawState.INIT,
                DrawState.NONE -> {
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (lineCount <= 1) {
            // TextView reports maxWidth as -1 when no pixel limit is set, and widening happens
            // only if the result stays under maxWidth; e.g. measured 200, extra 30, max 250 gives
            // 230, truncated to Int.
            if (maxWidth != -1 && measuredWidth + extraWidthWhileTyping < maxWidth) {
                setMeasuredDimension(
                    (measuredWidth + extraWidthWhileTyping).toInt(),
                    measuredHeight
                )
            }
        }
    }

}
