/*
 * Renders a fenced code block by appending its raw literal into Markwon's shared builder, with no
 * language handling or extra formatting. It then applies whatever spans Markwon resolves for
 * FencedCodeBlock over exactly that appended range. The typed visit does the work, and the untyped
 * visitNode overload only casts and forwards to it. Each method first asks the Robust patch proxy,
 * and skips its body when a patch installed in changeQuickRedirect handles the call.
 */
package com.netease.gl.service.base.markdown.codeblock

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.commonmark.node.FencedCodeBlock
import org.commonmark.node.Node
import io.noties.markwon.MarkwonVisitor

class FenceCodeBlockNodeVisitor : MarkwonVisitor.NodeVisitor<FencedCodeBlock> {
    override fun visit(visitor: MarkwonVisitor, node: FencedCodeBlock) {
        if (PatchProxy.proxy(
                arrayOf<Any>(visitor, node),
                this,
                changeQuickRedirect,
                false,
                88298,
                arrayOf<Class<*>>(MarkwonVisitor::class.java, FencedCodeBlock::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        visitor.blockStart(node)
        // A null literal becomes an empty string, so the span range below is simply zero-length
        // instead of failing.
        val literal: String = node.getLiteral() ?: ""
        visitor.builder().append(literal)
        // The span start is where the literal began, e.g. builder length 40 after appending a
        // 12-character literal gives start 28.
        visitor.setSpansForNode(node, visitor.builder().length - literal.length)
        visitor.blockEnd(node)
    }

    @JvmName("visitNode")
    fun visit(visitor: MarkwonVisitor?, node: Node?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(visitor, node),
                this,
                changeQuickRedirect,
                false,
                88299,
                arrayOf<Class<*>>(MarkwonVisitor::class.java, Node::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Throws ClassCastException for a node that is not a FencedCodeBlock and
        // NullPointerException for a null visitor.
        visit(visitor!!, node as FencedCodeBlock)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
