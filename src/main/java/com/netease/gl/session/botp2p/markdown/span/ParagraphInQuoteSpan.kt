/*
 * Styles text inside a block quote with a fixed color, a 13 sp size and, on API 28 and up, a
 * normal sans-serif typeface. Line height is pinned to a fixed value plus padding. The paint is
 * changed the same way for measuring and drawing, so layout and rendering agree.
 */
package com.netease.gl.session.botp2p.markdown.span

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.text.TextPaint
import android.text.style.LineHeightSpan
import android.text.style.MetricAffectingSpan
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.xcrash.StringDecrept

class ParagraphInQuoteSpan : MetricAffectingSpan(), LineHeightSpan {
  companion object {

    /**
     * Parsed once when the class loads and shared by all instances.
     */
    val textColor: Int = Color.parseColor(StringDecrept.de(""))
  }

  private val textSize = DisplayUtil.sp2px(AppProfile.getContext(), 13f).toFloat()
  private val paddingSize = DisplayUtil.sp2px(AppProfile.getContext(), 5f).toInt()
  /**
   * Example: at density 2, 20dp is 40px, and 40 / 1.5 truncates to 26px.
   */
  private val fixedLineHeight = (DisplayUtil.dip2px(AppProfile.getContext(), 20f) / 1.5f).toInt()

  private fun update(tp: TextPaint?) {
    tp?.color = textColor
    tp?.textSize = textSize
    // The three-argument Typeface.create exists only from API 28, so older devices keep the
    // default typeface.
    if (Build.VERSION.SDK_INT >= 28) {
      tp?.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL, false)
    }
  }

  override fun updateDrawState(tp: TextPaint?) {
    update(tp)
  }

  override fun updateMeasureState(textPaint: TextPaint) {
    update(textPaint)
  }

  override fun chooseHeight(
    sequence: CharSequence?,
    start: Int,
    end: Int,
    spanstartv: Int,
    v: Int,
    fm: Paint.FontMetricsInt?
  ) {
    if (fm != null) {
      // Stretch the line to the fixed height plus padding, split evenly above and below
      val originHeight = fm.descent - fm.ascent
      // Example: fixed height 26, padding 10 and an original height of 30 give an extra of 6, so
      // each side moves 3. An odd extra loses 1px to integer division. If the original is taller,
      // a negative extra shrinks the line.
      val extraSpace = fixedLineHeight - originHeight + paddingSize
      fm.descent += extraSpace / 2
      fm.ascent -= extraSpace / 2
    }
  }
}
