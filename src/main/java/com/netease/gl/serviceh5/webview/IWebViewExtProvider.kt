package com.netease.gl.serviceh5.webview

import java.io.Serializable

/** Gives more marks for the page's user agent; handed on in a screen's arguments. */
interface IWebViewExtProvider : Serializable {
    fun ext(): String?
}
