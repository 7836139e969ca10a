/*
 * Bundles the url, layout, page and host callback for one web view.
 */
package com.netease.gl.host.libs.cc

data class DsWebViewConfig(
    val url: String,
    val layout: String,
    val page: String,
    val callback: DsWebViewCallback
) {
    /**
     * Declared in the class body, so equals, hashCode, toString and copy ignore it.
     */
    var lifeCallback: LifeCallback? = null
}
