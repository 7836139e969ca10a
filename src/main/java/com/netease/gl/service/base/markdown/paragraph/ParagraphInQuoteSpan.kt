/*
 * Span for paragraph text inside a block quote: a fixed 16sp size and regular-weight sans-serif in
 * both measuring and drawing, plus a fixed color applied only when drawing.
 */
package com.netease.gl.service.base.markdown.paragraph

import android.graphics.Typeface
import android.os.Build
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.ui.util.DisplayUtil

class ParagraphInQuoteSpan: MetricAffectingSpan() {
    /**
     * Converted to pixels once, when the span is created.
     */
    private val textSize = DisplayUtil.sp2px(AppProfile.getContext(), 16f)

    override fun updateDrawState(tp: TextPaint?) {
        tp?.textSize = textSize.toFloat()
        // The weighted typeface call needs API 28; older devices keep the paint's existing
        // typeface.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            tp?.typeface = Typeface.create(Typeface.SANS_SERIF, 400, false)
        }
        tp?.color = textColor
    }

    override fun updateMeasureState(tp: TextPaint) {
        tp.textSize = textSize.toFloat()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            tp.typeface = Typeface.create(Typeface.SANS_SERIF, 400, false)
        }
    }


    companion object {
        const val textColor = 0x80283248.toInt()
    }

}
