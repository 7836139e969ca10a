package com.netease.gl.servicefeed.feed.event.feed

/**
 * 圈子信息有了更新
 */
class SquareUpdateEvent
