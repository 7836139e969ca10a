package com.netease.gl.session.base.adapter.vh

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LineHeightSpan
import android.text.style.ReplacementSpan
import android.text.style.StyleSpan

import androidx.core.content.ContextCompat

import com.facebook.stetho.common.LogUtil
import com.netease.gl.business.common.event.ATagClickEvent
import com.netease.gl.business.sticker.utils.MoonUtil
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.gl.im.R
import com.netease.xcrash.Util

class MsgViewHolderTeamText(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) : MsgViewHolderText(adapter) {
    /**
     * Only its length is used, as the end of the version 1 heading spans.
     */
    val GROUP_CLOCK_TEXT = Util.d("")

    /**
     * Replaces one character with a thin horizontal rule across the line, giving that line a fixed
     * height of thickness plus padding.
     */
    class DividerLineSpan(private val context: Context) : ReplacementSpan() {
        
        private val lineColor: Int = ContextCompat.getColor(context, R.color.black_alpha_08)
        // With density 2, the padding is 6px and the thickness is 1px.
        private val verticalPadding = 3 * context.resources.displayMetrics.density
        private val lineThickness = 0.5f * context.resources.displayMetrics.density
        
        override fun getSize(
            paint: Paint,
            text: CharSequence?,
            start: Int,
            end: Int,
            fm: Paint.FontMetricsInt?
        ): Int {
            // Sets the line box to thickness plus padding on both sides: with the numbers above,
            // height 13 gives ascent -6 and descent 6 after integer division.
            fm?.let {
                val height = (lineThickness + 2 * verticalPadding).toInt()
                it.ascent = -height / 2
                it.descent = height / 2
                it.top = it.ascent
                it.bottom = it.descent
            }
            // The reported width stays that of the replaced character, though draw does not use
            // it.
            return paint.measureText(text, start, end).toInt()
        }
        
        override fun draw(
            canvas: Canvas,
            text: CharSequence?,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            // The paint is shared with the text layout, so its colour and stroke width are
            // restored after drawing.
            val originalColor = paint.color
            val originalThickness = paint.strokeWidth
            
            paint.color = lineColor
            paint.strokeWidth = lineThickness

            val centerY = (top + bottom) / 2f
            // The line starts at 0 rather than x and runs to the canvas width, so it spans the
            // whole text view.
            canvas.drawLine(0f, centerY, canvas.width.toFloat(), centerY, paint)
            
            paint.color = originalColor
            paint.strokeWidth = originalThickness
        }
    }

    /**
     * Rescales the font metrics of each covered line so its height equals the given pixel value,
     * keeping the ascent's share of the height.
     */
    class FirstLineHeightSpan(private val height: Int) : LineHeightSpan {
        override fun chooseHeight(
            text: CharSequence?,
            start: Int,
            end: Int,
            spanstartv: Int,
            v: Int,
            fm: Paint.FontMetricsInt?
        ) {
            fm?.let {
                val originalHeight = it.descent - it.ascent
                // A zero or negative height is left untouched, which avoids dividing by zero.
                if (originalHeight > 0) {
                    // Example: ascent -20, descent 5 and height 31 give ratio 1.24, ascent -24
                    // after truncation and descent 7, a 31px line.
                    val ratio = height / originalHeight.toFloat()
                    it.ascent = (it.ascent * ratio).toInt()
                    it.descent = it.ascent + height
                }
            }
        }
    }

    override fun getSpannableDisplayText(): SpannableString? {
        var body = MoonUtil.identifyFaceExpressionAndATagsWithEvent(
            context,
            bodyTextView,
            messageText,
            0, ATagClickEvent(message)
        )
        var bodyStr = SpannableString(body)
        // Styling runs only when a group clock is found and the body view exists, because
        // setGroupClockTextView needs that view's context.
        if (MoonUtil.isHasGroupClock(bodyStr) && bodyTextView != null) {
            if (isVersion2) {
                // Version 2 inserts text right after the first newline; the newline's index does
                // not change, so the heading spans still end there.
                var index = bodyStr.indexOf('\n')
                if (index != -1) {
                    bodyStr = SpannableString(SpannableStringBuilder(bodyStr).apply {
                        insert(index + 1, Util.d(""))
                    })
                }
            }
            setGroupClockTextView(bodyStr, bodyTextView.context, isMessageLayoutLeft())
        }
        return bodyStr
    }

    /**
     * isInMessage picks between the two version 1 styles. Any exception, such as a null context or
     * a span end past the text, is logged and the spans already set remain.
     */
    fun setGroupClockTextView(spannable: Spannable, context: Context?, isInMessage: Boolean) {
        try {
            // Without a newline, the whole text counts as the heading.
            var index = spannable.indexOf('\n')
            if (index == -1) {
                index = spannable.length
            }
            if(isVersion2) {
                // Heading size in pixels for the line-height span: at scaledDensity 3, 13sp is
                // 39px and the line becomes 46px.
                val size = (13 * context!!.resources.displayMetrics.scaledDensity).toInt()
                // The true flag makes 13 a dip size rather than pixels.
                val sizeSpan = AbsoluteSizeSpan(13, true)
                val styleSpan = StyleSpan(Typeface.BOLD)
                val heightSpan = FirstLineHeightSpan((size * 1.2f).toInt()) // 行高增加20%
                spannable.setSpan(sizeSpan, 0, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                spannable.setSpan(styleSpan, 0, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                spannable.setSpan(heightSpan, 0, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                // Only the first em dash is replaced by the divider.
                val lineIndex = spannable.indexOf("—")
                if(lineIndex != -1){
                    val dashSpan = DividerLineSpan(context)
                    spannable.setSpan(dashSpan,
                        lineIndex,
                        lineIndex+1,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }else {
                if (isInMessage) {
                    val color = ContextCompat.getColor(context!!, R.color.textColorEmphasize)
                    spannable.setSpan(
                        ForegroundColorSpan(color),
                        0,
                        GROUP_CLOCK_TEXT.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                } else {
                    // Outside message layouts, the heading is 16dip and bold instead of coloured.
                    val sizeSpan = AbsoluteSizeSpan(16, true)
                    val styleSpan = StyleSpan(Typeface.BOLD)
                    spannable.setSpan(
                        sizeSpan,
                        0,
                        GROUP_CLOCK_TEXT.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    spannable.setSpan(
                        styleSpan,
                        0,
                        GROUP_CLOCK_TEXT.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
        } catch (e: Exception) {
            LogUtil.e(Util.d(""), Util.d("") + e.message)
        }
    }


}
