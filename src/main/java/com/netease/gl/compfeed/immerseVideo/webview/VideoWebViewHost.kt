package com.netease.gl.compfeed.immerseVideo.webview

import com.netease.gl.serviceh5.jssdk.X5JsWebView

/** The screen that holds the video stream's transparent WebView and rebuilds it on a controlled reload. */
interface VideoWebViewHost {

    fun isWebViewActive(webView: X5JsWebView): Boolean

    fun onControlledReloadRequested(webView: X5JsWebView)

    fun resumeControlledReloadIfNeeded()
}
