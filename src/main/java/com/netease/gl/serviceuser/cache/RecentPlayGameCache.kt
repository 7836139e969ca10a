/*
 * Keeps each uid's list of recently played game strings in memory with its store time, and returns
 * it for up to 8 hours. setQueryState marks a uid as being fetched. While it is marked,
 * getLoginRoleListSync blocks up to 5 seconds on a latch until addLoginGameList stores data and
 * notifies the registered listeners, which are then cleared. getLoginRoleListRx wraps that
 * blocking read in an observable and turns null into an empty list.
 */
package com.netease.gl.serviceuser.cache

import io.reactivex.Observable
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.service.runtime.cache.MapDataCache
import com.netease.xcrash.StringDecrept
import java.util.ArrayList
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * 登录过的游戏 缓存
 */
internal object RecentPlayGameCache {

    /**
     * 缓存的uid 和最近登录过游戏 的缓存
     */
    private val uid2LoginGameList =
        MapDataCache<String, List<String>>(StringDecrept.de(""))

    /**
     * key-uid value 请求时间
     */
    private val uid2ResponseTime = ConcurrentHashMap<String, Long>()

    /**
     * 正在查询的uid 列表
     */
    private val isQueryUidList = CopyOnWriteArraySet<String>()

    /**
     * 查询回调
     */
    private val listeners = ArrayList<QueryStateListener>()

    /**
     * 缓存有效期
     */
    private const val VALIDITY_PERIOD = 60 * 60 * 8 * 1000

    /**
     * 添加缓存
     */
    fun addLoginGameList(uid: String?, data: List<String>?) {
        // Null input is ignored, so waiting readers are not released and run out their timeout.
        if (uid == null || data == null) {
            return
        }
        uid2ResponseTime[uid] = System.currentTimeMillis()
        uid2LoginGameList.addCache(uid, data)
        // Listeners are notified only after the new list is stored, so released readers see it.
        for (listener in listeners) {
            listener.queryFinish()
        }
        listeners.clear()
    }

    /**
     * 获取缓存
     */
    fun getLoginGameList(uid: String?): List<String>? {
        uid ?: return null
        //是否在有效期内
        val requestTime = uid2ResponseTime[uid] ?: 0L
        // A uid never stored has time 0 and reads as expired; 8 hours is 28,800,000 ms.
        if (System.currentTimeMillis() - requestTime > VALIDITY_PERIOD) {
            return null
        }
        //返回查询到的数据
        return uid2LoginGameList.getCache(uid)
    }

    /**
     * 设置状态
     */
    fun setQueryState(uid: String?, isQuery: Boolean) {
        // A null uid changes no state.
        uid ?: return
        if (isQuery) {
            //添加状态
            isQueryUidList.add(uid)
        } else {
            //删除状态
            isQueryUidList.remove(uid)
        }
    }

    /**
     * 是否查询中
     */
    fun getIsQuery(uid: String?): Boolean {
        return isQueryUidList.contains(uid ?: "")
    }

    /**
     * 内部使用-同步查询
     */
    fun getLoginRoleListSync(uid: String?): List<String>? {
        uid ?: return null
        val isQuery = getIsQuery(uid)
        if (!isQuery) {
            // With no query running, the cached list is returned as is, whatever its age.
            return uid2LoginGameList.getCache(uid)
        }
        val countDownLatch = CountDownLatch(1)
        var recentPlayGameQueryListener = RecentPlayGameQueryListener(countDownLatch)
        listeners.add(recentPlayGameQueryListener)
        // Returns once addLoginGameList notifies the listener, or after 5 seconds; the cache is
        // read either way.
        countDownLatch.await(5000, TimeUnit.MILLISECONDS);
        countDownLatch.countDown()
        // Removes the listener when the wait timed out before addLoginGameList cleared the list.
        listeners.remove(recentPlayGameQueryListener)
        return uid2LoginGameList.getCache(uid)
    }


    /**
     * 内部使用-异步查询
     */
    fun getLoginRoleListRx(uid: String?): Observable<List<String>> {
        // A null result, from a null uid or a missing entry, becomes an empty list.
        return Rx2Creator.createObservable(Callable<List<String>> { getLoginRoleListSync(uid) ?: emptyList() })
    }

    interface QueryStateListener {
        fun queryFinish()
    }
}
