package com.netease.gl.service.base.markdown.paragraph

import gh.s_2
import gh.u_2
import gh.w_2
import io.noties.markwon.core.CoreProps
import td.l_2

class ParagraphNodeVisitor : l_2.c<u_2> {

    // a paragraph is in a tight list when its grandparent is a list marked as tight
    private fun isInTightList(paragraph: w_2): Boolean {
        paragraph.f().let { parent ->
            val grandparent = parent?.f()
            if (grandparent is s_2) return grandparent.n()
        }
        return false
    }

    override fun visit(visitor: l_2, node: u_2) {
        visit(visitor, node as w_2)
    }

    fun visit(visitor: l_2, paragraph: w_2) {
        val inTightList = isInTightList(paragraph)
        visitor.b(paragraph)
        val length = visitor.length()
        visitor.D(paragraph)
        CoreProps.f.e(visitor.g(), inTightList)
        visitor.x(paragraph, length)
        visitor.y(paragraph)
    }
}
