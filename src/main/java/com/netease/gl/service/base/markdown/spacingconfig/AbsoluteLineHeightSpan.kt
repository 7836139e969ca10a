package com.netease.gl.service.base.markdown.spacingconfig

import android.graphics.Paint
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.LineHeightSpan
import com.netease.gl.service.base.markdown.table.TablePlaceHolderSpan

/**
 * Stretches or shrinks the line's font metrics evenly so the line is as tall as the span's size.
 * Lines that hold a table placeholder are left unchanged.
 */
class AbsoluteLineHeightSpan(size: Int) : AbsoluteSizeSpan(size), LineHeightSpan {

    override fun chooseHeight(
        text: CharSequence,
        start: Int,
        end: Int,
        spanstartv: Int,
        lineHeight: Int,
        fm: Paint.FontMetricsInt?
    ) {
        if (fm != null) {
            if (text is Spanned) {
                if (text.getSpans(start, end, TablePlaceHolderSpan::class.java).isNotEmpty()) {
                    return
                }
            }
            val ascent = fm.descent - fm.ascent
            val targetHeight = size
            val difference = targetHeight - ascent
            val d = difference / 2

            fm.descent += d
            fm.ascent -= d
            fm.top = fm.ascent
            fm.bottom = fm.descent
        }
    }
}
