/*
 * Supplies Markwon list item spans whose lines are padded to a fixed height, and tints list items
 * inside block quotes. The top-level lambdas are chooseHeight callbacks that resize a line by
 * editing FontMetricsInt in place. The factory chooses a bullet or an ordered span from the list
 * type render prop and gives both LIST_FONT_HEIGHT. The quote theme is built once per factory
 * instance, on first need, and then reused.
 */
package com.netease.gl.session.botp2p.markdown

import android.graphics.Paint
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.session.botp2p.markdown.span.DEFAULT_FONT_SIZE_16_HEIGHT
import com.netease.gl.session.botp2p.markdown.span.FONT_SIZE_2_HEIGHT
import com.netease.gl.session.botp2p.markdown.span.ParagraphInQuoteSpan
import com.netease.gl.session.botp2p.markdown.span.QuoteAndParagraphSpanFactory
import com.netease.xcrash.Util
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.RenderProps
import io.noties.markwon.SpanFactory
import io.noties.markwon.core.CoreProps
import io.noties.markwon.core.MarkwonTheme

/**
 * 8dp in pixels, computed once from the application context.
 */
val HEADING_LINE_EXTRA_PADDING_BOTTOM = DisplayUtil.dip2px(AppProfile.getContext(), 8f)

val HEADING_LINE_EXTRA_CHOOSE_HEIGHT = { _: CharSequence?, _: Int, _: Int, _: Int, _: Int, fm: Paint.FontMetricsInt? ->
    if (fm != null) {
        // Only descent grows, so the extra space lands below the heading line.
        fm.descent += HEADING_LINE_EXTRA_PADDING_BOTTOM
    }
}

val HEADING_LINE_FONT_HEIGHT =
    { _: CharSequence?, _: Int, _: Int, _: Int, _: Int, fm: Paint.FontMetricsInt?, blockLevel: Int ->
        if (fm != null) {
            val curHeight = fm.descent - fm.ascent
            // Falls back to the 16sp height when blockLevel has no entry.
            val targetHeight = FONT_SIZE_2_HEIGHT.getOrElse(blockLevel) { DEFAULT_FONT_SIZE_16_HEIGHT }
            // Integer division splits the gap evenly above and below; e.g. current 40, target 51
            // gives 5 on each side and a 50 px line. A line taller than the target gets a negative
            // value and shrinks.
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
        // E.g. current 44, target 56 gives 6 added to descent and 6 subtracted from ascent.
        val extraPadding = (targetHeight - curHeight) / 2
        fm.descent += extraPadding
        fm.ascent -= extraPadding
    }
}

class DsListItemBlockFactory : SpanFactory {
    // 引用块内列表项使用的主题，首次需要时创建
    private var hasBlockQuoteParentItemTheme: MarkwonTheme? = null

    override fun getSpans(configuration: MarkwonConfiguration, props: RenderProps): Any? {

        // A missing prop counts as not inside a block quote.
        val hasBlockQuoteParent =
            props.get(QuoteAndParagraphSpanFactory.HAS_BLOCKQUOTE_PARENT_PROP) ?: false
        val theme = if (hasBlockQuoteParent) {
            // The quote theme copies whichever configuration theme is present on first need, and
            // later calls on this factory reuse it.
            if (hasBlockQuoteParentItemTheme == null) {
                hasBlockQuoteParentItemTheme =
                    MarkwonTheme.builder(configuration.theme()).listItemColor(ParagraphInQuoteSpan.textColor)
                        .build()
            }
            hasBlockQuoteParentItemTheme!!
        } else configuration.theme()

        // require throws if the list type is absent, and every type other than BULLET gets the
        // ordered span.
        return when (CoreProps.LIST_ITEM_TYPE.require(props)) {
            CoreProps.ListItemType.BULLET -> DsBulletListItemSpan(LIST_FONT_HEIGHT, theme, CoreProps.BULLET_LIST_ITEM_LEVEL.require(props))
            else -> {
                // The ordered label is the item number followed by a fixed suffix string.
                DsOrderedListItemSpan(LIST_FONT_HEIGHT,
                    theme,
                    "${CoreProps.ORDERED_LIST_ITEM_NUMBER.require(props)}${Util.d("")}")
            }
        }
    }
}
