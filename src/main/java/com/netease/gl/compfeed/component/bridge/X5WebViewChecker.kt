/*
 * Contract for checking an X5JsWebView, giving back a nullable Boolean.
 */
package com.netease.gl.compfeed.component.bridge

import com.netease.gl.serviceh5.jssdk.X5JsWebView

interface X5WebViewChecker {
    fun checkWebView(targetWebView: X5JsWebView): Boolean?
}
