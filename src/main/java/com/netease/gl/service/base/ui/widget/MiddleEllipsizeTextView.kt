/*
 * Shortens text that wraps past one line. It keeps the last fixedSize characters, cuts characters
 * one at a time from the end of the leading part and inserts an ellipsis between the two parts.
 * This repeats until a StaticLayout at the content width reports a single line. The work runs in
 * onMeasure after the normal measure, reuses one SpannableStringBuilder across every attempt, and
 * ends by assigning that builder as the text.
 */
package com.netease.gl.service.base.ui.widget

import android.content.Context
import android.text.Layout
import android.text.NoCopySpan
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.util.AttributeSet
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.netease.xcrash.Util

/**
 * 文字超过一行时，保留末尾fixedSize个字符，从中间逐字截断并插入省略文本，
 * 直到能在一行内显示；原有样式保留。
 */
class MiddleEllipsizeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
): AppCompatTextView(context, attrs, defStyleAttr) {

    companion object {
        const val ELLIPSIZE_TEXT = "..."
    }

    /**
     * The builder is reused across loop iterations and measure passes, which is why each step
     * calls clear and clearSpans.
     */
    private val ssBuilder = SpannableStringBuilder()
    /**
     * A value of 0 keeps no trailing part; setFixedSize ignores negative sizes.
     */
    private var fixedSize: Int = 0 //保留的固定端默认长度

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthWithPadding: Int = measuredWidth - paddingLeft - paddingRight
        var staticLayout = StaticLayout(
            text,
            paint,
            widthWithPadding,
            Layout.Alignment.ALIGN_CENTER,
            1.0f,
            0.0f,
            true
        )
        // Inside this branch middleLength starts positive, so the loop runs at least once and
        // ssBuilder holds an attempt before it is assigned.
        if (staticLayout.lineCount > 1 && text.length > fixedSize) {
            var middleLength = text.length - fixedSize
            // For "abcdefgh" with fixedSize 2, middleLength starts at 6 and rightText is "gh"; the
            // attempts are "abcdef", then "abcde", and so on, each followed by the ellipsis and
            // "gh".
            val rightText = text.subSequence(middleLength, text.length)
            while (staticLayout.lineCount > 1 && middleLength > 0) {
                ssBuilder.clear()
                ssBuilder.clearSpans()

                val leftText = text.subSequence(0, middleLength)
                ssBuilder.append(leftText).append(Util.d("")).append(rightText)

                // Appending Spanned text copies its spans; NoCopySpan instances are left as they
                // are.
                for (span in ssBuilder.getSpans(0, ssBuilder.length, Object::class.java)) {
                    if (span is NoCopySpan) {
                        continue
                    }
                    //跨越截断位置的样式延伸至省略文本末尾
                    var spanStart = ssBuilder.getSpanStart(span)
                    var spanEnd = ssBuilder.getSpanEnd(span)
                    val spanFlag = ssBuilder.getSpanFlags(span)
                    ssBuilder.removeSpan(span)
                    // A span that starts before the cut and ends at or after it gets an end of
                    // leftText.length plus ELLIPSIZE_TEXT.length; all other spans keep their
                    // positions.
                    if (spanStart < leftText.length && spanEnd >= leftText.length) {
                        spanEnd = leftText.length + ELLIPSIZE_TEXT.length
                    }
                    ssBuilder.setSpan(span, spanStart, spanEnd, spanFlag)
                }
                staticLayout = StaticLayout(
                    ssBuilder,
                    paint,
                    widthWithPadding,
                    Layout.Alignment.ALIGN_CENTER,
                    1.0f,
                    0.0f,
                    true
                )
                // If the last character of the current left part is either half of a surrogate,
                // the next cut moves back two characters instead of one.
                val c = text[middleLength - 1]
                middleLength = if (!Character.isHighSurrogate(c) && !Character.isLowSurrogate(c)) {
                    middleLength
                } else {
                    middleLength - 1
                }
                middleLength -= 1 //第二次及以后的截取，从middleLength-1偏移量开始
            }
            text = ssBuilder
        }
    }

    fun setFixedSize(size: Int) {
        if (size >= 0) {
            fixedSize = size
        }
    }

    /**
     * Passes straight through to the superclass.
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
    }
}
