/*
 * Fits Markdown-styled text into the view's measured height by cutting it at the last fully
 * visible non-blank line and appending an ellipsis string, while the typing base class keeps
 * supplying text. setText stores the full text, then lays it out with a StaticLayout at the
 * content width and counts how many lines fit in the content height. If some lines do not fit, it
 * trims the last fitting line by measured width. A layout cache keyed by text and width avoids
 * rebuilding, and size changes clear that cache and re-run the cut. Truncation state reaches the
 * listener only when it flips.
 */
package com.netease.gl.service.base.markdown.widget

import android.content.Context
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import com.netease.xcrash.Util
import kotlin.math.max

/**
 * Markdown-aware ellipsize + typing TextView.
 */
public class MarkdownEllipsizeAnimatorTypingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AnimatorTypingTextView(context, attrs, defStyleAttr) {

    private val TAG = Util.d("")

    private var ellipsizeEnabled = true
    private val ellipsizeText = Util.d("")
    /**
     * Full, uncut text from the last accepted setText; the posted retries and size-change
     * recalculation start from this, never from the displayed cut text.
     */
    private var originalText: CharSequence? = null
    /**
     * Set by each layout pass; it both gates the prefix check in setText and decides whether the
     * listener is called.
     */
    private var lastTruncatedState = false
    /**
     * The three cache fields are written and cleared together; the layout is reused only when both
     * the width and the text match.
     */
    private var cachedLayout: Layout? = null
    private var cachedLayoutWidth = 0
    /**
     * The listener is invoked only from notifyTruncateStateChanged, so it hears transitions, not
     * every pass.
     */
    private var cachedLayoutText: CharSequence? = null

    public interface OnTextTruncateListener {
        public fun onTextTruncateStateChanged(isTruncated: Boolean)
    }

    public var onTextTruncateListener: OnTextTruncateListener? = null

    init {
        // Disables the built-in ellipsizing so that the only ellipsis shown is the one appended by
        // buildFinalText.
        this.setEllipsize(null)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // While truncated, text that only extends the current text is ignored
        if (lastTruncatedState && isOldTextPrefix(text, originalText)) return
        // Stored before any cut, so later recalculations always measure the complete text.
        originalText = text
        // Null or empty text, or disabled ellipsizing, goes straight to the base class with no
        // layout pass.
        if (ellipsizeEnabled && !text.isNullOrEmpty()) {
            applyEllipsizeDirectly(text)
        } else {
            super.setText(text, type)
        }
    }

    private fun applyEllipsizeDirectly(text: CharSequence) {
        // Before measurement the height is zero, so no line count is possible; the full text is
        // shown and the cut is retried on a later message. The retry only acts if the height
        // became positive, so it cannot repost itself.
        if (height <= 0) {
            super.setText(text, TextView.BufferType.SPANNABLE)
            // Retry once the view has been measured
            post {
                if (height > 0) originalText?.let(::applyEllipsizeDirectly)
            }
            return
        }
        super.setText(calculateFinalTextWithEllipsize(text), TextView.BufferType.SPANNABLE)
    }

    /**
     * Adds line heights from the top until the next line would exceed the content height; with
     * 100px available and 40px lines, 40 and 80 fit but 120 does not, giving 2. It returns at
     * least 1, even when the first line alone is too tall.
     */
    private fun calculateActualVisibleLines(layout: Layout): Int {
        val availableHeight = getAvailableHeight()
        var usedHeight = 0
        var actualVisibleLines = 0
        for (i in 0 until layout.lineCount) {
            val lineHeight = getLineHeight(layout, i)
            if (usedHeight + lineHeight <= availableHeight) {
                usedHeight += lineHeight
                actualVisibleLines++
            } else break
        }
        return max(1, actualVisibleLines)
    }

