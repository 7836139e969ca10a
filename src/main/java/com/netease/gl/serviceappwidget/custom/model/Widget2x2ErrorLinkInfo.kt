/*
 * An error state that also carries a mutable url, meant to be filled in by createUrl.
 */
package com.netease.gl.serviceappwidget.custom.model

open class Widget2x2ErrorLinkInfo(button: String?, background: String? = null, title: String? = null, tips: String? = null, action: String? = null, ext: String? = null, var url: String? = null): Widget2x2ErrorInfo(button, background, title, tips, action, ext) {
    /**
     * Does nothing here, so url keeps its constructor value unless a subclass overrides this.
     */
    open suspend fun createUrl() {}
}
