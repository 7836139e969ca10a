package com.netease.gl.session.botp2p.markdown.plugin

import android.graphics.Color
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.session.botp2p.markdown.DsListItemBlockFactory
import com.netease.gl.session.botp2p.markdown.span.DsBlockQuoteSpanFactory
import com.netease.gl.session.botp2p.markdown.span.DsLinkResolver
import com.netease.gl.session.botp2p.markdown.span.HeadingSpanFactory
import com.netease.gl.session.botp2p.markdown.span.LinkSpanFactory
import com.netease.gl.session.botp2p.markdown.span.QuoteAndParagraphSpanFactory
import com.netease.xcrash.Util
import node.BlockQuote
import node.Heading
import node.Link
import node.ListItem
import node.Paragraph
import node.Text
import render.MarkdownPlugin
import render.MarkdownVisitor
import render.RenderConfiguration
import render.RenderProps
import render.SpanFactory
import render.SpansFactory
import theme.MarkwonTheme

class ImMarkdownStylePlugin : MarkdownPlugin() {

    override fun configureSpansFactory(builder: SpansFactory.Builder) {
        builder.run {
            setFactory(Heading::class.java, HeadingSpanFactory())
            setFactory(Paragraph::class.java, QuoteAndParagraphSpanFactory())
            setFactory(Link::class.java, LinkSpanFactory())
            setFactory(BlockQuote::class.java, DsBlockQuoteSpanFactory())
            setFactory(ListItem::class.java, DsListItemBlockFactory())
            // plain text nodes get no spans
            setFactory(Text::class.java, object : SpanFactory {

                override fun getSpans(
                    configuration: RenderConfiguration,
                    props: RenderProps
                ): Any? {
                    return null
                }
            })
        }
    }

    override fun configureTheme(builder: MarkwonTheme.Builder) {
        builder.run {
            linkColor(Color.parseColor(Util.d("")))
            codeBackgroundColor(-1)
            blockQuoteColor(Color.parseColor(Util.d("")))
            blockQuoteWidth(16)
            blockMargin(DisplayUtil.dip2px(AppProfile.getContext(), 6 * 4f))
            thematicBreakColor(Color.parseColor(Util.d("")))
        }
    }

    override fun configureVisitor(builder: MarkdownVisitor.Builder) {
        builder.run {
            addHandler(HeadingForceNewLineHandler())
            setVisitor(BlockQuote::class.java, ParagraphInQuoteNodeVisitor())
        }
    }

    override fun configureConfiguration(builder: RenderConfiguration.Builder) {
        builder.run {
            linkResolver(DsLinkResolver())
        }
    }


}
