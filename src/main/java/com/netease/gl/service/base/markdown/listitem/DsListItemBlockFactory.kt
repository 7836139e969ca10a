package com.netease.gl.service.base.markdown.listitem

import com.netease.gl.service.base.markdown.paragraph.QuoteAndParagraphSpanFactory
import com.netease.xcrash.Util
import io.noties.markwon.core.CoreProps
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.RenderProps
import io.noties.markwon.SpanFactory
import io.noties.markwon.core.MarkwonTheme

class DsListItemBlockFactory : SpanFactory {
    private var hasBlockQuoteParentItemTheme: MarkwonTheme? = null
    override fun getSpans(config: MarkwonConfiguration, props: RenderProps): Any? =
        (props.a(QuoteAndParagraphSpanFactory.HAS_BLOCKQUOTE_PARENT_PROP) ?: false).let {
            val itemTheme = if (it) {
                if (hasBlockQuoteParentItemTheme == null) {
                    hasBlockQuoteParentItemTheme = MarkwonTheme
                        .wrap(config.theme())
                        .setColor(0x80283248.toInt())
                        .build()
                }
                hasBlockQuoteParentItemTheme!!
            } else {
                config.theme()
            }
            if (CoreProps.ListItemType.BULLET == CoreProps.LIST_ITEM_TYPE.d(props)) {
                DsBulletListItemSpan(LIST_FONT_HEIGHT, itemTheme, CoreProps.BULLET_LIST_ITEM_LEVEL.d(props))
            } else {
                DsOrderedListItemSpan(
                    LIST_FONT_HEIGHT,
                    itemTheme,
                    CoreProps.ORDERED_LIST_ITEM_NUMBER.d(props).toString() + Util.d("")
                )
            }
        }
}
