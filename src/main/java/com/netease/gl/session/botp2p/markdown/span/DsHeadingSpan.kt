/*
 * Styles markdown headings by level: levels 1 and 2 get 20 and 18 sp, every other level 16 sp,
 * always bold, with a fixed color. The paint changes are applied both when measuring and when
 * drawing. Line height is set by two shared helpers, which run in a fixed order on the same font
 * metrics.
 */
package com.netease.gl.session.botp2p.markdown.span

import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.text.style.LineHeightSpan
import android.text.style.MetricAffectingSpan
import androidx.annotation.IntRange
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.session.botp2p.markdown.HEADING_LINE_EXTRA_CHOOSE_HEIGHT
import com.netease.gl.session.botp2p.markdown.HEADING_LINE_FONT_HEIGHT
import com.netease.xcrash.Util

class DsHeadingSpan(@IntRange(from = 1, to = 6) val level: Int) : MetricAffectingSpan(), LineHeightSpan {
  override fun chooseHeight(
    sequence: CharSequence?,
    start: Int,
    end: Int,
    spanstartv: Int,
    v: Int,
    fmi: Paint.FontMetricsInt?
  ) {
    if (fmi == null) return
    // The font-height step runs first and gets the level's sp size; the extra-height step then
    // works on the metrics it left. For example, level 3 passes 16.
    HEADING_LINE_FONT_HEIGHT(
      sequence,
      start,
      end,
      spanstartv,
      v,
      fmi,
      getTextSizeValue()
    )
    HEADING_LINE_EXTRA_CHOOSE_HEIGHT(
      sequence,
      start,
      end,
      spanstartv,
      v,
      fmi
    )
  }

  /**
   * Maps heading level to size in sp; any level without an entry falls back to otherTextSize.
   */
  private val headerLevel2TextSize = mapOf(
    1 to 20,
    2 to 18
  )

  private val otherTextSize = 16

  private fun getTextSizeValue(): Int = headerLevel2TextSize[level] ?: otherTextSize

  /**
   * The sp size is turned into pixels through the app context on each call. Fake bold is used
   * instead of a bold typeface.
   */
  private fun apply(paint: TextPaint) {
    val textSize = headerLevel2TextSize[level] ?: otherTextSize
    paint.run {
      setTextSize(DisplayUtil.sp2px(AppProfile.getContext(), textSize.toFloat()).toFloat())
      setColor(Color.parseColor(Util.d("")))
      isFakeBoldText = true
    }
  }

  override fun updateDrawState(tp: TextPaint) {
    apply(tp)
  }

  /**
   * Calling the same apply here as in updateDrawState keeps the measured width and metrics
   * matching the drawn text.
   */
  override fun updateMeasureState(textPaint: TextPaint) {
    apply(textPaint)
  }
}
