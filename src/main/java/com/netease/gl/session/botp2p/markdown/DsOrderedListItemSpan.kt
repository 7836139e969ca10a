/*
 * Makes Markwon's ordered-list item span also act as a LineHeightSpan, handing each line-height
 * request to a function supplied when the span is built.
 */
package com.netease.gl.session.botp2p.markdown

import android.graphics.Paint
import android.text.style.LineHeightSpan
import io.noties.markwon.core.spans.OrderedListItemSpan
import io.noties.markwon.core.MarkwonTheme

class DsOrderedListItemSpan(
    private val chooseHeightSpanCallback: (
        text: CharSequence?, start: Int, end: Int,
        spanstartv: Int, v: Int, fm: Paint.FontMetricsInt?
    ) -> Unit,
    theme: MarkwonTheme,
    number: String
) : OrderedListItemSpan(theme, number), LineHeightSpan {
    override fun chooseHeight(
        text: CharSequence?, start: Int, end: Int,
        spanstartv: Int, v: Int, fm: Paint.FontMetricsInt?

    ) {
        // Passes every argument through unchanged, so any change to the font metrics happens only
        // inside the callback.
        chooseHeightSpanCallback(text, start, end, spanstartv, v, fm)
    }
}
