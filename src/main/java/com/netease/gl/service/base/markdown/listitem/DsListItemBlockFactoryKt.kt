/*
 * A line-height callback used by both list item spans. It resizes a line's font metrics to
 * DEFAULT_FONT_SIZE_16_HEIGHT and centres the change. It leaves fm alone when fm is null, when the
 * line text matches the Util.d value, or when the metrics match an image line of DEFAULT_IMG_SIZE.
 */
@file:JvmName("DsListItemBlockFactoryKt")

package com.netease.gl.service.base.markdown.listitem

import android.graphics.Paint
import com.netease.gl.service.base.markdown.BotMarkdownRenderer
import com.netease.gl.service.base.markdown.utils.DEFAULT_FONT_SIZE_16_HEIGHT
import com.netease.xcrash.Util

val LIST_FONT_HEIGHT: (text: CharSequence?, start: Int, end: Int, spanstartv: Int, lineHeight: Int, fm: Paint.FontMetricsInt?) -> Unit =
    { text, start, end, spanstartv, lineHeight, fm ->
        when {
            fm == null -> {
            }
            text?.subSequence(start, end).toString() == Util.d("9g==\n") -> {}
            fm.ascent == fm.top && fm.ascent == -BotMarkdownRenderer.DEFAULT_IMG_SIZE -> {
            }
            else -> ((DEFAULT_FONT_SIZE_16_HEIGHT - (fm.descent - fm.ascent)) / 2).let {
                // 将符号的上下高度修改为字的高度
                fm.descent += it
                fm.bottom = fm.descent
                // For example, with a target of 22 and descent 5, ascent -13 (height 18), the
                // value is 2, giving descent 7 and ascent -15. Integer division drops one pixel
                // from an odd difference.
                fm.ascent -= it
                fm.top = fm.ascent
            }
        }
    }
