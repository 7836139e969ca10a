/*
 * A template view node identified by a type string that can clone itself into a new ZStackNode.
 */
package com.netease.gl.serviceappwidget.custom.model

import com.netease.xcrash.Util

data class ZStackNode(
        override val type: String = Util.d(""),
) : TemplateViewNode() {
    /**
     * Copies the base template properties and copies businessParams through its own deepCopy,
     * leaving it null when the source has none.
     */
    override fun deepCopy(): InnerViewNode {
        val innerViewNode = ZStackNode(type)
        copyBaseTemplateProperties(innerViewNode)
        innerViewNode.businessParams = businessParams?.deepCopy()
        return innerViewNode
    }
}
