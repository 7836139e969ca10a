/*
 * Sets up Markwon rendering of Markdown for the IM scene: it plugs in one link resolver, a span
 * factory for each styled node type, the IM theme, custom node visitors and a shared block-spacing
 * handler. Markwon calls the configure methods while it builds its instance, then calls
 * beforeSetText on each render. When the new rendered text does not extend the text already in the
 * TextView, beforeSetText removes the MarkdownNodeView siblings of the TextView, so views left
 * from an earlier message do not stay on screen.
 */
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
import io.noties.markwon.MarkwonSpansFactory

import io.noties.markwon.core.MarkwonTheme

open class ImMarkdownStylePlugin : AbstractMarkwonPlugin() {

    /**
     * Created once per plugin and shared by every render of the Markwon instance built with it;
     * the IM scene sets the spacing it inserts between blocks.
     */
    private val nodeSpacingHandler = NodeSpacingBlockHandler(MarkdownRenderScene.IM)

    /**
     * 检查新文本是否包含旧文本
     * 用于判断是流式追加还是完全覆盖
     */
    private fun isPrefix(old: Spanned, new: Spanned): Boolean {
        // Compares only the plain characters, so a change in spans alone with the same text counts
        // as a match.
        val oldStr = old.toString()
        val newStr = new.toString()
        // Matches anywhere, not just at the start: old "ab" and new "xaby" gives true.
        return newStr.contains(oldStr, ignoreCase = false)
    }

    private fun removeAllMarkdownNodeViews(textView: TextView) {
        // With no ViewGroup parent there are no sibling views to clean up.
        val parent = textView.parent as? ViewGroup ?: return
        // Only a FrameLayout that holds something besides the TextView is searched.
        if (parent is FrameLayout && parent.childCount > 1) {
            // The matching children are copied with toList() before removal, so removeView does
            // not change the children sequence while it is being read.
            parent.children
                .filterIsInstance<MarkdownNodeView>()
                .toList()
                .forEach { view -> parent.removeView(view as? View) }
        }
    }

    /**
     * Runs before Markwon puts newSpanned into the TextView, while textView.text still holds the
     * previous render.
     */
    override fun beforeSetText(textView: TextView, newSpanned: Spanned) {
        val oldSpanned = textView.text as? Spanned
        // A TextView whose text is not a Spanned has no earlier render, so no views are removed.
        if (oldSpanned == null) {
            return
        }

        // 如果新文本更短或不包含旧文本（即完全覆盖），则清理所有 MarkdownNodeView
        val shouldClear = newSpanned.length < oldSpanned.length || !isPrefix(oldSpanned, newSpanned)
        if (shouldClear) {
            removeAllMarkdownNodeViews(textView)
        }
    }

    override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
        // Decides what happens when a rendered link is clicked.
        builder.linkResolver(DsLinkResolver())
    }

    override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
        // Each setFactory call replaces any factory already set for that node class, so a later
        // plugin can override these.
        builder
            .setFactory(Heading::class.java, HeadingSpanFactory())
            .setFactory(Paragraph::class.java, QuoteAndParagraphSpanFactory())
            .setFactory(Link::class.java, LinkSpanFactory())
            .setFactory(BlockQuote::class.java, DsBlockQuoteSpanFactory())
            .setFactory(FencedCodeBlock::class.java, FencedCodeBlockSpanFactory())
            .setFactory(ThematicBreak::class.java, DsThematicBreakSpanFactory())
            .setFactory(ListItem::class.java, DsListItemBlockFactory())
    }

    override fun configureTheme(builder: MarkwonTheme.Builder) {
        builder.buildWithScene(MarkdownRenderScene.IM)
    }

    override fun configureVisitor(builder: MarkwonVisitor.Builder) {
        // Every block node passes through this handler, which adds the scene's spacing between
        // blocks.
        builder.blockHandler(nodeSpacingHandler)
        // Visitors are keyed by node class, so the order of these calls does not affect output.
        builder.on(BlockQuote::class.java, ParagraphInQuoteNodeVisitor())
        builder.on(FencedCodeBlock::class.java, FenceCodeBlockNodeVisitor())
        builder.on(Paragraph::class.java, ParagraphNodeVisitor())
        builder.on(ListItem::class.java, ListItemNodeVisitor())
    }

}
