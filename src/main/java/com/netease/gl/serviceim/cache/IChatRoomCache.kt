package com.netease.gl.serviceim.cache

import com.netease.gl.serviceim.business.chatroom.model.bot.BotMeta
import com.netease.gl.serviceim.business.chatroom.model.bot.BotProfile

/** The chat rooms' bots: by server, by channel, and their metadata by bot id. */
interface IChatRoomCache {

    fun updateCache(serverId: String?, botProfileList: List<BotProfile>?)

    fun updateCache(botMetaList: List<BotMeta>?)

    fun getServerBots(serverId: String?): List<BotProfile>?

    fun getBot(serverId: String?, botId: String?): BotProfile?

    fun getBotMeta(botId: String?): BotMeta?

    fun getChannelBots(serverId: String?, channelId: String?): List<BotProfile>?

    fun getChannelBot(serverId: String?, channelId: String?, botId: String?): BotProfile?

    fun getBotList(serverId: String?): List<BotProfile>?

    fun clear()

    fun getDisableBot(): BotProfile?
}
