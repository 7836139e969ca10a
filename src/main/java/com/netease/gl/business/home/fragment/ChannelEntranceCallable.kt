/*
 * Builds a ChannelEntrance that says which entry points a chat room offers, returned as a Callable
 * result. Only server game guild rooms look for a ChannelTool, taken from config entity 167 and
 * matched to the room by square id. The square entrance flag is copied from the room in every
 * case.
 */
package com.netease.gl.business.home.fragment

import android.text.TextUtils
import com.netease.gl.ImSdks
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.chatroom.model.ChannelEntrance
import com.netease.gl.serviceim.business.chatroom.model.ChannelTool
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import java.util.concurrent.Callable

class ChannelEntranceCallable(private val chatRoom: Chatroom?, private val fragment: ChatRoomMessageTabFragment) : Callable<ChannelEntrance> {

    override fun call(): ChannelEntrance {
        val channelEntrance = ChannelEntrance()
        chatRoom?.let { chatRoom ->
            if (chatRoom.isServerGameGuild) {
                // A missing config entity leaves channelTool null and showChannelTools false.
                ImSdks.serviceConfigSdk.configManager().getConfigEntity(fragment.context, 167)?.let { configEntity ->
                    val channelTool = JsonUtil.fromJson(configEntity.extString, ChannelTool.LIST_TYPE_TOKEN)?.find { channelTool -> TextUtils.equals(channelTool.squareId, chatRoom.squareId) }
                    val url = channelTool?.url
                    // A tool that matches but has a blank url is still stored below, but
                    // showChannelTools stays false.
                    if (channelTool != null && !url.isNullOrBlank()) {
                        channelEntrance.showChannelTools = true
                    }
                    channelEntrance.channelTool = channelTool
                }
            }
        }
        // A null chat room yields false for both flags.
        channelEntrance.showSquareEntrance = chatRoom?.showSquareEntrance ?: false
        return channelEntrance
    }
}
