package com.netease.gl.compfeed.aiassistant.ui.chat.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Holds the chat list and fades its content out above the input bar while the list is scrolled away
 * from the bottom; the fade ends at the input's top edge ([setInputAnchorTopInWindow]).
 */
class AiChatContentMaskLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var maskEnabled = false
    private var scrolledAwayFromBottom = false
    private var inputAnchorTopInWindow: Int? = null

    private val fadeHeight = 48f * resources.displayMetrics.density
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }
    private val location = IntArray(2)

    init {
        setWillNotDraw(false)
    }

    fun setMaskEnabled(enabled: Boolean) {
        if (maskEnabled == enabled) return
        maskEnabled = enabled
        invalidate()
    }

    fun setScrolledAwayFromBottom(away: Boolean) {
        if (scrolledAwayFromBottom == away) return
        scrolledAwayFromBottom = away
        invalidate()
    }

    fun setInputAnchorTopInWindow(top: Int?) {
        if (inputAnchorTopInWindow == top) return
        inputAnchorTopInWindow = top
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        val anchor = inputAnchorTopInWindow
        if (!maskEnabled || !scrolledAwayFromBottom || anchor == null || width == 0 || height == 0) {
            super.dispatchDraw(canvas)
            return
        }
        getLocationInWindow(location)
        val bottom = (anchor - location[1]).toFloat().coerceIn(0f, height.toFloat())
        val top = (bottom - fadeHeight).coerceAtLeast(0f)
        val save = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        super.dispatchDraw(canvas)
        maskPaint.shader = LinearGradient(0f, top, 0f, bottom, 0x00000000, 0xFF000000.toInt(), Shader.TileMode.CLAMP)
        canvas.drawRect(0f, top, width.toFloat(), bottom, maskPaint)
        canvas.restoreToCount(save)
    }
}
