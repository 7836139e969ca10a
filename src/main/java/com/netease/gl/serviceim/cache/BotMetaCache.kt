/*
 * Contract for caching bot metadata and looking up one bot's detail by id.
 */
package com.netease.gl.serviceim.cache

import bot.BotDetail

interface BotMetaCache {
    fun saveBotMetas(botMetaList: List<*>): Unit

    fun getBotDetail(botId: String): BotDetail?
}
