/*
 * Adds a function template id that is copied before the shared container properties.
 */
package com.netease.gl.serviceappwidget.custom.model

sealed class TemplateViewNode : ViewGroupNode() {
    var functionTemplateId: String? = null

    fun copyBaseTemplateProperties(newInstance: TemplateViewNode) {
        newInstance.functionTemplateId = this.functionTemplateId
        copyBaseViewGroupProperties(newInstance)
    }
}
