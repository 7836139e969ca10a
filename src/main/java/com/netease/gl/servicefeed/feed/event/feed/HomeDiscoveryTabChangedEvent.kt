package com.netease.gl.servicefeed.feed.event.feed

/**
 * 首页发现页是否正在显示
 */
class HomeDiscoveryTabChangedEvent(val isShowing: Boolean)
