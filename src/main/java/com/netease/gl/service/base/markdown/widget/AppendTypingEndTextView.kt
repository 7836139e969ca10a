/*
 * A TextView that can draw a trailing marker after the end of its last line and a thin strip along
 * its left edge. drawState selects the marker: ELLIPSIS draws it and reserves width for it, while
 * INIT and NONE add nothing. onMeasure widens a single-line view by extraWidthWhileTyping, and
 * onDraw draws the border, then the text, then the marker. Each public override and accessor first
 * offers the call to the Robust PatchProxy; when a patch reports isSupported, the body is skipped.
 */
package com.netease.gl.service.base.markdown.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.xcrash.Util

/**
 * desc   : 补在末尾提示的TextView
 */
open class AppendTypingEndTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Width in pixels of the left border strip that onDraw paints when needStartBorder is set.
     */
    private val mBorderWidth: Int = DisplayUtil.dip2px(context, 1.5f)

    var needStartBorder = false

    var drawState: DrawState = DrawState.INIT
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 88523, arrayOf<Class<*>>(DrawState::class.java), Void.TYPE).isSupported) {
                return
            }
            // Once the state is NONE, a request for ELLIPSIS is ignored. Every other assignment is
            // stored and triggers a redraw, even when the value does not change.
            if (field != DrawState.NONE || value != DrawState.ELLIPSIS) {
                field = value
                invalidate()
            }
        }

    init {
        // The layout editor preview shows the view with the marker visible.
        if (isInEditMode) {
            drawState = DrawState.ELLIPSIS
        }
    }

    val extraWidthWhileTyping: Float
        get() = when (drawState) {
            DrawState.NONE, DrawState.INIT -> 0f
            else -> DOT_RADIUS * 2 + DOT_MARGIN
        }

    private fun drawEllipsis(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf(canvas), this, changeQuickRedirect, false, 88526, arrayOf<Class<*>>(Canvas::class.java), Void.TYPE).isSupported) {
            return
        }
        // Matches the marker's size and typeface to the view's current text.
        textPaint.textSize = textSize
        textPaint.typeface = typeface
        // An empty layout has 0 lines, which gives -1 here, so nothing is drawn.
        val lastLine = layout.lineCount - 1
        if (lastLine < 0) {
            return
        }
        // The marker starts where the last line's content ends, shifted by the left padding, and
        // sits on that line's baseline.
        val x = layout.getLineWidth(lastLine) + paddingLeft
        val y = layout.getLineBaseline(lastLine) + paddingBottom
        canvas.drawText(Util.d(""), x.toFloat(), y.toFloat(), textPaint)
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (PatchProxy.proxy(arrayOf(widthMeasureSpec, heightMeasureSpec), this, changeQuickRedirect, false, 88524, arrayOf(Int::class.java, Int::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Multi-line text keeps the width from super. getMaxWidth reports -1 when no pixel max
        // width is set, and that case also keeps the width from super.
        if (lineCount > 1 || maxWidth == -1) {
            return
        }
        // For example, with a measured width of 100, an extra width of 28 and a maxWidth of 120,
        // 128 >= 120, so the width stays 100.
        if (measuredWidth + extraWidthWhileTyping >= maxWidth) {
            return
        }
        // With maxWidth 200 instead, the same numbers make the view 128 wide.
        setMeasuredDimension((measuredWidth + extraWidthWhileTyping).toInt(), measuredHeight)
    }

    private val textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // The marker's color comes from the string returned by Util.d.
        color = Color.parseColor(Util.d(""))
    }

    /**
     * Created on first use as a filled black with alpha 0x1F. A patch can supply the paint
     * instead.
     */
    private val mBorderPaintLazy by lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 88527, arrayOf<Class<*>>(), Paint::class.java)
        if (result.isSupported) {
            result.result as Paint
        } else {
            Paint().apply {
                color = 0x1F000000
                style = Paint.Style.FILL
            }
        }
    }

    private val mBorderPaint
        get() = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 88522, arrayOf<Class<*>>(), Paint::class.java).run {
            if (isSupported) {
                this.result as Paint
            } else {
                mBorderPaintLazy
            }
        }

    private val DOT_RADIUS = DisplayUtil.dip2px(context, 3f).toFloat()
    private val DOT_MARGIN = DisplayUtil.dip2px(context, 8f).toFloat()

    public override fun onDraw(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf(canvas), this, changeQuickRedirect, false, 88525, arrayOf<Class<*>>(Canvas::class.java), Void.TYPE).isSupported) {
            return
        }
        if (needStartBorder) {
            // The strip is drawn before super.onDraw, so the text paints over it.
            canvas.drawRect(0f, 0f, mBorderWidth.toFloat(), height.toFloat(), mBorderPaint)
        }
        super.onDraw(canvas)
        // This skips the marker for a single-line view that has reached maxWidth, which matches
        // onMeasure not widening it. When maxWidth is -1, every single-line view returns here.
        if (measuredWidth >= maxWidth && lineCount <= 1) return
        when (drawState) {
            DrawState.ELLIPSIS -> {
                drawEllipsis(canvas)
            }
            DrawState.NONE, DrawState.INIT -> {
                //do nothing
            }
        }
    }

    enum class DrawState {
        INIT, ELLIPSIS, NONE//NONE表示无需draw，继承状态
    }

    companion object {
        /**
         * The hook slot that every PatchProxy.proxy call in this class passes in.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
