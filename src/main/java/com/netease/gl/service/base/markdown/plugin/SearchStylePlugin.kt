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

import node.BlockQuoteNode
import node.CodeBlockNode
import node.HeadingNode
import node.LinkNode
import node.ListItemNode
import node.ParagraphNode
import node.ThematicBreakNode

import render.AbstractMarkdownPlugin
import render.MarkdownVisitor
import render.RenderConfig
import render.RenderProps
import render.SpanFactory
import render.SpansFactory

import theme.ThemeConfig

class SearchStylePlugin : AbstractMarkdownPlugin() {

    private val nodeSpacingHandler = NodeSpacingBlockHandler(MarkdownRenderScene.SEARCH)

    override fun configureSpansFactory(builder: SpansFactory.Builder) {
        builder
            .add(HeadingNode::class.java, HeadingSpanFactory())
            .add(ParagraphNode::class.java, QuoteAndParagraphSpanFactory())
            .add(LinkNode::class.java, object : SpanFactory {
                override fun getSpans(configuration: RenderConfig, props: RenderProps): Any {
                    return ReplaceContentToLinkSpan(Util.d(""))
                }
            })
            .add(BlockQuoteNode::class.java, DsBlockQuoteSpanFactory())
            .add(CodeBlockNode::class.java, FencedCodeBlockSpanFactory())
            .add(ThematicBreakNode::class.java, DsThematicBreakSpanFactory())
            .add(ListItemNode::class.java, DsListItemBlockFactory())
    }


    override fun configureTheme(builder: ThemeConfig.Builder) {
        builder.buildWithScene(MarkdownRenderScene.SEARCH)
    }

    override fun configureVisitor(builder: MarkdownVisitor.VisitorBuilder) {
        builder.addBlockHandler(nodeSpacingHandler)
        builder.addVisitor(BlockQuoteNode::class.java, ParagraphInQuoteNodeVisitor())
        builder.addVisitor(CodeBlockNode::class.java, FenceCodeBlockNodeVisitor())
        builder.addVisitor(ListItemNode::class.java, ListItemNodeVisitor())
        builder.addVisitor(ParagraphNode::class.java, ParagraphNodeVisitor())
    }

    companion object {

        const val LINK_REPLACEMENT_TEXT = ""

        const val IMAGE_REPLACEMENT_TEXT = ""
    }

}
