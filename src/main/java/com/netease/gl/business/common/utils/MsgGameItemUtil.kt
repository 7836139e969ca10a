/*
 * Rewrites tagged text into display text where each tag becomes clickable, colored text that
 * reports its link. convert runs one regex over the input, copying plain text and each tag's
 * display text into a builder. Along the way it records the display-text offsets and link of every
 * tag in ItemData. After all matches are consumed, it freezes the builder into a SpannableString.
 * It then puts a ClickableSpan and a ForegroundColorSpan over each recorded range, and a click
 * calls the supplied function with that item's link.
 */
package com.netease.gl.business.common.utils

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.netease.xcrash.Util
import java.util.regex.Pattern

object MsgGameItemUtil {

    /**
     * start and end are offsets in the built display text, not in the input, and end is exclusive.
     */
    data class ItemData(val start: Int, val end: Int, val id: String)

    fun convert(string: SpannableString?, atColor: Int, function: (String) -> Unit): SpannableString {
        /**
         * Null or empty input returns a new empty SpannableString, and the callback is never
         * attached.
         */
        if (string.isNullOrEmpty()) {
            return SpannableString("")
        }

        /**
         * Only the characters are used from here on, so spans already on the input are not carried
         * into the result.
         */
        val stringIn = string.toString()
        // 正则
        val tagPattern = Util.d("")
        // 正则匹配处理类
        val pattern = Pattern.compile(tagPattern)
        val matcher = pattern.matcher(stringIn)

        val displayTextBuilder = SpannableStringBuilder()
        var currentIndex = 0

        val items = mutableListOf<ItemData>()

        while (matcher.find()) { // 遍历匹配到的内容
            // A group that did not take part in the match is read as empty.
            val tag = matcher.group(1) ?: "" // 获取标签内容
            val link = matcher.group(2) ?: "" // 获取链接内容

            // 添加前面的普通文本
            val plainText = stringIn.substring(currentIndex, matcher.start())
            displayTextBuilder.append(plainText) // 一级标签之间的内容。

            // 添加标签内的文字内容
            val tagStart = displayTextBuilder.length
            val textToDisplay = "" + tag + ""
            displayTextBuilder.append(textToDisplay)
            val tagEnd = displayTextBuilder.length

            items.add(ItemData(tagStart, tagEnd, link))
            currentIndex = matcher.end()
        }

        // 添加剩余的普通文本
        displayTextBuilder.append(stringIn.substring(currentIndex))

        val spannableDisplayText = SpannableString(displayTextBuilder)
        items.forEach { item ->
            // 设置可点击属性
            val newCommentsClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    function.invoke(item.id)
                }
            }
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from joining the clickable or
            // colored range.
            spannableDisplayText.setSpan(
                newCommentsClickableSpan,
                item.start,
                item.end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            // 设置颜色
            spannableDisplayText.setSpan(
                ForegroundColorSpan(
                    atColor,
                ),
                item.start,
                item.end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        return spannableDisplayText
    }

}
