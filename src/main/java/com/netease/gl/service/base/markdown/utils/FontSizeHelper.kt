/*
 * Builds a table of line heights in pixels for each text size and supplies a lambda that rescales
 * font metrics to those heights. The top-level values are built the first time this file is
 * touched, so AppProfile's context must be ready by then.
 */
package com.netease.gl.service.base.markdown.utils

import android.graphics.Paint
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.markdown.BotMarkdownRenderer

val FONT_SIZE_2_HEIGHT = mapOf(
    20 to DisplayUtil.dip2px(AppProfile.getContext(), 28f),
    18 to DisplayUtil.dip2px(AppProfile.getContext(), 26f),
    16 to DisplayUtil.dip2px(AppProfile.getContext(), 24f),
    15 to DisplayUtil.dip2px(AppProfile.getContext(), 22f),
    14 to DisplayUtil.dip2px(AppProfile.getContext(), 22f),
    13 to DisplayUtil.dip2px(AppProfile.getContext(), 20f),
)

val DEFAULT_FONT_SIZE_16_HEIGHT = DisplayUtil.dip2px(AppProfile.getContext(), 24f)

/**
 * 根据字体大小, 重新设置行高.
 */
val FONT_HEIGHT_SETTER: (CharSequence, Int, Int, Int, Int, Paint.FontMetricsInt?, Int) -> Unit =
    { text: CharSequence, start: Int, end: Int, spanstartv: Int, v: Int, fm: Paint.FontMetricsInt?, textSize: Int ->
        fm?.also {
            // The metrics are left untouched only when ascent equals top and both equal the
            // negative default image size.
            if (it.ascent != it.top || it.ascent != -BotMarkdownRenderer.DEFAULT_IMG_SIZE) {
                // Text sizes that are not in the map fall back to the 24dp height.
                val lineHeight = FONT_SIZE_2_HEIGHT[textSize] ?: DEFAULT_FONT_SIZE_16_HEIGHT
                // The gap is split evenly above and below the text. For example, a lineHeight of
                // 66 and a glyph height of 50 give an extra of 8, so ascent and descent each grow
                // by 8. An odd gap loses one pixel to integer division.
                val extra = (lineHeight - (it.descent - it.ascent)) / 2
                it.descent += extra
                it.ascent -= extra
                it.top = it.ascent
                it.bottom = it.descent
            }
        }
    }
