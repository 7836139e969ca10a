/*
 * Layout provider whose layout() returns the string from Util.d.
 */
package com.netease.gl.serviceh5.webview

import com.netease.xcrash.Util

/**
 * 粘性Tab导航条
 */
class StickyTabNavigatorLayout : IWebViewLayoutProvider {

    override fun layout(): String = Util.d("")
}
