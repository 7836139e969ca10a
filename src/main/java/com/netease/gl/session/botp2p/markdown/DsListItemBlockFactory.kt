package com.netease.gl.session.botp2p.markdown

import com.netease.gl.session.botp2p.markdown.span.ParagraphInQuoteSpan
import com.netease.gl.session.botp2p.markdown.span.QuoteAndParagraphSpanFactory
import com.netease.xcrash.Util
import io.noties.markwon.core.CoreProps
import nb.g_2
import nb.q_2
import nb.s_2
import ob.a_2

class DsListItemBlockFactory : s_2 {
    // 引用块内列表项使用的主题，首次需要时创建
    private var hasBlockQuoteParentItemTheme: a_2? = null

    override fun getSpans(configuration: g_2, props: q_2): Any? {

        val hasBlockQuoteParent =
            props.d(QuoteAndParagraphSpanFactory.HAS_BLOCKQUOTE_PARENT_PROP) ?: false
        val theme = if (hasBlockQuoteParent) {
            if (hasBlockQuoteParentItemTheme == null) {
                hasBlockQuoteParentItemTheme =
                    a_2.j(configuration.g()).H(ParagraphInQuoteSpan.textColor)
                        .z()
            }
            hasBlockQuoteParentItemTheme!!
        } else configuration.g()

        return when (CoreProps.a.d(props)) {
            CoreProps.ListItemType.BULLET -> DsBulletListItemSpan(LIST_FONT_HEIGHT, theme, CoreProps.b.d(props))
            else -> {
                DsOrderedListItemSpan(LIST_FONT_HEIGHT,
                    theme,
                    "${CoreProps.c.d(props)}${Util.d("")}")
            }
        }
    }
}
