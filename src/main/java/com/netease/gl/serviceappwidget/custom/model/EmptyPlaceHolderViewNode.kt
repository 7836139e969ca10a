/*
 * Placeholder node whose type, content and imageUrl default to empty strings. deepCopy builds a
 * new node from those three values, copies the inherited placeholder fields through
 * copyBasePlaceHolderProperties, and then gives the copy its own businessParams.
 */
package com.netease.gl.serviceappwidget.custom.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class EmptyPlaceHolderViewNode(
    override val type: String = "",
    override var content: String? = "",
    override var imageUrl: String? = ""
) : PlaceHolderViewNode() {
    override fun deepCopy(): InnerViewNode {
        return PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            EmptyPlaceHolderViewNode.changeQuickRedirect,
            false,
            101491,
            arrayOf<Class<*>>(),
            InnerViewNode::class.java
        ).let {
            if (it.isSupported) {
                return@deepCopy it.result as InnerViewNode
            }
            EmptyPlaceHolderViewNode(type, content, imageUrl).also { node ->
                copyBasePlaceHolderProperties(node)
                // This is assigned after the base copy, so this copy is the value the new node
                // keeps.
                node.businessParams = businessParams?.deepCopy()
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