    private fun createTruncatedTextWithLayout(text: Spanned, layout: Layout, actualVisibleLines: Int): SpannableStringBuilder {
        // Starts at the last fitting line (count minus one) and walks upward past lines that hold
        // only whitespace.
        val truncateLineIndex = findBestTruncateLine(layout, actualVisibleLines - 1, text)
        return buildTruncatedText(text, LineInfo(
            truncateLineIndex,
            layout.getLineStart(truncateLineIndex),
            layout.getLineEnd(truncateLineIndex),
            layout.getLineMax(truncateLineIndex)
        ))
    }

    private fun findBestTruncateLine(layout: Layout, startLineIndex: Int, spanned: Spanned): Int {
        var truncateLineIndex = startLineIndex
        while (truncateLineIndex >= 0) {
            val lineStart = layout.getLineStart(truncateLineIndex)
            val lineEnd = layout.getLineEnd(truncateLineIndex)
            if (hasNonWhitespaceContent(spanned, lineStart, lineEnd)) break
            truncateLineIndex--
        }
        return max(truncateLineIndex, 0)
    }

    private fun hasNonWhitespaceContent(text: Spanned, start: Int, end: Int): Boolean {
        for (i in start until end) {
            val char = text.getOrNull(i)
            if (char != null && char != '\n' && char != '\r' && !char.isWhitespace()) return true
        }
        return false
    }

    /**
     * The width budget is the line's extent from getLineMax minus the ellipsis width; trailing
     * whitespace is removed before measuring.
     */
    private fun buildTruncatedText(spannableText: Spanned, targetLine: LineInfo): SpannableStringBuilder {
        val ellipsizeWidth = paint.measureText(ellipsizeText)
        val availableWidth = targetLine.maxWidth
        val safeLineEnd = findActualContentEnd(spannableText, targetLine.start, targetLine.end)
        val maxVisibleChars = findTruncatePosition(spannableText, targetLine.start, safeLineEnd, availableWidth - ellipsizeWidth)
        return buildFinalText(spannableText, maxVisibleChars, targetLine, ellipsizeWidth)
    }

    /**
     * Moves the end back over trailing spaces and line breaks; it returns lineStart when the whole
     * line is blank.
     */
    private fun findActualContentEnd(spanned: Spanned, lineStart: Int, lineEnd: Int): Int {
        var actualEnd = lineEnd
        while (actualEnd > lineStart) {
            val char = spanned.getOrNull(actualEnd - 1)
            if (char == null || char == '\n' || char == '\r' || char.isWhitespace()) {
                actualEnd--
            } else break
        }
        return actualEnd
    }

    /**
     * Measures prefixes from lineStart, from the longest downward, and keeps the first that fits
     * the budget. With a budget of 90px, if the prefix ending at 12 measures 95px and the one
     * ending at 11 measures 88px, the result is 11.
     */
    private fun findTruncatePosition(spanned: Spanned, lineStart: Int, actualContentEnd: Int, availableContentWidth: Float): Int {
        var maxVisibleChars = actualContentEnd
        if (lineStart <= actualContentEnd) {
            for (endCharIndex in actualContentEnd downTo lineStart) {
                val textWidth = paint.measureText(spanned, lineStart, endCharIndex)
                if (textWidth <= availableContentWidth) {
                    maxVisibleChars = endCharIndex
                    break
                }
            }
        }
        return max(maxVisibleChars, lineStart)
    }

    private fun buildFinalText(spanned: Spanned, maxVisibleChars: Int, targetLine: LineInfo, ellipsizeWidth: Float): SpannableStringBuilder {
        val result = SpannableStringBuilder()
        // Copies from index 0, so all earlier lines and their spans are kept; the cut index is
        // exclusive.
        if (maxVisibleChars > 0) result.append(spanned, 0, maxVisibleChars)
        result.append(ellipsizeText)
        return result
    }

