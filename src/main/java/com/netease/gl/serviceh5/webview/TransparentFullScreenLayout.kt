/*
 * Layout provider whose layout() returns the string from Util.d.
 */
package com.netease.gl.serviceh5.webview

import com.netease.xcrash.Util

/**
 * 透明全屏布局
 */
class TransparentFullScreenLayout : IWebViewLayoutProvider {

    override fun layout(): String = Util.d("")
}
