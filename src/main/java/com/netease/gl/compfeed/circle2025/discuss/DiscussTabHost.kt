package com.netease.gl.compfeed.circle2025.discuss

/**
 * 承载讨论区 Tab 的页面: 讨论区子页面的状态变了, 由它刷新 Tab.
 */
interface DiscussTabHost {

    fun refreshDiscussTabs()
}
