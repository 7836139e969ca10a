/*
 * Draws a markdown thematic break as a filled horizontal bar centred vertically in its line,
 * styled by the Markwon theme on a copy of the layout's paint. The span paints the bar through the
 * leading-margin callback, reports a zero margin so indentation is unchanged, and resizes its line
 * in chooseHeight.
 */
package com.netease.gl.service.base.markdown.thematicbreak

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.Layout
import android.text.style.LeadingMarginSpan
import android.text.style.LineHeightSpan

import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.ui.util.DisplayUtil

import io.noties.markwon.core.MarkwonTheme

class DsThematicBreakSpan(private val theme: MarkwonTheme) : LeadingMarginSpan, LineHeightSpan {
    private val rect = Rect()
    private val paint = Paint()

    override fun drawLeadingMargin(c: Canvas, p: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int, text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout) {
        val centerY = top + (bottom - top) / 2
        paint.set(p)
        theme.applyThematicBreakStyle(paint)
        val lineWidth = paint.strokeWidth
        // The stroke width is rounded to whole pixels, then halved and rounded again; e.g. width
        // 3.0 gives 3, half 1.5, rounded 2, so the bar spans centerY-2 to centerY+2.
        val finalLineWidth = (lineWidth + 0.5f).toInt()
        val lineWidthHalf = finalLineWidth / 2f
        val finalLineWidthHalf = (lineWidthHalf + 0.5f).toInt()
        val left: Int
        val right: Int
        // When dir is not positive, the bar runs leftwards from x by the canvas width.
        if (dir > 0) {
            left = x
            right = c.width
        } else {
            right = x
            left = right - c.width
        }
        rect.set(left, centerY - finalLineWidthHalf, right, centerY + finalLineWidthHalf)
        c.drawRect(rect, paint)

    }

    override fun getLeadingMargin(first: Boolean): Int {
        return 0
    }

    // Adjusts ascent and descent so the line height becomes 1dp.
    override fun chooseHeight(text: CharSequence?, start: Int, end: Int, spanstartv: Int, lineHeight: Int, fm: Paint.FontMetricsInt?) {
        if (fm == null) return
        val h = DisplayUtil.dip2px(AppProfile.getContext(), 1f)
        val descent = fm.descent
        val ascent = fm.ascent
        val origin = descent - ascent
        // The height difference is split between ascent and descent; e.g. h=3, ascent -20, descent
        // 5: origin 25, fix -11, giving descent -6 and ascent -9, a height of 3.
        val fix = (h - origin) / 2
        fm.descent = descent + fix
        fm.ascent = ascent - fix
    }
}
