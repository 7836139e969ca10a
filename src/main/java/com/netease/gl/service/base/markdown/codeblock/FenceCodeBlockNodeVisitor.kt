package com.netease.gl.service.base.markdown.codeblock

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import gh.j_2
import gh.u_2
import td.l_2

class FenceCodeBlockNodeVisitor : l_2.c {
    fun visit(visitor: l_2, node: j_2) {
        if (PatchProxy.proxy(
                arrayOf<Any>(visitor, node),
                this,
                changeQuickRedirect,
                false,
                88298,
                arrayOf<Class<*>>(l_2::class.java, j_2::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        visitor.b(node)
        val literal: String = node.r() ?: ""
        visitor.builder().d(literal)
        visitor.e(node, visitor.builder().length - literal.length)
        visitor.y(node)
    }

    override fun visit(visitor: l_2?, node: u_2?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(visitor, node),
                this,
                changeQuickRedirect,
                false,
                88299,
                arrayOf<Class<*>>(l_2::class.java, u_2::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        visit(visitor!!, node as j_2)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
