package com.netease.gl.compfeed.event.tab

/** A home tab page asks for the tab bar to be shown or hidden (and the tab it names checked). */
class TabCheckoutEvent @JvmOverloads constructor(val isShowTabBar: Boolean, val tabId: String? = null)
