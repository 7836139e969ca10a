/*
 * Layout provider whose layout() returns the string from Util.d.
 */
package com.netease.gl.serviceh5.webview

import com.netease.xcrash.Util

/**
 * 半屏弹窗
 */
class HalfScreenPopupLayout : IWebViewLayoutProvider {

    override fun layout(): String = Util.d("")
}
