package com.netease.gl.service.base.markdown.summary

import org.commonmark.node.AbstractVisitor
import org.commonmark.node.Code
import org.commonmark.node.HardLineBreak
import org.commonmark.node.Image
import org.commonmark.node.Node
import org.commonmark.node.SoftLineBreak
import org.commonmark.node.Text
import org.commonmark.parser.Parser

/** A markdown text as the one-line plain summary a list row shows: the text of its nodes, marks dropped. */
object MarkdownSummaryFormatter {

    private val parser: Parser by lazy { Parser.builder().build() }

    @JvmStatic
    fun toSummary(markdown: String?): String {
        if (markdown.isNullOrBlank()) {
            return ""
        }
        val out = StringBuilder()
        parser.parse(markdown).accept(object : AbstractVisitor() {
            override fun visit(text: Text) {
                out.append(text.literal)
            }

            override fun visit(code: Code) {
                out.append(code.literal)
            }

            override fun visit(softLineBreak: SoftLineBreak) {
                out.append(' ')
            }

            override fun visit(hardLineBreak: HardLineBreak) {
                out.append(' ')
            }

            override fun visit(image: Image) {
                // An image is left out of the summary with its alt text.
            }

            override fun visitChildren(parent: Node) {
                super.visitChildren(parent)
                if (parent.next != null && parent.parent != null && parent.parent.parent == null) {
                    out.append(' ')
                }
            }
        })
        return out.toString().replace(Regex("\\s+"), " ").trim()
    }
}
