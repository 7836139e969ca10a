/*
 * Container node holding an ordered, mutable list of child nodes, plus overridable content and
 * image URL.
 */
package com.netease.gl.serviceappwidget.custom.model

sealed class ViewGroupNode : PlaceHolderViewNode() {
    override var content: String? = null

    override var imageUrl: String? = null
    val views: MutableList<InnerViewNode> = mutableListOf()

    fun copyBaseViewGroupProperties(newInstance: ViewGroupNode) {
        // Clearing first keeps the target from mixing its old children with the copied ones.
        newInstance.views.clear()
        newInstance.views.addAll(views.map { it.deepCopy() })
        copyBasePlaceHolderProperties(newInstance)
    }
}
