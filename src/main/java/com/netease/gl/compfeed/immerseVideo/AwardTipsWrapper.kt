/*
 * Builds styled tip strings for a TextView and resizes the view to fit them. Each tip is built
 * from the icon, name and remaining count (count minus appliedCount). Regex matches in the tip
 * become centered image spans loaded through URLImageParser, and the view width is then set from
 * the measured text. Both builders follow the same sequence: build the string, match, span,
 * measure and set the width. The properties are mutable and are read at call time, so set them
 * before calling a builder.
 */
package com.netease.gl.compfeed.immerseVideo

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.parseToColor
import com.netease.gl.service.base.ui.widget.imageSpan.CenteredImageSpan
import com.netease.gl.serviceact.bean.act.immerse.TaskPanel
import com.netease.xcrash.Util
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * 任务面板&奖品&签到卡片角标字符串构造
 */
class AwardTipsWrapper(
    var icon: String? = null,
    var name: String? = null,
    var text: String? = null,
    var count: Int = 0,
    var appliedCount: Int = 0,
    var awardTipType: AwardTipType = AwardTipType.Today
) {
    /**
     * Today tips embed the remaining count and Tomorrow tips omit it. Any other type yields an
     * empty string, so no image spans are added and the colour range ends at 0.
     */
    fun toPanelTipsSpannableString(textView: TextView, taskPanel: TaskPanel?): SpannableString {
        val tipsStr = when (awardTipType) {
            AwardTipType.Today -> {
                "${Util.d("")}$icon${(count - appliedCount)}$name"
            }
            AwardTipType.Tomorrow -> {
                "${Util.d("")}$icon$name"
            }
            else -> ""
        }
        val span = SpannableString(tipsStr)
        val p = Pattern.compile(Util.d(""))
        val matcher: Matcher = p.matcher(tipsStr)
        // For each match containing the Util.d marker, the first and last characters are stripped
        // and the rest is used as the image source. The match range is then drawn as a 16dp
        // centered image. The callback invalidates and relayouts the view so it is redrawn when
        // the parser calls back.
        while (matcher.find()) {
            matcher.group().apply {
                if (!contains(Util.d(""))) return@apply
                val src = substring(1, length - 1)
                val glideImageParser = URLImageParser(textView.context, DisplayUtil.dip2px(textView.context, 16f)) {
                    textView.invalidate()
                    textView.requestLayout()
                }.getDrawable(src)
                span.setSpan(CenteredImageSpan(glideImageParser), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        // The colour covers a fixed prefix of 6 characters for Today and 5 for Tomorrow,
        // regardless of the actual text.
        val endIndex = when (awardTipType) {
            AwardTipType.Today -> 6
            AwardTipType.Tomorrow -> 5
            else -> 0
        }
        // Any exception from parsing the colour or from setSpan (for example an end index beyond
        // the string length) only prints a stack trace, and the span is returned uncoloured.
        try {
            val color = taskPanel?.tipsTextColor.parseToColor()
            span.setSpan(ForegroundColorSpan(color), 0, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        } catch (err: Exception) {
            err.printStackTrace()
        }

        //计算长度
        val layoutParams = textView.layoutParams
        // Measures the tip with the first occurrence of the Util.d marker removed; a null paint
        // gives 0. Adding 40dp gives the target width, which is applied only when it is below
        // 239dp. Otherwise the current layout width is kept.
        val msgWidth = textView.paint?.measureText(tipsStr.substringBefore(Util.d("")) + tipsStr.substringAfter(Util.d("")))?.toInt() ?: 0
        val resWidth = DisplayUtil.dip2px(textView.context, 40f) + msgWidth
        val maxWidth = DisplayUtil.dip2px(textView.context, 239f)
        if (resWidth < maxWidth) {
            layoutParams?.width = resWidth
            textView.layoutParams = layoutParams
        }
        return span
    }

    /**
     * Sign-card variant: it uses getShowRemainCount for the count, 18dp images and no colour span.
     */
    fun toSignTipsSpannableString(textView: TextView): SpannableString {
        val tipsStr = "$icon${getShowRemainCount()}$name"
        val span = SpannableString(tipsStr)
        val p = Pattern.compile(Util.d(""))
        val matcher: Matcher = p.matcher(tipsStr)
        while (matcher.find()) {
            matcher.group().apply {
                if (!contains(Util.d(""))) return@apply
                val src = substring(1, length - 1)
                val glideImageParser = URLImageParser(textView.context, DisplayUtil.dip2px(textView.context, 18f)) {
                    textView.invalidate()
                    textView.requestLayout()
                }.getDrawable(src)
                span.setSpan(CenteredImageSpan(glideImageParser), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        //计算长度
        val layoutParams = textView.layoutParams
        val msgWidth = textView.paint?.measureText(tipsStr.substringBefore(Util.d("")) + tipsStr.substringAfter(Util.d("")))?.toInt() ?: 0
        val spaceWidth = DisplayUtil.dip2px(textView.context, 24f)
        val resWidth = spaceWidth + msgWidth
        // Unlike the panel tip, the width is always set to the measured text plus 24dp, with no
        // upper cap.
        layoutParams?.width = resWidth
        textView.layoutParams = layoutParams
        return span
    }

    /**
     * Returns the remaining count as text. With count 25000 and appliedCount 3000 the result is
     * 22000, which exceeds 10000, so the quotient 2.2 is formatted by the Util.d pattern using
     * FLOOR rounding. Values of 10000 or less, including negatives, stay plain integers. A
     * formatting exception also leaves the plain integer.
     */
    fun getShowRemainCount(): String {
        var countReal = count - appliedCount
        var countShould = countReal.toString()
        if (countReal > 10000) {
            try {
                val df = DecimalFormat(Util.d(""))
                df.roundingMode = RoundingMode.FLOOR
                countShould = df.format(1f * countReal / 10000)
                countShould += ""
            } catch (e: Exception) {
            }
        }
        return countShould
    }
}
