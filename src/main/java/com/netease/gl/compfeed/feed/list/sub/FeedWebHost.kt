/*
 * Declares what a host of feed web content must supply: its fragment, current and primary web
 * views, item list and web view readiness, plus callbacks for refresh, visibility changes and
 * destruction.
 */
package com.netease.gl.compfeed.feed.list.sub

import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceh5.webview.GlWebViewBase

interface FeedWebHost {
    fun getHostFragment(): GLFragment

    fun getWebView(): GlWebViewBase

    fun onRefreshHost()
    fun getItems(): MutableList<*>

    // 显示和隐藏触发的回调
    fun onVisibilityChanged(showing: Boolean)

    fun getPrimaryWebView(): GlWebViewBase

    fun isWebViewReady(): Boolean

    fun onHostDestroy()
}
