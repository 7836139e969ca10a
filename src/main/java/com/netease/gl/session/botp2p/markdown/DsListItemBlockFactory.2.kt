package com.netease.gl.session.botp2p.markdown

import android.graphics.Paint
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.session.botp2p.markdown.span.DEFAULT_FONT_SIZE_16_HEIGHT
import com.netease.gl.session.botp2p.markdown.span.FONT_SIZE_2_HEIGHT

val HEADING_LINE_EXTRA_PADDING_BOTTOM = DisplayUtil.dip2px(AppProfile.getContext(), 8f)

val HEADING_LINE_EXTRA_CHOOSE_HEIGHT = { _: CharSequence?, _: Int, _: Int, _: Int, _: Int, fm: Paint.FontMetricsInt? ->
    if (fm != null) {
        fm.descent += HEADING_LINE_EXTRA_PADDING_BOTTOM
    }
}

val HEADING_LINE_FONT_HEIGHT =
    { _: CharSequence?, _: Int, _: Int, _: Int, _: Int, fm: Paint.FontMetricsInt?, blockLevel: Int ->
        if (fm != null) {
            val curHeight = fm.descent - fm.ascent
            val targetHeight = FONT_SIZE_2_HEIGHT.getOrElse(blockLevel) { DEFAULT_FONT_SIZE_16_HEIGHT }
            val extraPadding = (targetHeight - curHeight) / 2
            fm.descent += extraPadding
            fm.ascent -= extraPadding
        }
    }

val LIST_FONT_HEIGHT = { _: CharSequence?, _: Int, _: Int, _: Int, _: Int, fm: Paint.FontMetricsInt? ->
    if (fm != null) {
        // Center the line box within the default 16sp line height
        val curHeight = fm.descent - fm.ascent
        val targetHeight = DEFAULT_FONT_SIZE_16_HEIGHT
        val extraPadding = (targetHeight - curHeight) / 2
        fm.descent += extraPadding
        fm.ascent -= extraPadding
    }
}
