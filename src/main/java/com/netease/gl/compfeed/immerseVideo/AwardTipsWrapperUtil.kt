/*
 * Builds one tip listing tomorrow's awards from a list of AwardTipsWrapper entries, then sizes the
 * TextView to fit it. Each award's icon and name are appended, separated by spaces, and icon
 * matches become 16dp centered images. The first 5 characters are tinted with the TaskPanel
 * colour. The width is estimated from the names alone plus a fixed image width per award.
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
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * 任务面板&奖品&签到卡片角标字符串构造工具类
 */
object AwardTipsWrapperUtil {
    fun getTomorrowAwardTipString(textView: TextView, taskPanel: TaskPanel?, awardList: List<AwardTipsWrapper>): SpannableString {
        var tipsStr = Util.d("")
        var tipsStrAppend = Util.d("")
        // Both strings start from the Util.d value. tipsStr holds icon plus name and is displayed;
        // tipsStrAppend holds names only and is measured, because icons are drawn as fixed-width
        // images. The final trim drops the trailing space. An empty list leaves just the starting
        // value.
        awardList.forEach {
            tipsStr += "${it.icon}${it.name} "
            tipsStrAppend += "${it.name} "
        }
        tipsStr = tipsStr.trim()
        tipsStrAppend = tipsStrAppend.trim()
        val span = SpannableString(tipsStr)
        val p = Pattern.compile(Util.d(""))
        val matcher: Matcher = p.matcher(tipsStr)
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
        try {
            val color = taskPanel?.tipsTextColor.parseToColor()
            // The colour range is fixed at 5 characters. A colour parse failure or a string
            // shorter than 5 characters is caught and only logged.
            span.setSpan(ForegroundColorSpan(color), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        } catch (err: Exception) {
            err.printStackTrace()
        }

        //计算长度
        val layoutParams = textView.layoutParams
        val msgWidth = textView.paint?.measureText(tipsStrAppend)?.toInt() ?: 0
        val iconWidth = DisplayUtil.dip2px(textView.context, 16f)
        val spaceWidth = DisplayUtil.dip2px(textView.context, 24f)
        // Suppose two awards whose names measure 60px, and dip2px gives 32px for 16dp, 48px for
        // 24dp and 478px for 239dp. The width is then 32*2+60+48 = 172 < 478, so 172 is applied.
        // At or above the cap, the width is left unchanged.
        val resWidth = iconWidth * awardList.size + msgWidth + spaceWidth
        val maxWidth = DisplayUtil.dip2px(textView.context, 239f)
        if (resWidth < maxWidth) {
            layoutParams?.width = resWidth
            textView.layoutParams = layoutParams
        }
        return span
    }
}
