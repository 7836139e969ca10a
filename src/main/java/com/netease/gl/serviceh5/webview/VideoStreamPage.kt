/*
 * Page provider whose page() returns the string from Util.d.
 */
package com.netease.gl.serviceh5.webview

import com.netease.xcrash.Util

/**
 * 视频流页面
 */
class VideoStreamPage : IWebViewPageProvider {

    override fun page(): String = Util.d("")
}
