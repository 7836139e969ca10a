/*
 * Shortens a TextView's text, guided by marker spans, so it fits the view's measured width. doOmit
 * picks the mode. If the text is not on exactly one line and carries EllipsisMarkSpan ranges,
 * doOmitOneLine shrinks those ranges so the whole text can share one line. Otherwise, if
 * EllipsisSpan ranges exist, doOmitMultiLine cuts the text at the span's line limit and appends an
 * ending that contains the span's own text. Both read lineCount, measuredWidth, padding and paint
 * from the view, so they need a finished measure pass, and both assign new text to the view.
 */
package com.netease.gl.common.ui.text

import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.widget.TextView
import com.netease.xcrash.Util
import kotlin.math.max
import kotlin.math.min

object EllipsisHelper {
    fun doOmit(textView: TextView) {
        // A line count of zero also takes this branch; a view already on one line goes straight to
        // the EllipsisSpan check.
        if (textView.lineCount != 1) {
            val markSpans = (textView.text as? Spanned)?.getSpans(
                0,
                textView.text.length,
                EllipsisMarkSpan::class.java
            )
            if (!markSpans.isNullOrEmpty()) {
                doOmitOneLine(textView)
                // Returning here means marked text is never also put through the multi-line path
                // in the same call.
                return
            }
        }
        val ellipsisSpans = (textView.text as? Spanned)?.getSpans(
            0,
            textView.text.length,
            EllipsisSpan::class.java
        )
        if (!ellipsisSpans.isNullOrEmpty()) {
            doOmitMultiLine(textView)
        }
    }

    fun doOmitMultiLine(textView: TextView) {
        val sourceText: CharSequence = textView.text
        val spans = (sourceText as? Spanned)?.getSpans(
            0, (sourceText as? Spanned)?.length ?: 0, EllipsisSpan::class.java
        ) ?: return
        // Only the first EllipsisSpan is used, and only when its lineCount is no greater than the
        // view's and its ellipsisType equals the Util.d result.
        val ellipsisSpan = spans.getOrNull(0)?.takeIf {
            it.lineCount <= textView.lineCount && it.ellipsisType == Util.d("")
        } ?: return
        val span = spans[0]
        val mark: String =
            runCatching {
                sourceText.subSequence(
                    (sourceText as Spanned).getSpanStart(span),
                    (sourceText as Spanned).getSpanEnd(span)
                ).toString()
            }.getOrNull()
                ?: ""
        // A negative width leaves the text unchanged; a width of zero still continues.
        val constraintWidth: Int = textView.measuredWidth - textView.paddingLeft - textView.paddingRight
        if (constraintWidth < 0) {
            return
        }
        val builder = StringBuilder()
        // Re-wraps the full text at the available width with the view's paint, so line offsets can
        // be read independently of the view's own layout.
        val staticLayout = StaticLayout(
            sourceText,
            textView.paint,
            constraintWidth,
            Layout.Alignment.ALIGN_CENTER,
            1f,
            0f,
            true,
        )
        // Together with the takeIf above, cutting happens only when the view has strictly more
        // lines than the span allows.
        if (textView.lineCount <= ellipsisSpan.lineCount) {
            return
        }
        val lineStart = staticLayout.getLineStart(ellipsisSpan.lineCount - 1)
        val lineEnd = staticLayout.getLineEnd(ellipsisSpan.lineCount - 1)
        var actual: String = staticLayout.text.subSequence(0, lineEnd).toString()
        // Every occurrence of mark is removed from the kept prefix, so the span's text appears
        // only inside append, at the end.
        actual = actual.replace(mark, "", false)
        builder.append(actual)
        val append: String = Util.d("") + mark
        builder.append(append)
        // Measures only from lineStart onward, that is, the last kept line plus append. For
        // example, with a 200 px limit, a 190 px line and a 30 px append, characters are removed
        // until the total is at most 200.
        var lineWidth = measureText(staticLayout.paint, builder, lineStart, builder.length)
        // Drop characters just before the appended suffix until the last line fits
        while (lineWidth > constraintWidth) {
            // The character just before append is removed on each pass; the loop also stops once
            // no kept character is left.
            val deleteIndex = builder.length - append.length - 1
            if (deleteIndex < 0) {
                break
            }
            builder.delete(deleteIndex, deleteIndex + 1)
            lineWidth = measureText(textView.paint, builder, lineStart, builder.length)
        }
        textView.maxLines = ellipsisSpan.lineCount
        textView.text = builder
    }

