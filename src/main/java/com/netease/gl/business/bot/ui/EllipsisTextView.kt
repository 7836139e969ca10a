/*
 * Provides a text view that, after normal measuring, lays its text out with a StaticLayout at the
 * content width. If the text takes more than mMaxLine lines, it keeps a fixed tail and removes
 * characters from the end of the head, rebuilding the layout until it fits, then sets the
 * shortened text. The tail length comes from the string stored by setEllipsisText, and the line
 * limit from setMaxLine, which defaults to 2. Both setters only store their values, which take
 * effect at the next measure.
 */
package com.netease.gl.business.bot.ui

import android.content.Context
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.util.AttributeSet
import androidx.emoji.widget.EmojiTextView
import com.netease.xcrash.Util

class EllipsisTextView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defAttr: Int = 0
) : EmojiTextView(context, attributeSet, defAttr) {
    private var mMaxLine = 2
    private var mEllipsisText = ""
    /**
     * One builder is reused across measures and cleared on every loop pass.
     */
    private val builder = SpannableStringBuilder()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMeasure =
            measuredWidth - paddingLeft - paddingRight
        var staticLayout =
            StaticLayout(
                text,
                paint,
                widthMeasure,
                Layout.Alignment.ALIGN_CENTER,
                1.0f,
                0f,
                true
            )
        val lineCount = staticLayout.lineCount
        val ellipsisLength: Int = mEllipsisText.length
        // Shortening happens only when the text has too many lines and is longer than the tail.
        if (lineCount > mMaxLine && text.length > ellipsisLength) {
            // right is the exclusive end of the head. For example, with a length of 50 and a tail
            // of 3, the tail is characters 47 to 49 and the first head is characters 0 to 46.
            var right = text.length - ellipsisLength
            val rightString =
                text.subSequence(right, text.length).toString()
            var replaceRight = right

            // Shorten the head until head + ellipsis + tail fits in mMaxLine lines
            while (staticLayout.lineCount > mMaxLine && right > 0) {
                builder.apply {
                    clear()
                    clearSpans()
                    append(text.subSequence(0, right))
                        .append(Util.d(""))
                        .append(rightString)
                }
                staticLayout = StaticLayout(
                    builder,
                    paint,
                    widthMeasure,
                    Layout.Alignment.ALIGN_CENTER,
                    1.0f,
                    0f,
                    true
                )
                // This records the head length of the candidate just built, which is the one that
                // fit when the loop ends.
                replaceRight = right
                // If the character before right is half of a surrogate pair, right moves back two
                // in total, so a pair is never split.
                text[right - 1].apply {
                    if (Character.isHighSurrogate(this) || Character.isLowSurrogate(this)) {
                        right -= 1
                    }
                }
                right--
            }
            // Spans copied with the head that run past its end are trimmed to end at replaceRight.
            val spans =
                builder.getSpans(0, replaceRight, Any::class.java)
            spans.forEach {
                val start = builder.getSpanStart(it)
                val end = builder.getSpanEnd(it)
                if (end > replaceRight) {
                    builder.removeSpan(it)
                    builder.setSpan(it, start, replaceRight, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                }
            }
            // Setting the text requests a new layout and measure pass with the shortened content.
            text = builder
        }
    }

    fun setEllipsisText(ellipsis: String) {
        this.mEllipsisText = ellipsis
    }

    fun setMaxLine(maxLine: Int) {
        mMaxLine = maxLine
    }
}
