/*
 * Looks up user info by id, first from the in-memory UserInfoCache and then, if some ids are still
 * missing, through a blocking repository query. It also writes user info to the memory caches and
 * the repository. get calls getFromMemory, merges the hits, and adds any repository rows back into
 * memory so that later reads hit there. In each method, a PatchProxy result reported as supported
 * replaces the body.
 */
package com.netease.gl.serviceuser.query.cache

import androidx.annotation.WorkerThread
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceuser.cache.UserInfoCache
import com.netease.gl.serviceuser.proto.model.UserInfo

/**
 * 用户信息缓存层
 */

class UserCache : ICache<UserInfo> {
    @WorkerThread
    override fun get(idSet: Set<String>): Map<String, UserInfo> {
        // If the proxy reports isSupported, its result is returned and neither the cache nor the
        // repository is touched.
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(idSet), this, changeQuickRedirect, false, 124385, arrayOf(Set::class.java), Map::class.java)
        if (patchResult.isSupported) {
            return patchResult.result as Map<String, UserInfo>
        }
        val result = HashMap<String, UserInfo>()
        // This working copy shrinks as memory hits are removed, and the caller's set is never
        // changed. Example: for {a,b,c} with a and b in memory, {c} remains, so the repository is
        // consulted.
        val queryIds = HashSet(idSet)
        //优先从内存中读取, 无则从数据库中读取
        val memoryCache = getFromMemory(idSet)
        if (memoryCache != null) {
            queryIds.removeAll(memoryCache.keys)
            result.putAll(memoryCache)
        }
        // A full memory hit skips the repository entirely. A null repository or a null query
        // result leaves only the memory hits.
        if (queryIds.isNotEmpty()) {
            val uInfoRepo = RepoHelper.getUInfoRepo()
            val temp = uInfoRepo?.queryUserInfoByUidsBlock(idSet)
            if (temp != null) {
                // Repository rows go into the memory cache first. Rows with a null or empty uid
                // are left out of the map, and a row replaces a memory entry with the same uid.
                UserInfoCache.getInstance().addUsersCache(temp)
                for (info in temp) {
                    if (info?.uid?.isNotEmpty() == true) result[info.uid] = info
                }
            }
        }
        return result
    }

    /**
     * The result may be null or cover only some ids; get treats null as no hits.
     */
    override fun getFromMemory(idSet: Set<String>): Map<String, UserInfo>? {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(idSet), this, changeQuickRedirect, false, 124387, arrayOf(Set::class.java), Map::class.java)
        return if (patchResult.isSupported) {
            patchResult.result as Map<String, UserInfo>?
        } else UserInfoCache.getInstance().getUserInfos(idSet)
    }

    @WorkerThread
    override fun put(infoCollection: Collection<UserInfo>): Boolean {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(infoCollection), this, changeQuickRedirect, false, 124386, arrayOf(Collection::class.java), Boolean::class.javaPrimitiveType!!)
        if (patchResult.isSupported) {
            return patchResult.result as Boolean
        }
        // All three writes share this one copy of the caller's collection.
        val temp = ArrayList<UserInfo>(infoCollection)
        val instance = UserInfoCache.getInstance()
        instance.addUsersCache(temp)
        // 同时放一份到cc直播缓存
        instance.addCCLiveCache(temp)
        // With no repository the write is silently skipped, and the method still returns true.
        RepoHelper.getUInfoRepo()?.updateUserInfos(temp)//更新插入
        return true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