    fun doOmitOneLine(textView: TextView) {
        // Repeats the single-line guard because this method is public and can be called without
        // doOmit.
        if (textView.lineCount == 1) return
        val curText = textView.text
        val spans = (curText as? Spanned)?.getSpans(
            0, (curText as? Spanned)?.length ?: 0,
            EllipsisMarkSpan::class.java
        ) ?: return
        if (spans.isEmpty()) return
        val expectTextWidth: Int =
            textView.measuredWidth - textView.paddingStart - textView.paddingEnd
        if (expectTextWidth <= 0) return
        // sourcePart collects the fixed text outside the marked ranges, contentPart collects each
        // range's text, and contentRange holds each range's start and end in the original text.
        val sourcePart = mutableListOf<String>()
        val contentPart = mutableListOf<String>()
        val contentRange = mutableListOf<Pair<Int, Int>>()
        var end = 0
        spans.forEach { span ->
            val start = (curText as? Spanned)?.getSpanStart(span) ?: 0
            end = (curText as? Spanned)?.getSpanEnd(span) ?: 0
            contentRange += Pair(start, end)
            // Adds the gap between the previous range's end (0 for the first range) and this start
            // as fixed text; adjacent ranges add no gap.
            if (start > (contentRange.getOrNull(contentRange.lastIndex - 1)?.second
                    ?: 0)
            ) {
                sourcePart += curText.subSequence(
                    contentRange.getOrNull(contentRange.lastIndex - 1)?.second ?: 0,
                    start
                ).toString()
            }
            contentPart += curText.subSequence(start, end).toString()

            if (span == spans.last() && end < curText.length) {
                sourcePart += curText.subSequence(end, curText.length).toString()
            }
        }
        val sumWidth = sourcePart.fold(0f) { acc, s ->
            acc + measureWidth(s, textView)
        }
        // Splits the remaining width equally. For example, a 300 px width, 180 px of fixed text
        // and 3 spans gives 120 / 3 = 40 px per range.
        val perContentWidth = (expectTextWidth - sumWidth) / spans.size
        // When the fixed text alone fills the width, each range longer than one character becomes
        // its first character plus the Util.d result.
        if (perContentWidth <= 0) {
            var idx = 0
            spans.forEachIndexed { i, _ ->
                val item = contentPart[idx]
                contentPart[idx] = (if (item.length <= 1) {
                    item
                } else {
                    //截掉原本的内容拼接默认值
                    item.substring(0, 1) + Util.d("")
                })

                idx++
            }
        } else {
            //如果全部宽度够分还是正常的 分糖模型 超过基准线的进行将长度削掉
            val suffixMark: String = Util.d("")
            val suffixMarkLength = measureWidth(suffixMark, textView)
            val contentLength = mutableMapOf<Int, Int>()
            var idx = 0
            contentPart.forEach {
                val i = measureWidth(it, textView).toInt()
                val minWidth = spans[idx].minWidth
                // Only ranges wider than both their minWidth and the equal share are queued for
                // trimming. With a 40 px share and widths of 60 (minWidth 0), 30, and 50 (minWidth
                // 80), only the first is queued.
                if (i > minWidth && i > perContentWidth) {
                    contentLength.put(idx, i)
                }
                idx++
            }
            var nextStart = true
            while (nextStart) {
                if (contentLength.isEmpty()) break
                // Each round trims the widest queued range by one character. Each round either
                // removes a range from the queue or shortens it, so the loop ends.
                val maxPair = contentLength.maxByOrNull {
                    it.value
                } ?: break
                val maxKey = maxPair.key
                val lastMax = contentLength[maxKey]!!

                val deleteIdx = maxKey
                val str = contentPart[deleteIdx]
                contentLength.remove(deleteIdx)
                if (str.length <= 1) {
                    //极短
                    contentPart[deleteIdx] = str.plus(suffixMark)
                } else {
                    val lastSub = str.substring(0, str.length - 1)
                    val lastWidth = measureWidth(lastSub, textView)
                    // If the text one character shorter plus suffixMark fits under the share, it
                    // is finalized with suffixMark. Otherwise it goes back in the queue with its
                    // new width.
                    if (lastWidth.toInt() + suffixMarkLength < perContentWidth) {
                        contentPart[deleteIdx] = lastSub.plus(suffixMark)
                    } else {
                        contentPart[deleteIdx] = lastSub
                        contentLength[deleteIdx] = lastWidth.toInt()
                    }
                }
                nextStart = contentLength.isNotEmpty()
            }
        }
        // Rebuilds the text from the original gaps and tail plus the replacement strings. The
        // replacements are plain strings, so those ranges carry no spans afterwards.
        val assemble = SpannableStringBuilder()
        var oldPosition = 0
        var partPosition = 0
        spans.forEach { span ->
            val spanStart = contentRange[partPosition].first
            val spanEnd = contentRange[partPosition].second
            if (spanStart > oldPosition) {
                assemble.append(curText.subSequence(oldPosition, spanStart))
            }
            assemble.append(contentPart[partPosition])
            if (span == spans.last() && spanEnd < curText.length) {
                assemble.append(curText.subSequence(spanEnd, curText.length))
            }
            oldPosition = spanEnd
            partPosition += 1
        }
        textView.text = assemble
    }

    fun measureWidth(str: String, textView: TextView): Float {
        return textView.paint.measureText(str)
    }

    private fun measureText(paint: TextPaint, text: CharSequence, start: Int, end: Int): Float {
        // Clamps both offsets into 0..length and orders them before measuring, and returns 0 if
        // measuring throws.
        val ps = max(0, start.coerceAtMost(text.length))
        val pe = max(0, end.coerceAtMost(text.length))
        return kotlin.runCatching { paint.measureText(text, min(ps, pe), max(ps, pe)) }.getOrNull() ?: 0f
    }
}
