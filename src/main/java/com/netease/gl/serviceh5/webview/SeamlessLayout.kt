/*
 * Layout provider whose layout() returns the string from Util.d.
 */
package com.netease.gl.serviceh5.webview

import com.netease.xcrash.Util

/**
 * 沉浸式
 */
class SeamlessLayout : IWebViewLayoutProvider {

    override fun layout(): String = Util.d("")
}
