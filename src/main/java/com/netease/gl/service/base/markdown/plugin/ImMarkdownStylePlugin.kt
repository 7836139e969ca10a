package com.netease.gl.service.base.markdown.plugin

import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.view.children

import com.netease.gl.service.base.markdown.codeblock.FenceCodeBlockNodeVisitor
import com.netease.gl.service.base.markdown.codeblock.FencedCodeBlockSpanFactory
import com.netease.gl.service.base.markdown.config.MarkdownRenderScene
import com.netease.gl.service.base.markdown.heading.HeadingSpanFactory
import com.netease.gl.service.base.markdown.link.DsLinkResolver
import com.netease.gl.service.base.markdown.link.LinkSpanFactory
import com.netease.gl.service.base.markdown.listitem.DsListItemBlockFactory
import com.netease.gl.service.base.markdown.listitem.ListItemNodeVisitor
import com.netease.gl.service.base.markdown.paragraph.ParagraphInQuoteNodeVisitor
import com.netease.gl.service.base.markdown.paragraph.ParagraphNodeVisitor
import com.netease.gl.service.base.markdown.paragraph.QuoteAndParagraphSpanFactory
import com.netease.gl.service.base.markdown.quote.DsBlockQuoteSpanFactory
import com.netease.gl.service.base.markdown.spacingconfig.NodeSpacingBlockHandler
import com.netease.gl.service.base.markdown.table.MarkdownNodeView
import com.netease.gl.service.base.markdown.thematicbreak.DsThematicBreakSpanFactory
import com.netease.gl.service.base.markdown.theme.buildWithScene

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
import render.SpansFactory

import theme.ThemeConfig

open class ImMarkdownStylePlugin : AbstractMarkdownPlugin() {

    private val nodeSpacingHandler = NodeSpacingBlockHandler(MarkdownRenderScene.IM)

    /**
     * 检查新文本是否包含旧文本
     * 用于判断是流式追加还是完全覆盖
     */
    private fun isPrefix(old: Spanned, new: Spanned): Boolean {
        val oldStr = old.toString()
        val newStr = new.toString()
        return newStr.contains(oldStr, ignoreCase = false)
    }

    private fun removeAllMarkdownNodeViews(textView: TextView) {
        val parent = textView.parent as? ViewGroup ?: return
        if (parent is FrameLayout && parent.childCount > 1) {
            parent.children
                .filterIsInstance<MarkdownNodeView>()
                .toList()
                .forEach { view -> parent.removeView(view as? View) }
        }
    }

    override fun beforeSetText(textView: TextView, newSpanned: Spanned) {
        val oldSpanned = textView.text as? Spanned
        if (oldSpanned == null) {
            return
        }

        // 如果新文本更短或不包含旧文本（即完全覆盖），则清理所有 MarkdownNodeView
        val shouldClear = newSpanned.length < oldSpanned.length || !isPrefix(oldSpanned, newSpanned)
        if (shouldClear) {
            removeAllMarkdownNodeViews(textView)
        }
    }

    override fun configureConfiguration(builder: RenderConfig.Builder) {
        builder.addLinkResolver(DsLinkResolver())
    }

    override fun configureSpansFactory(builder: SpansFactory.Builder) {
        builder
            .add(HeadingNode::class.java, HeadingSpanFactory())
            .add(ParagraphNode::class.java, QuoteAndParagraphSpanFactory())
            .add(LinkNode::class.java, LinkSpanFactory())
            .add(BlockQuoteNode::class.java, DsBlockQuoteSpanFactory())
            .add(CodeBlockNode::class.java, FencedCodeBlockSpanFactory())
            .add(ThematicBreakNode::class.java, DsThematicBreakSpanFactory())
            .add(ListItemNode::class.java, DsListItemBlockFactory())
    }

    override fun configureTheme(builder: ThemeConfig.Builder) {
        builder.buildWithScene(MarkdownRenderScene.IM)
    }

    override fun configureVisitor(builder: MarkdownVisitor.VisitorBuilder) {
        builder.addBlockHandler(nodeSpacingHandler)
        builder.addVisitor(BlockQuoteNode::class.java, ParagraphInQuoteNodeVisitor())
        builder.addVisitor(CodeBlockNode::class.java, FenceCodeBlockNodeVisitor())
        builder.addVisitor(ParagraphNode::class.java, ParagraphNodeVisitor())
        builder.addVisitor(ListItemNode::class.java, ListItemNodeVisitor())
    }

}
