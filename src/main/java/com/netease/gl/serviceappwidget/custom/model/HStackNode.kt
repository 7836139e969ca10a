/*
 * Template node holding a type and an optional alignment. deepCopy keeps both values, copies the
 * inherited template fields through copyBaseTemplateProperties and gives the copy its own
 * businessParams, unless PatchProxy answers through changeQuickRedirect.
 */
package com.netease.gl.serviceappwidget.custom.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util

/**
 * As a data class, its equals, hashCode and copy look only at type and alignment, never at
 * inherited fields.
 */
data class HStackNode(
    override val type: String = Util.d(""), val alignment: String? = null
) : TemplateViewNode() {
    override fun deepCopy(): InnerViewNode {
        return PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            HStackNode.changeQuickRedirect,
            false,
            101498,
            arrayOf<Class<*>>(),
            InnerViewNode::class.java
        ).let {
            if (it.isSupported) {
                return@deepCopy it.result as InnerViewNode
            }
            HStackNode(type, alignment).also { node ->
                copyBaseTemplateProperties(node)
                node.businessParams = businessParams?.deepCopy()
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
