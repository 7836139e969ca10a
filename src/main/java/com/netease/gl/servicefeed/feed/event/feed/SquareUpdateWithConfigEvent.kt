package com.netease.gl.servicefeed.feed.event.feed

/**
 * 圈子的配置有了更新，需要按新配置刷新
 */
class SquareUpdateWithConfigEvent(val squareId: String?)
