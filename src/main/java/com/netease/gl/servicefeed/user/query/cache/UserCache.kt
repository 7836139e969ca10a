/*
 * Looks up UserInfo by id, first in the in-memory UserInfoCache and then in the user-info
 * repository for any ids still missing. It also writes UserInfo to both layers. get merges both
 * sources into one map keyed by uid and feeds repository rows back into the memory cache, so later
 * getFromMemory calls can find them. put updates the memory cache and the repository together.
 */
package com.netease.gl.servicefeed.user.query.cache

import androidx.annotation.WorkerThread
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.user.cache.UserInfoCache
import com.netease.gl.serviceuser.proto.model.UserInfo

class UserCache : ICache<UserInfo> {
    /**
     * The repository query can block, so this runs off the main thread.
     */
    @WorkerThread
    override fun get(idSet: Set<String>): Map<String, UserInfo> {
        val result = PatchProxy.proxy(arrayOf<Any>(idSet), this, changeQuickRedirect, false, 94910, arrayOf<Class<*>>(Set::class.java), Map::class.java)
        if (result.isSupported) {
            return result.result as Map<String, UserInfo>
        }
        val target = HashMap<String, UserInfo>()
        // The set is copied so that removing found ids does not change the caller's set.
        val remainIdSet = HashSet(idSet)
        val memoryInfos = getFromMemory(idSet)
        if (memoryInfos != null) {
            remainIdSet.removeAll(memoryInfos.keys)
            target.putAll(memoryInfos)
        }
        if (remainIdSet.isNotEmpty()) {
            val repo = RepoHelper.getUInfoRepo()
            if (repo != null) {
                // The query uses the full idSet, not remainIdSet. With idSet {a, b} and only a in
                // memory, both are read, and a repository row for a replaces the memory entry in
                // target.
                val dbInfos = repo.queryUserInfoByUidsBlock(idSet)
                if (dbInfos != null) {
                    UserInfoCache.getInstance().addUsersCache(dbInfos)
                    for (dbInfo in dbInfos) {
                        // Rows with no uid cannot be keyed and are dropped. Ids found in neither
                        // layer are simply absent from the returned map.
                        if (dbInfo == null || dbInfo.uid.isNullOrEmpty()) {
                            continue
                        }
                        target[dbInfo.uid] = dbInfo
                    }
                }
            }
        }
        return target
    }

    override fun getFromMemory(idSet: Set<String>): Map<String, UserInfo> {
        val result = PatchProxy.proxy(arrayOf<Any>(idSet), this, changeQuickRedirect, false, 94912, arrayOf<Class<*>>(Set::class.java), Map::class.java)
        if (result.isSupported) {
            return result.result as Map<String, UserInfo>
        }
        val ret: Map<String, UserInfo> = UserInfoCache.getInstance().getUserInfos(idSet)
        return ret
    }

    @WorkerThread
    override fun put(infoCollection: Collection<UserInfo>): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(infoCollection), this, changeQuickRedirect, false, 94911, arrayOf<Class<*>>(Collection::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A single copied list is passed to both cache calls and to the repository update.
        val target = ArrayList<UserInfo>(infoCollection)
        UserInfoCache.getInstance().run {
            addUsersCache(target)
            addCCLiveCache(target)
        }
        // If no repository is available, only the memory cache is updated, and the method still
        // returns true.
        RepoHelper.getUInfoRepo()?.updateUserInfos(target)
        return true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
