/*
 * Builds a SpannableStringBuilder from a title, with every bracketed token that contains no
 * whitespace overlaid by the image span from FeedContentUtil.getImageSpan. The text itself is
 * unchanged; each span covers its token's characters. Tokens for which no span comes back remain
 * plain text. A null title, or any exception during matching or span creation, yields null.
 */
package com.netease.gl.compfeed.feed.util

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import java.util.regex.Pattern

object TitleImageSpanHelper {

    /**
     * 构建正则表达式，用于匹配特殊表情占位符
     */
    private fun buildImagePattern(): Pattern? {
        // The lazy quantifier makes "[a][b]" match twice rather than once. "[a b]" does not match,
        // because of the space.
        return Pattern.compile("(\\[[^\\s]+?\\])")
    }

    /**
     * 创建包含表情图片的 SpannableStringBuilder
     *
     * @param context 上下文
     * @param title 原始标题文本
     * @return 处理后的文本，如果解析失败返回 null
     */
    fun createTitleWithImages(context: Context, title: String?): SpannableStringBuilder? {
        if (title == null) return null

        return try {
            val stringTitle = title

            // 构建一个文本，将文本中的表情占位符替换为资源图片
            val titleSpannable = SpannableStringBuilder(stringTitle)

            val imagePattern = buildImagePattern() ?: return null
            val imageMatcher = imagePattern.matcher(stringTitle) ?: return null

            var start = 0
            // find(start) resets the matcher and searches from start. Moving start to the end of
            // each match continues after the previous token.
            while (imageMatcher.find(start)) {
                val group = imageMatcher.group()
                val startPos = imageMatcher.start()
                val endPos = imageMatcher.end()
                start = endPos

                // 使用 FeedContentUtil.getImageSpan() 获取表情图片的 ImageSpan
                val imageSpan = FeedContentUtil.getImageSpan(context, group, false)
                if (imageSpan != null) {
                    // Exclusive bounds keep text inserted at either edge outside the span.
                    titleSpannable.setSpan(
                        imageSpan,
                        startPos,
                        endPos,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            titleSpannable
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
