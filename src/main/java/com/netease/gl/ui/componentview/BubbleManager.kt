package com.netease.gl.ui.componentview

import java.util.Collections

/**
 * 首页底部 Tab 的策略气泡：同一时间只显示一个气泡提示（见 [HomeTabTipHelper]）；
 * 记录在非当前 Tab 上超时消失的气泡，那些 Tab 保留一个小红点，直到用户点进该 Tab
 */
object BubbleManager {

    private val timeoutTabIds: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())

    /** 底部 Tab 上正显示着提示 */
    @JvmStatic
    fun isShowing(): Boolean = HomeTabTipHelper.hasTabTipShow

    @JvmStatic
    fun isIdle(): Boolean = !isShowing()

    @JvmStatic
    fun canShowBubble(): Boolean = isIdle()

    @JvmStatic
    fun markTimeout(tabId: String?) {
        if (!tabId.isNullOrEmpty()) {
            timeoutTabIds.add(tabId)
        }
    }

    /** 用户点进了该 Tab，它的超时红点随之消失 */
    @JvmStatic
    fun markTabSeen(tabId: String?) {
        timeoutTabIds.remove(tabId)
    }

    /** Tab 列表变化后，只保留仍在列表中的 Tab 的记录 */
    @JvmStatic
    fun resetTabs(tabIds: Collection<String>?) {
        timeoutTabIds.retainAll(tabIds.orEmpty().toSet())
    }

    @JvmStatic
    fun getTimeoutTabIds(): Set<String> = synchronized(timeoutTabIds) { LinkedHashSet(timeoutTabIds) }

    @JvmStatic
    fun clear() {
        timeoutTabIds.clear()
    }
}
