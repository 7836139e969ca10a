/*
 * Decides whether chat channels are available when the IMV2 switch is on, and answers true when it
 * is off or the id is empty. Lookups go through the chatroom repository's batchGetChannels and run
 * on the io scheduler. Results are kept in two concurrent maps, one for the flag and one for the
 * time it was stored, and an entry older than five minutes is dropped when read. The single and
 * batch Observable checks fill this cache, while isChannelEnabled only reads it.
 */
package com.netease.gl.business.chatroom.utils

import android.text.TextUtils
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.serviceim.business.chatroom.model.Channel
import com.netease.xcrash.Util
import java.util.concurrent.ConcurrentHashMap

/**
 * 频道可用性检查工具类
 * 用于IMV2模式下检查频道是否可用
 */
object ChannelAvailabilityHelper {

    private const val TAG = "ChannelAvailabilityHelper"

    /** 频道可用性缓存 */
    private val channelAvailabilityCache = ConcurrentHashMap<String, Boolean>()

    /** 缓存时间戳 */
    private val cacheTimestampMap = ConcurrentHashMap<String, Long>()

    /** 缓存过期时间 - 5分钟 */
    private const val CACHE_EXPIRE_TIME = 5 * 60 * 1000L

    /**
     * 检查频道是否在频道列表中（IMV2模式）
     * @param channelId 频道ID
     * @return 如果不启用IMV2或频道存在则返回true
     */
    fun checkChannelAvailability(channelId: String?): Observable<Boolean> {
        // 如果不启用IMV2，直接返回true
        if (!Sdks.serviceConfig.abtestHelper().isIMV2) {
            // With IMV2 off, every channel counts as available, and neither the cache nor the
            // repository is touched.
            return Observable.just(true)
        }

        // 如果channelId为空，也返回true
        if (channelId == null || TextUtils.isEmpty(channelId)) {
            return Observable.just(true)
        }

        // 检查缓存
        val cached = getCachedAvailability(channelId)
        // A fresh cached flag, true or false, skips the query; getCachedAvailability has already
        // removed any expired entry.
        if (cached != null) {
            return Observable.just(cached)
        }

        // With no chatroom repository, the answer is true and nothing is cached, so the next call
        // tries again.
        val chatroomRepo = RepoHelper.getChatroomRepo() ?: return Observable.just(true)

        // 查询频道信息
        return chatroomRepo.batchGetChannels(listOf(channelId))
            .map(Function<GLResult<List<Channel>>, Boolean> { result ->
                if (result.isSuccess) {
                    val channels = result.specific?.toList() ?: emptyList()
                    // The channel is available only if the response holds one whose channelId
                    // equals the requested id. An empty list gives false, which stays cached for
                    // five minutes.
                    val isAvailable = channels.any { it.channelId == channelId }
                    LogUtil.d(Util.d(""), Util.d("") + channelId + Util.d("") + isAvailable)
                    cacheAvailability(channelId, isAvailable)
                    isAvailable
                } else {
                    LogUtil.w(Util.d(""), Util.d("") + channelId + Util.d(""))
                    // 查询失败时，按可用缓存并返回true
                    cacheAvailability(channelId, true)
                    // Unlike this branch, an error thrown by the stream returns true below without
                    // caching anything.
                    true
                }
            })
            .onErrorReturn(Function<Throwable, Boolean> { error ->
                LogUtil.e(Util.d(""), Util.d("") + channelId + Util.d(""), error)
                // 出错时，默认返回true
                true
            })
            .subscribeOn(Schedulers.io())
    }

