/*
 * Keeps two in-memory caches for chatroom bots: per-server lists of bot profiles, and bot metadata
 * keyed by bot id. updateCache with a server id stores the whole list and also fills the metadata
 * cache from each profile's meta, while the list-only overload fills metadata alone. Lookups read
 * a server's list and filter it by bot id or by membership of a channel in each bot's enabled
 * channel ids. clear empties only the per-server lists, so getBotMeta still answers afterwards.
 */
package com.netease.gl.service.base.cache

import com.netease.gl.service.runtime.cache.MapDataCache
import com.netease.gl.serviceim.business.chatroom.model.bot.BotMeta
import com.netease.gl.serviceim.business.chatroom.model.bot.BotProfile
import com.netease.xcrash.StringDecrept

object ChatroomBotCache {

    /**
     * Keyed by server id; the value is the list exactly as passed to updateCache.
     */
    private val cacheData: MapDataCache<String, List<BotProfile>> =
        MapDataCache(StringDecrept.de(""))

    /**
     * Filled by both updateCache overloads and not touched by clear.
     */
    private val botMetaData: MapDataCache<String, BotMeta> =
        MapDataCache(StringDecrept.de(""))

    // Returned when the bot exists but is not enabled in the requested channel
    @JvmField
    val CHANNEL_DISABLED_BOT = BotProfile(null, null)

    @JvmStatic
    fun updateCache(serverId: String?, botList: List<BotProfile>) {
        // A null or blank server id changes neither cache, not even the metadata one.
        if(serverId.isNullOrBlank()) return
        cacheData.addCache(serverId, botList)
        botList.forEach {
            val botMeta = it.meta
            val botId = botMeta?.botId
            // Only a null botId is skipped here; an empty or blank botId is still stored, unlike
            // in the list-only overload.
            if(botMeta != null && botId != null) {
                botMetaData.addCache(botId, botMeta)
            }
        }
    }

    @JvmStatic
    fun updateCache(botMetaList: List<BotMeta>) {
        botMetaList.forEach {
            val botId = it.botId
            if(!botId.isNullOrBlank()) {
                botMetaData.addCache(botId, it)
            }
        }
    }

    @JvmStatic
    fun getBot(serverId: String?, botId: String?): BotProfile? {
        if(serverId.isNullOrBlank() || botId.isNullOrBlank()) {
            return null
        }
        // Returns the first profile whose meta botId matches; profiles without meta never match.
        cacheData.getCache(serverId)?.forEach {
            if(it.meta?.botId == botId) {
                return it
            }
        }
        return null
    }

    @JvmStatic
    fun getBotList(serverId: String?): List<BotProfile>? {
        if(serverId.isNullOrBlank()) {
            return null
        }
        return cacheData.getCache(serverId)
    }

    @JvmStatic
    fun getServerBots(serverId: String?): List<BotProfile>? {
        if(serverId.isNullOrBlank()) return null
        // Null means the server was never cached, which differs from an empty list for a server
        // cached with no bots.
        if(cacheData.getCache(serverId) == null) return null
        // Copies the elements into a new mutable list, so changes by callers do not reach the
        // cached list.
        val set = mutableListOf<BotProfile>()
        cacheData.getCache(serverId)?.let {
            set += it
        }
        return set
    }

    @JvmStatic
    fun getChannelBots(serverId: String?, channelId: String?): List<BotProfile>? {
        if(serverId.isNullOrBlank() || channelId.isNullOrBlank()) return null
        if(cacheData.getCache(serverId) == null) return null
        val set = mutableListOf<BotProfile>()
        cacheData.getCache(serverId)?.forEach {
            // Bots with no chatInfo or no enabled channel list are left out.
            if(it.chatInfo?.enabledChannelIds?.contains(channelId) == true) {
                set += it
            }
        }
        return set
    }

    @JvmStatic
    fun getChannelBot(serverId: String?, channelId: String?, botId: String?): BotProfile? {
        if(serverId.isNullOrBlank() || channelId.isNullOrBlank() || botId.isNullOrBlank()) return null
        // The search stops at the first profile with this botId. If channel "c1" is in its enabled
        // ids, that profile is returned. If the bot is found but "c1" is absent,
        // CHANNEL_DISABLED_BOT is returned. If no profile matches, the result is null.
        cacheData.getCache(serverId)?.forEach {
            if(botId == it.meta?.botId) {
                // bot meta存在，判断bot服务是否关闭
                return if(it.chatInfo?.enabledChannelIds?.contains(channelId) == true) {
                    it
                } else {
                    CHANNEL_DISABLED_BOT
                }
            }
        }
        return null
    }

    @JvmStatic
    fun getBotMeta(botId: String?): BotMeta? {
        if(botId.isNullOrBlank()) return null
        return botMetaData.getCache(botId)
    }

    /**
     * botMetaData is left intact, so metadata survives a clear.
     */
    fun clear() {
        cacheData.clearCache()
    }

}
