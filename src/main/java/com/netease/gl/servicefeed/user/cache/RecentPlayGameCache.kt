/*
 * Keeps a per-uid list of strings with the time it was stored, plus a set of uids whose lookup is
 * still running. getLoginGameList returns only entries stored within the last eight hours.
 * getLoginRoleListSync blocks while the uid is marked as querying, until any call to
 * addLoginGameList releases it, then reads the cache. Callers must mark the query with
 * setQueryState(uid, true) before the blocking read, or no wait happens.
 */
package com.netease.gl.servicefeed.user.cache

import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.service.runtime.cache.MapDataCache
import com.netease.xcrash.StringDecrept
import io.reactivex.Observable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.CountDownLatch

object RecentPlayGameCache {
    private val uid2LoginGameList = MapDataCache<String, List<String>>(StringDecrept.de(""))
    /**
     * Store time per uid in epoch milliseconds, used for the expiry check.
     */
    private val uid2ResponseTime = ConcurrentHashMap<String, Long>()
    //正在请求的uid
    private val isQueryUidList = CopyOnWriteArraySet<String>()

    //8个小时作废
    private const val VALIDITY_PERIOD = 8 * 60 * 60 * 1000

    /**
     * Waiters for the next addLoginGameList call, whichever uid that call is for.
     */
    private val listeners = mutableListOf<QueryStateListener>()

    fun addLoginGameList(uid: String?, list: List<String>?) {
        if (uid == null || list == null) {
            return
        }
        // The time is written before the list, and the list is written before the waiters are
        // released, so a woken reader sees the new entry as fresh.
        uid2ResponseTime[uid] = System.currentTimeMillis()
        uid2LoginGameList.addCache(uid, list)
        //其他线程中等待的Latch倒数
        listeners.forEach {
            it.queryFinish()
        }
        // Each waiter is released once and then dropped.
        listeners.clear()
    }

    fun getIsQuery(uid: String?): Boolean {
        return isQueryUidList.contains(uid ?: "")
    }

    fun setQueryState(uid: String?, isQuery: Boolean) {
        if (uid == null) {
            return
        }
        if (isQuery) {
            isQueryUidList.add(uid)
        } else {
            isQueryUidList.remove(uid)
        }
    }

    fun getLoginGameList(uid: String?): List<String>? {
        uid ?: return null
        // With no stored time the value is 0, so the elapsed time is huge and the result is null.
        val responseTime = uid2ResponseTime[uid] ?: 0L
        // Elapsed time above 28,800,000 ms (8 h) makes the entry expired; for example, 9 hours
        // after storing, this returns null.
        val isInValidity = System.currentTimeMillis() - responseTime > VALIDITY_PERIOD
        if (isInValidity) {
            return null
        }
        return uid2LoginGameList.getCache(uid)
    }

    fun getLoginRoleListRx(uid: String?): Observable<List<String>> {
        return Rx2Creator.createObservable(LoginRoleListCallable(uid))
    }

    //同步获取角色列表，正在请求时等待请求结束
    fun getLoginRoleListSync(uid: String?): List<String>? {
        // This only waits if the uid was marked before this check; a query that starts later is
        // not waited for.
        if (getIsQuery(uid)) {
            val downLatch = CountDownLatch(1)
            listeners.add(object : QueryStateListener {
                override fun queryFinish() {
                    downLatch.countDown()
                }
            })
            try {
                downLatch.await()
            } catch (e: Exception) {
                //no op
            }
        }
        // After waking, the cache is read normally, so it can still return null if the entry is
        // missing or expired.
        return getLoginGameList(uid)
    }

    interface QueryStateListener {
        fun queryFinish()
    }
}
