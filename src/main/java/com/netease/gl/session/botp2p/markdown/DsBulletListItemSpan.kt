package com.netease.gl.session.botp2p.markdown

import android.graphics.Paint
import android.text.style.LineHeightSpan
import androidx.annotation.IntRange
import ob.a_2
import qb.b_2

class DsBulletListItemSpan(
    private val chooseHeightSpanCallback: (CharSequence?, Int, Int, Int, Int, Paint.FontMetricsInt?) -> Unit,
    theme: a_2, @IntRange(from = 0) level: Int
) : b_2(theme, level), LineHeightSpan {
    override fun chooseHeight(
        text: CharSequence?, start: Int, end: Int, spanstartv: Int, v: Int,
        fm: Paint.FontMetricsInt?
    ) {
        chooseHeightSpanCallback.invoke(text, start, end, spanstartv, v, fm);
    }
}
