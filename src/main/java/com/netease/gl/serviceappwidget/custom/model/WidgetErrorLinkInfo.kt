/*
 * Adds a mutable url to an error state, which createUrl overrides can compute after construction.
 */
package com.netease.gl.serviceappwidget.custom.model

open class WidgetErrorLinkInfo(
    button: String?,
    background: String? = null,
    tips: String? = null,
    action: String? = null,
    ext : String? = null,
    var url: String? = null
): WidgetErrorInfo(button = button, background = background, tips = tips, action = action, ext = ext) {
    /**
     * Does nothing here, leaving url as passed in; only subclass overrides fill it.
     */
    open suspend fun createUrl() {

    }
}
