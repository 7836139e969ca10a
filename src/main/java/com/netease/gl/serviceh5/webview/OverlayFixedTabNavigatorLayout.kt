/*
 * Layout provider whose layout() returns the string from Util.d.
 */
package com.netease.gl.serviceh5.webview

import com.netease.xcrash.Util

/**
 * 覆盖式固定Tab导航条
 */
class OverlayFixedTabNavigatorLayout : IWebViewLayoutProvider {

    override fun layout(): String = Util.d("")
}
