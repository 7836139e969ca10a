/*
 * Declares guide helper queries for channel bubbles, mention pop-ups and a cached chat room
 * introduction, with two results returned together as a Pair.
 */
package com.netease.gl.serviceim.business.chatroom.interfaces

import com.netease.gl.serviceim.business.chatroom.model.ChatroomIntroduction
import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomMentionMsg

import kotlin.Pair

interface IChatroomGuideHelper {

    /**
     * 频道之间跳转提示气泡展示相关
     */
    fun canShowChannelBubble(): Boolean
    fun updateTodayChannelAitMeBubble()
    fun canShowChannelAitMeBubble(): Boolean

    //如果频道有被@弹窗，则返回有被@弹窗消息，isEnd标识是否为频道内最后一条消息
    fun getMuteChannelAitMePair(): Pair<ChatRoomMentionMsg?, Boolean>

    /**
     * The first value is a String, and the second is an introduction that may be null.
     */
    fun chatroomIntroductionCache(): Pair<String, ChatroomIntroduction?>
}
