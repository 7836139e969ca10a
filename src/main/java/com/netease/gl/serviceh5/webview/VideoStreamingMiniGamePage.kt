package com.netease.gl.serviceh5.webview

import com.netease.xcrash.Util

class VideoStreamingMiniGamePage : IWebViewPageProvider {

    override fun page(): String = Util.d("")
}
