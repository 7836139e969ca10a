/*
 * Fits up to four lines of text by choosing a font size and gravity from the line count of a first
 * measure pass, then measuring again at that size. The choice is made once and latched by
 * mIsAdjusted. setText clears the latch only when the text changes, so the next measure pass picks
 * a size for the new text.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AdaptiveTextView : AppCompatTextView {

    companion object {
        private const val MAX_LINES = 4
        private const val FONT_SIZE_LARGE = 20F
        private const val FONT_SIZE_MEDIUM = 15F
        private const val FONT_SIZE_SMALL = 13F

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * True once onMeasure has picked a size for the current text; while it is set, later measure
     * passes keep that size and gravity.
     */
    private var mIsAdjusted = false

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 46591, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        maxLines = MAX_LINES
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (PatchProxy.proxy(arrayOf(Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)), this, changeQuickRedirect, false, 46592, arrayOf(Integer.TYPE, Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (mIsAdjusted) {
            return
        }

        var gravity: Int
        val textSize: Float
        // lineCount comes from the first pass at the current size, which for new text is the size
        // chosen for the old text. Empty text has 0 lines and so gets 15sp, as do 2 or 3 lines; 4
        // lines get 13sp with an end ellipsis.
        when {
            lineCount == 1 -> { // 靠近栏中心
                gravity = Gravity.CENTER
                textSize = FONT_SIZE_LARGE
            }
            lineCount <= MAX_LINES - 1 -> {
                gravity = Gravity.START or Gravity.CENTER_VERTICAL
                textSize = FONT_SIZE_MEDIUM
            }
            else -> {
                gravity = Gravity.START or Gravity.CENTER_VERTICAL
                textSize = FONT_SIZE_SMALL
                ellipsize = TextUtils.TruncateAt.END
            }
        }
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        setGravity(gravity)
        // Measures again so the reported size matches the new text size and gravity.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        mIsAdjusted = true
    }

    override fun setText(text: CharSequence, type: BufferType) {
        if (PatchProxy.proxy(arrayOf<Any>(text, type), this, changeQuickRedirect, false, 46593, arrayOf<Class<*>>(CharSequence::class.java, BufferType::class.java), Void.TYPE).isSupported) {
            return
        }
        // Setting the same text again after adjustment is ignored, which avoids another sizing
        // pass.
        if (getText() != text || !mIsAdjusted) {
            mIsAdjusted = false
            super.setText(text, type)
        }
    }
}
