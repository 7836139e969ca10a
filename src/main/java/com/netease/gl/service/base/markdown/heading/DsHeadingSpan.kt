/*
 * Styles a markdown heading by setting a size, a fixed dark color and fake bold on the paint for
 * both measuring and drawing, and fits line height to that same size through FONT_HEIGHT_SETTER.
 * The size comes from the map, keyed by heading level.
 */
package com.netease.gl.service.base.markdown.heading

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.LineHeightSpan
import android.text.style.MetricAffectingSpan
import androidx.annotation.IntRange
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.markdown.utils.FONT_HEIGHT_SETTER

class DsHeadingSpan(
  /**
   * @return level of this heading (from 1 to 6 inclusive)
   */
  @IntRange(from = 1, to = 6) val level: Int,
  private val headerLevel2TextSize: Map<Int, Int>,
  private val otherTextSize: Int
) : MetricAffectingSpan(), LineHeightSpan {

  private val textSizeValue: Int
    get() {
      // Levels not in the map use otherTextSize. For example, level 5 with a map holding only 1 to
      // 3 gets otherTextSize.
      val size = headerLevel2TextSize[level] ?: otherTextSize
      return size
    }

  override fun chooseHeight(
    text: CharSequence?,
    start: Int,
    end: Int,
    spanStartV: Int,
    lineHeight: Int,
    fm: Paint.FontMetricsInt?
  ) {
    // Line metrics are adjusted to the heading's text size
    if (fm != null) {
      FONT_HEIGHT_SETTER(
        text ?: "", start, end, spanStartV, lineHeight, fm, textSizeValue
      )
    }
  }

  override fun updateDrawState(tp: TextPaint) {
    apply(tp)
  }

  /**
   * Making the same paint changes while measuring as while drawing keeps layout widths in line
   * with the drawn text.
   */
  override fun updateMeasureState(tp: TextPaint) {
    apply(tp)
  }

  private fun apply(tp: TextPaint) {
    val size = headerLevel2TextSize[level] ?: otherTextSize
    // The stored size is treated as sp and converted to pixels with the app context.
    tp.textSize = DisplayUtil.sp2px(AppProfile.getContext(), size.toFloat()).toFloat()
    tp.color = 0xFF17171B.toInt()
    tp.isFakeBoldText = true
  }
}
