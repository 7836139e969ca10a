package com.netease.gl.serviceh5.webview

import java.io.Serializable

/** Gives the page mark that the page's user agent carries; handed on in a screen's arguments. */
fun interface IWebViewPageProvider : Serializable {
    fun page(): String?
}
