/*
 * An ordered list item span that also implements LineHeightSpan. The number label is drawn by
 * OrderedListItemSpan, and every chooseHeight call is forwarded to the given callback.
 */
package com.netease.gl.service.base.markdown.listitem

import android.graphics.Paint
import android.text.style.LineHeightSpan
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.core.spans.OrderedListItemSpan

class DsOrderedListItemSpan(
    private val chooseHeightSpanCallback:
        (text: CharSequence?, start: Int, end: Int, spanstartv: Int, lineHeight: Int, fm: Paint.FontMetricsInt?) -> Unit,
    theme: MarkwonTheme,
    number: String
) : OrderedListItemSpan(
    theme, number
), LineHeightSpan {
    override fun chooseHeight(
        text: CharSequence?,
        start: Int,
        end: Int,
        spanstartv: Int,
        lineHeight: Int,
        fm: Paint.FontMetricsInt?
    ) {
        // The callback changes fm in place; this method returns nothing.
        chooseHeightSpanCallback.invoke(text, start, end, spanstartv, lineHeight, fm)
    }
}