    private fun calculateFinalTextWithEllipsize(text: CharSequence): CharSequence {
        // Plain text is wrapped so the Spanned-based helpers can run on it.
        val markdownText: Spanned = if (text is Spanned) text else SpannableStringBuilder(text)
        return try {
            val layout = getOrCreateLayout(markdownText)
            val actualVisibleLines = calculateActualVisibleLines(layout)
            val notifyTruncateFlag = layout.lineCount > actualVisibleLines
            if (!notifyTruncateFlag) {
                notifyTruncateStateChanged(false)
                markdownText
            } else {
                notifyTruncateStateChanged(true)
                createTruncatedTextWithLayout(markdownText, layout, actualVisibleLines)
            }
        } catch (e: Exception) {
            markdownText
        }
    }

    private fun getOrCreateLayout(text: CharSequence): Layout {
        // Horizontal padding is subtracted; the result can be zero or negative before measurement,
        // and createStaticLayout clamps it to 1.
        val availableWidth = width - paddingLeft - paddingRight
        return if (canReuseCachedLayout(text, availableWidth)) cachedLayout!!
        else {
            val newLayout = createStaticLayout(text, availableWidth)
            cacheLayout(newLayout, text, availableWidth)
            newLayout
        }
    }

    private fun canReuseCachedLayout(text: CharSequence, availableWidth: Int): Boolean {
        // TextUtils.equals compares content, so equal text held in a new object still reuses the
        // cached layout.
        return cachedLayout != null && cachedLayoutWidth == availableWidth && cachedLayoutText != null && TextUtils.equals(cachedLayoutText, text)
    }

    private fun createStaticLayout(text: CharSequence, availableWidth: Int): Layout {
        return StaticLayout.Builder.obtain(text, 0, text.length, paint, max(1, availableWidth)).build()
    }

    private fun cacheLayout(layout: Layout, text: CharSequence, width: Int) {
        cachedLayout = layout
        cachedLayoutWidth = width
        cachedLayoutText = text
    }

    private fun getAvailableHeight() = max(0, height - (paddingTop + paddingBottom))

    private fun getLineHeight(layout: Layout, lineIndex: Int): Int {
        // The height is taken as the distance to the next line's top, which includes line spacing;
        // the last line uses its own bottom instead.
        return if (lineIndex < layout.lineCount - 1) layout.getLineTop(lineIndex + 1) - layout.getLineTop(lineIndex)
        else layout.getLineBottom(lineIndex) - layout.getLineTop(lineIndex)
    }

    /**
     * True when newText begins with originalText; equal text also counts, so re-sending the same
     * text while truncated is ignored.
     */
    private fun isOldTextPrefix(newText: CharSequence?, originalText: CharSequence?): Boolean {
        if (newText == null || originalText == null || newText.length < originalText.length) return false
        for (i in originalText.indices) {
            if (newText[i] != originalText[i]) return false
        }
        return true
    }

    private fun notifyTruncateStateChanged(isTruncated: Boolean) {
        if (lastTruncatedState != isTruncated) {
            lastTruncatedState = isTruncated
            onTextTruncateListener?.onTextTruncateStateChanged(isTruncated)
        }
    }

    private fun clearLayoutCache() {
        cachedLayout = null
        cachedLayoutWidth = 0
        cachedLayoutText = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearLayoutCache()
    }

    /**
     * Any size change drops the cache because the wrap width may differ, but only a height change
     * schedules a new cut here.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        var needsRecalculation = false
        if (w != oldw || h != oldh) {
            clearLayoutCache()
            if (h != oldh && ellipsizeEnabled && originalText != null && originalText!!.isNotEmpty()) {
                needsRecalculation = true
            }
        }
        if (needsRecalculation) {
            // Posted so the cut runs after the current layout pass, when the new height is in
            // place.
            post { applyEllipsizeDirectly(originalText!!) }
        }
    }

    /**
     * Holds the index, the [start, end) character range and the getLineMax width of the line
     * chosen for the cut.
     */
    data class LineInfo(
        val index: Int,
        val start: Int,
        val end: Int,
        val maxWidth: Float
    )
}
