/*
 * Analytics hooks for entering chat rooms and clicking room cards.
 */
package com.netease.gl.serviceim.api

import com.netease.xcrash.Util

/**
 * The two clkChatRoomEnter overloads differ by number of arguments. Implementations inherit the
 * default arguments of clkChatRoomDetail, since Kotlin forbids an override from redeclaring them.
 */
interface IChatRoomLogHelper {

    /**
     * 超TOP聊天页点击聊天室入口时收集埋点
     */
    fun clkChatRoomEnter(pageId: String)
    /**
     * 超TOP聊天页点击房间卡片时收集埋点
     */
    fun clkChatRoomDetail(pageId: String?, name: String?, channelId: String = Util.d(""), url: String = Util.d(""), location: String = Util.d(""))

    /**
     * 搜索聊天室时，收集聊天室进入的埋点
     */
    fun clkChatRoomEnter(pageId: String, isSearch: String, keyword: String, info: String)

}