    /**
     * 批量检查频道是否在频道列表中（IMV2模式）
     * @param channelIds 频道ID列表
     * @return 频道可用性映射
     */
    fun batchCheckChannelAvailability(channelIds: List<String>): Observable<Map<String, Boolean>> {
        // 如果不启用IMV2，返回all true
        if (!Sdks.serviceConfig.abtestHelper().isIMV2) {
            // associateWith keeps one key per distinct id, so [a, a, b] gives {a=true, b=true}.
            return Observable.just(channelIds.associateWith { true })
        }

        if (channelIds.isEmpty()) {
            return Observable.just(emptyMap())
        }

        // The map and error lambdas below capture both collections and add the queried ids to the
        // same map that already holds the cache hits.
        val resultMap = mutableMapOf<String, Boolean>()
        val toQueryList = mutableListOf<String>()

        // 先从缓存中获取
        channelIds.forEach { channelId ->
            val cached = getCachedAvailability(channelId)
            if (cached != null) {
                resultMap[channelId] = cached
            } else {
                toQueryList.add(channelId)
            }
        }

        // 如果所有频道都在缓存中，直接返回
        if (toQueryList.isEmpty()) {
            return Observable.just(resultMap)
        }

        // Without a repository, only the cached ids come back. Uncached ids are absent from the
        // map rather than marked true.
        val chatroomRepo = RepoHelper.getChatroomRepo() ?: return Observable.just(resultMap)

        // 查询未缓存的频道
        return chatroomRepo.batchGetChannels(toQueryList)
            .map(Function<GLResult<List<Channel>>, Map<String, Boolean>> { result ->
                if (result.isSuccess) {
                    val channels = result.specific?.toList() ?: emptyList()
                    // mapNotNull drops channels with a null id. For example, if [a, b] is queried
                    // and only a comes back, the result is a=true and b=false, and both are
                    // cached.
                    val channelIdSet = channels.mapNotNull { it.channelId }.toSet()
                    toQueryList.forEach { channelId ->
                        val isAvailable = channelIdSet.contains(channelId)
                        cacheAvailability(channelId, isAvailable)
                        resultMap[channelId] = isAvailable
                    }
                } else {
                    // Here the queried ids are marked true but, unlike in the single check, they
                    // are not cached.
                    LogUtil.w(Util.d(""), Util.d(""))
                    // 查询失败时，默认全部返回true
                    toQueryList.forEach { resultMap[it] = true }
                }
                resultMap
            })
            .onErrorReturn(Function<Throwable, Map<String, Boolean>> { error ->
                LogUtil.e(Util.d(""), Util.d(""), error)
                // 出错时，默认全部返回true
                toQueryList.forEach { resultMap[it] = true }
                resultMap
            })
            .subscribeOn(Schedulers.io())
    }

    /**
     * 获取缓存的频道可用性
     */
    private fun getCachedAvailability(channelId: String): Boolean? {
        // The timestamp is read first, so a flag without a timestamp is treated as a miss.
        val timestamp = cacheTimestampMap[channelId] ?: return null
        
        // 检查缓存是否过期
        if (System.currentTimeMillis() - timestamp > CACHE_EXPIRE_TIME) {
            clearCache(channelId)
            return null
        }
        
        return channelAvailabilityCache[channelId]
    }

    /**
     * 缓存频道可用性
     */
    private fun cacheAvailability(channelId: String, isAvailable: Boolean) {
        channelAvailabilityCache[channelId] = isAvailable
        // Every write restarts the five-minute window for this id, even when the value is
        // unchanged.
        cacheTimestampMap[channelId] = System.currentTimeMillis()
    }

    /**
     * 清除指定频道的缓存
     */
    fun clearCache(channelId: String) {
        // Besides expiry in getCachedAvailability, callers can use this to make the next check
        // query the repository.
        channelAvailabilityCache.remove(channelId)
        cacheTimestampMap.remove(channelId)
    }

    /**
     * 清除所有缓存
     */
    fun clearAllCache() {
        channelAvailabilityCache.clear()
        cacheTimestampMap.clear()
    }

    /**
     * 同步检查频道是否可用（使用缓存，不发起网络请求）
     * 如果没有缓存，返回null
     */
    fun isChannelEnabled(channelId: String?): Boolean? {
        // 如果不启用IMV2，直接返回true
        if (!Sdks.serviceConfig.abtestHelper().isIMV2) {
            // Returns null only when IMV2 is on and the id has no fresh entry. It never starts a
            // query, so a value appears only after one of the Observable checks has run.
            return true
        }

        // 如果channelId为空，也返回true
        if (channelId == null || TextUtils.isEmpty(channelId)) {
            return true
        }

        // 只从缓存中获取
        return getCachedAvailability(channelId)
    }
}
