package com.netease.gl.serviceh5.webview

import com.netease.xcrash.Util

class DefaultLayout : IWebViewLayoutProvider {

    override fun layout(): String = Util.d("")
}
