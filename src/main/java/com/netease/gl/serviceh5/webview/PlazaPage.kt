/*
 * Page provider whose page() returns the string from Util.d.
 */
package com.netease.gl.serviceh5.webview

import com.netease.xcrash.Util

/**
 * 广场页面
 */
class PlazaPage : IWebViewPageProvider {

    override fun page(): String = Util.d("")
}
