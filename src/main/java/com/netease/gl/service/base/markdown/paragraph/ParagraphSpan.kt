/*
 * Paragraph span that sets the text color and an sp-based text size on both the measure and draw
 * paints, and adjusts line height through FONT_HEIGHT_SETTER using the same sp size.
 */
package com.netease.gl.service.base.markdown.paragraph

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.LineHeightSpan
import android.text.style.MetricAffectingSpan
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.markdown.utils.FONT_HEIGHT_SETTER

class ParagraphSpan(private val textSizeValue: Int, private val paragraphTextColor: Int) : MetricAffectingSpan(), LineHeightSpan {

    /**
     * Shared by both paint callbacks so measured and drawn text use the same size; the sp value is
     * converted to pixels on every call.
     */
    private fun apply(tp: TextPaint) {
        tp.color = paragraphTextColor
        tp.textSize = DisplayUtil.sp2px(AppProfile.getContext(), textSizeValue.toFloat()).toFloat()
    }


    override fun chooseHeight(
        text: CharSequence?,
        start: Int,
        end: Int,
        spanstartv: Int,
        lineHeight: Int,
        fm: Paint.FontMetricsInt?
    ) {
        if (fm != null)
            FONT_HEIGHT_SETTER(text ?: "", start, end, spanstartv, lineHeight, fm, textSizeValue)
    }

    override fun updateDrawState(tp: TextPaint) {
        apply(tp)
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        apply(textPaint)
    }
}
