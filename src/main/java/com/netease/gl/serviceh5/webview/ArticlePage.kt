/*
 * Supplies a web view page, the string Util.d returns for its literal.
 */
package com.netease.gl.serviceh5.webview

import com.netease.xcrash.Util

class ArticlePage : IWebViewPageProvider {
    override fun page(): String {
        return Util.d("")
    }
}
