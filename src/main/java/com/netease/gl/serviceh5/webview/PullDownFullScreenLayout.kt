package com.netease.gl.serviceh5.webview

import com.netease.xcrash.Util

class PullDownFullScreenLayout : IWebViewLayoutProvider {

    override fun layout(): String = Util.d("")
}
