/*
 * Chooses the span for each list item from the props set by ListItemNodeVisitor. A BULLET type
 * gives a bullet span at its nesting level. Any other type gives an ordered span labelled with its
 * number. Both spans use LIST_FONT_HEIGHT for line height. Items inside block quotes use a theme
 * copy with a different list item color.
 */
package com.netease.gl.service.base.markdown.listitem

import com.netease.gl.service.base.markdown.paragraph.QuoteAndParagraphSpanFactory
import com.netease.xcrash.Util
import io.noties.markwon.core.CoreProps
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.RenderProps
import io.noties.markwon.SpanFactory
import io.noties.markwon.core.MarkwonTheme

class DsListItemBlockFactory : SpanFactory {
    /**
     * Built on the first quoted item and then reused for this factory's life, so it keeps the
     * theme that config had at that moment.
     */
    private var hasBlockQuoteParentItemTheme: MarkwonTheme? = null
    override fun getSpans(config: MarkwonConfiguration, props: RenderProps): Any? =
        (props.get(QuoteAndParagraphSpanFactory.HAS_BLOCKQUOTE_PARENT_PROP) ?: false).let {
            val itemTheme = if (it) {
                if (hasBlockQuoteParentItemTheme == null) {
                    hasBlockQuoteParentItemTheme = MarkwonTheme
                        .builder(config.theme())
                        .listItemColor(0x80283248.toInt())
                        .build()
                }
                hasBlockQuoteParentItemTheme!!
            } else {
                config.theme()
            }
            // require throws if the visitor did not set the item type.
            if (CoreProps.ListItemType.BULLET == CoreProps.LIST_ITEM_TYPE.require(props)) {
                DsBulletListItemSpan(LIST_FONT_HEIGHT, itemTheme, CoreProps.BULLET_LIST_ITEM_LEVEL.require(props))
            } else {
                DsOrderedListItemSpan(
                    LIST_FONT_HEIGHT,
                    itemTheme,
                    CoreProps.ORDERED_LIST_ITEM_NUMBER.require(props).toString() + Util.d("")
                )
            }
        }
}
