/*
 * Keeps a JSON snapshot of the game tab feed list in the home repository's settings.
 * JsonPolymorphicUtil writes and reads it with three structures (feed, chronicle card and
 * memorabilia), so interface-typed items return as concrete classes. Each operation does nothing,
 * or returns null or false, when the home repository is absent.
 */
package com.netease.gl.compfeed.game.discovery.cache

import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonPolymorphicUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.xcrash.Util

/** 游戏tab缓存管理器，用于管理缓存相关的操作 */
internal object GameTabCacheManager {
    private const val CACHE_KEY = ""

    private val typeToken = object : TypeToken<List<IFeed>>() {}

    /** 清空缓存 */
    fun clearCache() {
        // Clearing stores an empty string instead of deleting the setting, and hasCached treats
        // that as no cache.
        RepoHelper.getHomeRepo()?.updateSetting(Util.d(""), "")
    }

    fun hasCached(): Boolean {
        return RepoHelper.getHomeRepo()
            ?.querySettingBlock(Util.d(""))
            .let { !it.isNullOrEmpty() }
    }

    fun loadFeedCache(): List<IFeed>? {
        return runCatching {
            // This return exits loadFeedCache with null when there is no repository or no stored
            // value; runCatching also turns parse errors into null.
            val feedsJson = RepoHelper.getHomeRepo()?.querySettingBlock(Util.d("")) ?: return null
            JsonPolymorphicUtil.fromJson<List<IFeed>>(
                feedsJson,
                typeToken,
                GameTabFeedStructure,
                ChronicleCardStructure,
                GameMemorabiliaDataStructure,
            )?.filterNotNull()
        }.getOrNull()
    }

    fun saveFeedCache(feedList: List<IFeed>?) {
        runCatching {
            // Only the first six items are kept, and a null list is stored as an empty list.
            val list = feedList?.take(6) ?: emptyList()
            val json = JsonPolymorphicUtil.toJsonStr(
                list,
                typeToken,
                GameTabFeedStructure,
                ChronicleCardStructure,
                GameMemorabiliaDataStructure,
            )
            RepoHelper.getHomeRepo()?.updateSetting(Util.d(""), json)
        }
    }
}
