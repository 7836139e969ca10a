package com.netease.gl.compfeed.feed.list.sub

import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceh5.webview.GlWebViewBase

/**
 * A page that holds video stream tabs and the task web view they share: the tabs reach the web view,
 * the shown tab and the page's squares through it.
 */
interface IDiscoveryPageContainer {
    /** The task web view, loaded or not. */
    fun getWebView(): GlWebViewBase?

    /** The task web view once its page has loaded, else null. */
    fun getLoadedWebView(): GlWebViewBase?

    fun setWebViewTaskListShowing(showing: Boolean)

    fun notifyDismissWebviewTaskCenter()

    fun isFromULink(): Boolean

    fun setIsFromULink(fromULink: Boolean)

    /** The squares of the page's tabs: (square id, tab name). */
    fun getTabSquareIdList(): List<Pair<String, String>>

    fun getCurrentFragment(): GLFragment?
}
