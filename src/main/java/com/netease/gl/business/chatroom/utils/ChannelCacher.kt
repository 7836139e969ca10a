/*
 * Caches a channel under its id, then refreshes the current user's blocked-channel record from
 * that same channel.
 */
package com.netease.gl.business.chatroom.utils

import com.netease.gl.serviceim.business.chatroom.model.Channel

object ChannelCacher : (String, Channel) -> Unit {
    override fun invoke(channelId: String, channel: Channel) {
        // 缓存
        ChatRoomHelper.channelMap.addCache(channelId, channel)
        // 更新黑名单缓存
        ChatRoomHelper.userDataCache.updateBlockChannelId(channelId, channel.meIsBlackMember == true)
    }
}
