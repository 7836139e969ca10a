/*
 * Caches chatroom bot profiles per server ID and bot metadata per bot ID in two map caches.
 * Writing a server's profile list also records the metadata of every profile that has a bot ID.
 * Channel lookups filter a server's profiles by their enabled channel IDs, and a shared
 * placeholder profile marks a bot that exists on the server but is not enabled in the channel.
 */
package com.netease.gl.cache

import com.netease.gl.service.runtime.cache.MapDataCache
import com.netease.gl.serviceim.business.chatroom.model.bot.BotMeta
import com.netease.gl.serviceim.business.chatroom.model.bot.BotProfile
import com.netease.gl.serviceim.cache.IChatRoomCache
import com.netease.xcrash.StringDecrept

object ChatroomBotCache : IChatRoomCache {

    private val cacheData = MapDataCache<String, List<BotProfile>>(StringDecrept.de(""))
    private val botMetaData = MapDataCache<String, BotMeta>(StringDecrept.de(""))

    // 标记该频道未开启该 bot
    @JvmField
    val CHANNEL_DISABLED_BOT = BotProfile(null, null)

    override fun updateCache(serverId: String?, botProfileList: List<BotProfile>?) {
        // A null or blank serverId leaves both caches unchanged.
        serverId.takeUnless { serverId.isNullOrBlank() }?.run {
            cacheData.addCache(serverId, botProfileList)
            botProfileList?.mapNotNull { profile -> profile.meta }?.forEach { meta ->
                meta.botId?.let {
                    // Only a non-null botId is required here, while the other overload also skips
                    // blank IDs.
                    botMetaData.addCache(meta.botId, meta)
                }
            }
        }
    }

    override fun updateCache(botMetaList: List<BotMeta>?) {
        botMetaList?.forEach { meta ->
            if (!meta.botId.isNullOrBlank()) {
                botMetaData.addCache(meta.botId, meta)
            }
        }
    }

    override fun getServerBots(serverId: String?): List<BotProfile>? {
        if (serverId.isNullOrBlank()) return null
        // 复制一份列表
        val profileList = cacheData.getCache(serverId) ?: return null
        // The copy lets callers change the returned list without changing the cached one.
        val newList = mutableListOf<BotProfile>()
        newList.addAll(profileList)
        return newList
    }

    override fun getBot(serverId: String?, botId: String?): BotProfile? {
        if (serverId.isNullOrBlank() || botId.isNullOrBlank()) return null
        // Only the server's profile list is searched; the metadata cache is not consulted.
        val inServerProfile = cacheData.getCache(serverId)?.find { it.meta?.botId == botId }
        return inServerProfile
    }

    override fun getBotMeta(botId: String?): BotMeta? {
        if (botId.isNullOrBlank()) return null
        return botMetaData.getCache(botId)
    }

    override fun getChannelBots(serverId: String?, channelId: String?): List<BotProfile>? {
        if (serverId.isNullOrBlank() || channelId.isNullOrBlank()) return null
        // A profile with no chat info or no enabled channel list is left out.
        return cacheData.getCache(serverId)?.filter { botProfile ->
            // 当前频道 已开启
            botProfile.chatInfo?.enabledChannelIds?.contains(channelId) == true
        }
    }

    override fun getChannelBot(serverId: String?, channelId: String?, botId: String?): BotProfile? {
        if (serverId.isNullOrBlank() || channelId.isNullOrBlank() || botId.isNullOrBlank()) {
            return null
        }
        // The return inside the lambda leaves getChannelBot itself, so the first profile with a
        // matching botId decides the result: the profile if the channel is enabled, else the
        // placeholder. When no profile matches, find yields null.
        return cacheData.getCache(serverId)?.find { botProfile ->
            if (botId == botProfile.meta?.botId) {
                // 当前频道 已开启
                return  if (botProfile.chatInfo?.enabledChannelIds?.contains(channelId) == true) {
                    botProfile
                } else {
                    CHANNEL_DISABLED_BOT
                }
            }
            return@find false
        }
    }

    override fun getBotList(serverId: String?): List<BotProfile>? {
        if (!serverId.isNullOrBlank())
            // The cached list itself is returned, unlike the copy from getServerBots.
            return cacheData.getCache(serverId)
        return null
    }

    override fun clear() {
        // Only the server profile lists are cleared; entries in the bot metadata cache are kept.
        cacheData.clearCache()
    }

    override fun getDisableBot(): BotProfile? {
        return CHANNEL_DISABLED_BOT
    }

}
