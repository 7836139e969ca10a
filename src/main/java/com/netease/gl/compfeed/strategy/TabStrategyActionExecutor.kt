/*
 * Turns a server tab strategy into home-page navigation. The server tab name is first mapped to a
 * home tab id, and then the action's anchor and content pick one of four ways to build a
 * HomePageCheckoutEvent. Three of these paths post the event right away through EventbusUtil. The
 * anchor-plus-content path passes it to OrderEventHelper with two keys instead. An unmapped tab
 * logs a warning and returns, and every other path clears the anchor cache afterwards. Each method
 * first lets a Robust patch replace its body.
 */
package com.netease.gl.compfeed.strategy

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.event.tab.HomePageCheckoutEvent
import com.netease.gl.service.base.util.OrderEventHelper
import com.netease.gl.servicefeed.feed.model.TabStrategyAction
import com.netease.gl.servicefeed.feed.model.TabStrategyInfo
import com.netease.xcrash.Util

object TabStrategyActionExecutor {

    private const val TAG = "TabStrategyActionExecutor"

    /**
     * Patch hook passed to every PatchProxy.proxy call in this object.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun execute(strategy: TabStrategyInfo) {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(strategy), this, changeQuickRedirect, false, 68784, arrayOf<Class<*>>(TabStrategyInfo::class.java), Void.TYPE)
        if (result.isSupported) {
            return
        }
        val action: TabStrategyAction = strategy.action
        // Null means the server tab matched none of the known names, so the strategy is dropped
        // without navigating.
        val homeTabId: String? = mapServerTabToHomeTabId(strategy.tab)
        if (homeTabId == null) {
            LogUtil.w(Util.d(""), Util.d("") + strategy.tab)
            return
        }
        val anchor: String? = action.anchor
        val content: String? = action.content
        LogUtil.i(Util.d(""), Util.d("") + strategy.tab + Util.d("") + anchor + Util.d("") + content)
        // Non-empty anchor and content go to executeAnchorToSubTab, an anchor alone to
        // executeSwitchToSubTab, content alone to executeAnchorContent, and neither to
        // executeSwitchTab; for example anchor "a" with content "" takes the second branch.
        if (anchor != null && !anchor.isEmpty() && content != null && !content.isEmpty()) {
            executeAnchorToSubTab(homeTabId, anchor, content)
        } else if (anchor != null && !anchor.isEmpty()) {
            executeSwitchToSubTab(homeTabId, anchor)
        } else if (content == null || content.isEmpty()) {
            executeSwitchTab(homeTabId)
        } else {
            executeAnchorContent(homeTabId, content)
        }
        // Runs only after a dispatch, so the unknown-tab return above leaves the cache untouched.
        TabStrategyAnchorCache.clearCache()
    }

    private fun executeSwitchTab(targetTabId: String) {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(targetTabId), this, changeQuickRedirect, false, 68788, arrayOf<Class<*>>(String::class.java), Void.TYPE)
        if (proxy.isSupported) {
            return
        }
        LogUtil.d(Util.d(""), Util.d("") + targetTabId)
        // The event carries only the target tab id and no extra data.
        val checkoutEvent = HomePageCheckoutEvent(targetTabId)
        EventbusUtil.post(checkoutEvent)
    }

    private fun executeAnchorContent(targetTabId: String, contentId: String) {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(targetTabId, contentId), this, changeQuickRedirect, false, 68787, arrayOf<Class<*>>(String::class.java, String::class.java), Void.TYPE)
        if (result.isSupported) {
            return
        }
        LogUtil.d(Util.d(""), Util.d("") + targetTabId + Util.d("") + contentId)
        val checkoutEvent = HomePageCheckoutEvent(targetTabId)
        // The content id and a true flag travel in the event's data map under fixed keys for the
        // receiving tab to read.
        checkoutEvent.data.put(Util.d(""), contentId)
        checkoutEvent.data.put(Util.d(""), true)
        EventbusUtil.post(checkoutEvent)
    }

    private fun executeSwitchToSubTab(targetTabId: String, anchor: String) {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(targetTabId, anchor), this, changeQuickRedirect, false, 68786, arrayOf<Class<*>>(String::class.java, String::class.java), Void.TYPE)
        if (result.isSupported) {
            return
        }
        LogUtil.d(Util.d(""), Util.d("") + targetTabId + Util.d("") + anchor)
        // The event target is a fixed prefix joined to the anchor, not targetTabId, which here is
        // only logged.
        val subTabEvent = HomePageCheckoutEvent(Util.d("") + anchor)
        subTabEvent.data.put(Util.d(""), true)
        EventbusUtil.post(subTabEvent)
    }

    private fun executeAnchorToSubTab(targetTabId: String, anchor: String, contentId: String) {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(targetTabId, anchor, contentId), this, changeQuickRedirect, false, 68785, arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java), Void.TYPE)
        if (result.isSupported) {
            return
        }
        LogUtil.d(Util.d(""), Util.d("") + targetTabId + Util.d("") + anchor + Util.d("") + contentId)
        // The target is built the same way as in executeSwitchToSubTab, but the data also carries
        // the content id and the anchor.
        val subTabEvent = HomePageCheckoutEvent(Util.d("") + anchor)
        subTabEvent.data.put(Util.d(""), contentId)
        subTabEvent.data.put(Util.d(""), anchor)
        subTabEvent.data.put(Util.d(""), true)
        // Unlike the other paths, this event is not posted directly; it is handed to
        // OrderEventHelper with two fixed keys, which decides when it is delivered.
        OrderEventHelper.getInstance().toDo(subTabEvent, Util.d(""), Util.d(""))
    }

    private fun mapServerTabToHomeTabId(serverTab: String): String? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(serverTab), this, changeQuickRedirect, false, 68789, arrayOf<Class<*>>(String::class.java), String::class.java)
        if (result.isSupported) {
            return result.result as String?
        }
        // Only exact string matches map to a home tab id; any other value returns null, which
        // makes execute log and stop.
        when (serverTab) {
            Util.d("") -> return Util.d("")
            Util.d("") -> return Util.d("")
            Util.d("") -> return Util.d("")
            else -> return null
        }
    }
}
