package com.netease.gl.servicefeed.feed.model.widget

/**
 * 挂件领取后的跳转方式：打开链接或打开游戏
 */
enum class JumpType {
    LINK,
    GAME
}
