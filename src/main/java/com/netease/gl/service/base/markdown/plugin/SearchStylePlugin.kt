/*
 * Sets up Markwon rendering for the search scene with the same node types, span factories and
 * visitors as the IM plugin, using the SEARCH theme and spacing. Links are the exception: no link
 * resolver is set, and each Link node gets a ReplaceContentToLinkSpan instead of a link span.
 * There is no beforeSetText hook, so sibling views of the TextView are never removed between
 * renders.
 */
package com.netease.gl.service.base.markdown.plugin

import com.netease.gl.service.base.markdown.codeblock.FenceCodeBlockNodeVisitor
import com.netease.gl.service.base.markdown.codeblock.FencedCodeBlockSpanFactory
import com.netease.gl.service.base.markdown.config.MarkdownRenderScene
import com.netease.gl.service.base.markdown.heading.HeadingSpanFactory
import com.netease.gl.service.base.markdown.listitem.DsListItemBlockFactory
import com.netease.gl.service.base.markdown.listitem.ListItemNodeVisitor
import com.netease.gl.service.base.markdown.paragraph.ParagraphInQuoteNodeVisitor
import com.netease.gl.service.base.markdown.paragraph.ParagraphNodeVisitor
import com.netease.gl.service.base.markdown.paragraph.QuoteAndParagraphSpanFactory
import com.netease.gl.service.base.markdown.quote.DsBlockQuoteSpanFactory
import com.netease.gl.service.base.markdown.searchimage.ReplaceContentToLinkSpan
import com.netease.gl.service.base.markdown.spacingconfig.NodeSpacingBlockHandler
import com.netease.gl.service.base.markdown.thematicbreak.DsThematicBreakSpanFactory
import com.netease.gl.service.base.markdown.theme.buildWithScene
import com.netease.xcrash.Util

import org.commonmark.node.BlockQuote
import org.commonmark.node.FencedCodeBlock
import org.commonmark.node.Heading
import org.commonmark.node.Link
import org.commonmark.node.ListItem
import org.commonmark.node.Paragraph
import org.commonmark.node.ThematicBreak

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.RenderProps
import io.noties.markwon.SpanFactory
import io.noties.markwon.MarkwonSpansFactory

import io.noties.markwon.core.MarkwonTheme

class SearchStylePlugin : AbstractMarkwonPlugin() {

    /**
     * One instance shared by all renders of this plugin; the SEARCH scene selects its block
     * spacing.
     */
    private val nodeSpacingHandler = NodeSpacingBlockHandler(MarkdownRenderScene.SEARCH)

    override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
        builder
            .setFactory(Heading::class.java, HeadingSpanFactory())
            .setFactory(Paragraph::class.java, QuoteAndParagraphSpanFactory())
            .setFactory(Link::class.java, object : SpanFactory {
                // Ignores configuration and props and builds a new span for every Link node, so
                // each link is styled the same whatever its target.
                override fun getSpans(configuration: MarkwonConfiguration, props: RenderProps): Any {
                    return ReplaceContentToLinkSpan(Util.d(""))
                }
            })
            .setFactory(BlockQuote::class.java, DsBlockQuoteSpanFactory())
            .setFactory(FencedCodeBlock::class.java, FencedCodeBlockSpanFactory())
            .setFactory(ThematicBreak::class.java, DsThematicBreakSpanFactory())
            .setFactory(ListItem::class.java, DsListItemBlockFactory())
    }


    override fun configureTheme(builder: MarkwonTheme.Builder) {
        builder.buildWithScene(MarkdownRenderScene.SEARCH)
    }

    override fun configureVisitor(builder: MarkwonVisitor.Builder) {
        // Adds spacing between block nodes for the search scene.
        builder.blockHandler(nodeSpacingHandler)
        // Each call is keyed by node class, so registering ListItem before Paragraph gives the
        // same result as the reverse order.
        builder.on(BlockQuote::class.java, ParagraphInQuoteNodeVisitor())
        builder.on(FencedCodeBlock::class.java, FenceCodeBlockNodeVisitor())
        builder.on(ListItem::class.java, ListItemNodeVisitor())
        builder.on(Paragraph::class.java, ParagraphNodeVisitor())
    }

    /**
     * Compile-time constants that Kotlin inlines at each place they are used.
     */
    companion object {

        const val LINK_REPLACEMENT_TEXT = ""

        const val IMAGE_REPLACEMENT_TEXT = ""
    }

}
