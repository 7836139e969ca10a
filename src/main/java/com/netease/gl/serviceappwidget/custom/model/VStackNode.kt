/*
 * Vertical container node with an alignment, copied into a new node of the same type.
 */
package com.netease.gl.serviceappwidget.custom.model

import com.netease.xcrash.Util

/**
 * 垂直容器节点
 * @param alignment 对齐方式
 */
data class VStackNode(
    override val type: String = Util.d(""),
    val alignment: String? = null
) : TemplateViewNode() {
    public override fun deepCopy(): InnerViewNode {
        val result = VStackNode(type, alignment)
        // This carries over the template id, then deep copies of the child views.
        copyBaseTemplateProperties(result)
        result.businessParams = businessParams?.deepCopy()
        return result
    }
}
