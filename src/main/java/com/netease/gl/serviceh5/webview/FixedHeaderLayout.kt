/*
 * Supplies a web view layout, the string Util.d returns for its literal.
 */
package com.netease.gl.serviceh5.webview

import com.netease.xcrash.Util

class FixedHeaderLayout : IWebViewLayoutProvider {
    override fun layout(): String {
        return Util.d("")
    }
}
