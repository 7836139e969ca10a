package com.netease.gl.serviceh5.webview

import java.io.Serializable

/** Gives the layout mark (half or full screen) that the page's user agent carries; handed on in a screen's arguments. */
fun interface IWebViewLayoutProvider : Serializable {
    fun layout(): String?
}
