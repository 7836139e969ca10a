/*
 * Markwon plugin that sets the markdown look in one place: it registers a span factory per
 * commonmark node type, sets theme colors and sizes, installs the heading line-break handler and
 * the block-quote visitor, and swaps in a custom link resolver. Markwon calls these configure
 * hooks while building its instance, so every render by that instance uses them. The block-quote
 * visitor marks nodes visited inside a quote with a render prop from QuoteAndParagraphSpanFactory,
 * the same factory registered here for paragraphs.
 */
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
import org.commonmark.node.BlockQuote
import org.commonmark.node.Heading
import org.commonmark.node.Link
import org.commonmark.node.ListItem
import org.commonmark.node.Paragraph
import org.commonmark.node.Text
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.RenderProps
import io.noties.markwon.SpanFactory
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.core.MarkwonTheme

class ImMarkdownStylePlugin : AbstractMarkwonPlugin() {

    override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
        builder.run {
            setFactory(Heading::class.java, HeadingSpanFactory())
            setFactory(Paragraph::class.java, QuoteAndParagraphSpanFactory())
            setFactory(Link::class.java, LinkSpanFactory())
            setFactory(BlockQuote::class.java, DsBlockQuoteSpanFactory())
            setFactory(ListItem::class.java, DsListItemBlockFactory())
            // plain text nodes get no spans
            setFactory(Text::class.java, object : SpanFactory {

                override fun getSpans(
                    configuration: MarkwonConfiguration,
                    props: RenderProps
                ): Any? {
                    return null
                }
            })
        }
    }

    override fun configureTheme(builder: MarkwonTheme.Builder) {
        builder.run {
            // Color.parseColor throws IllegalArgumentException for an unrecognized color string,
            // which would abort theme setup.
            linkColor(Color.parseColor(Util.d("")))
            codeBackgroundColor(-1)
            blockQuoteColor(Color.parseColor(Util.d("")))
            // Markwon reads this width as raw pixels, not converted from dp like the margin below,
            // so the bar looks thinner on denser screens.
            blockQuoteWidth(16)
            // 6 * 4f is 24, passed with the application context to DisplayUtil.dip2px, since the
            // theme's block margin is a pixel value.
            blockMargin(DisplayUtil.dip2px(AppProfile.getContext(), 6 * 4f))
            thematicBreakColor(Color.parseColor(Util.d("")))
        }
    }

    override fun configureVisitor(builder: MarkwonVisitor.Builder) {
        builder.run {
            // Registering a block handler replaces Markwon's default one, so the start and end
            // spacing of every block goes through HeadingForceNewLineHandler.
            blockHandler(HeadingForceNewLineHandler())
            // BlockQuote nodes use ParagraphInQuoteNodeVisitor instead of the default quote
            // visitor.
            on(BlockQuote::class.java, ParagraphInQuoteNodeVisitor())
        }
    }

    override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
        builder.run {
            linkResolver(DsLinkResolver())
        }
    }


}
