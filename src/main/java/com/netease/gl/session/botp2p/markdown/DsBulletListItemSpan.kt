/*
 * A Markwon bullet list item span that also takes part in line height layout. Bullet drawing stays
 * with BulletListItemSpan, and each chooseHeight call is passed unchanged to the supplied
 * callback, which edits the font metrics in place.
 */
package com.netease.gl.session.botp2p.markdown

import android.graphics.Paint
import android.text.style.LineHeightSpan
import androidx.annotation.IntRange
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.core.spans.BulletListItemSpan

class DsBulletListItemSpan(
    private val chooseHeightSpanCallback: (CharSequence?, Int, Int, Int, Int, Paint.FontMetricsInt?) -> Unit,
    theme: MarkwonTheme, @IntRange(from = 0) level: Int
) : BulletListItemSpan(theme, level), LineHeightSpan {
    override fun chooseHeight(
        text: CharSequence?, start: Int, end: Int, spanstartv: Int, v: Int,
        fm: Paint.FontMetricsInt?
    ) {
        // fm may be null here, so the callback has to handle that case itself.
        chooseHeightSpanCallback.invoke(text, start, end, spanstartv, v, fm);
    }
}
