/*
 * Keeps each uid's login role list in memory with the time it was stored, and returns it only
 * while that time is within a validity window. Writers store a list with addLoginRoleList and mark
 * a uid as being fetched with setQueryState. Readers call getLoginRoleList directly, or
 * getLoginRoleListRx, which first waits up to 10 seconds when the uid is marked as being fetched.
 */
package com.netease.gl.serviceuser.cache

import io.reactivex.Observable
import com.netease.gl.service.runtime.cache.MapDataCache
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity
import com.netease.xcrash.StringDecrept
import java.util.ArrayList
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.TimeUnit

/**
 * 登录角色列表 缓存
 */
internal object LoginRoleListCache {

    /**
     * 缓存的uid 和登录角色列表 的缓存
     */
    private val uid2LoginRoleList =
        MapDataCache<String, List<LoginSilenceRoleEntity>>(StringDecrept.de(""))

    /**
     * key-uid value 请求时间
     */
    private val uid2ResponseTime = ConcurrentHashMap<String, Long>()

    /**
     * 正在查询的uid 列表
     */
    private val isQueryUidList = CopyOnWriteArraySet<String>()

    /**
     * 等待查询结果的回调
     */
    private val listeners = ArrayList<QueryStateListener>()

    /**
     * 缓存有效期
     */
    private const val VALIDITY_PERIOD = 60 * 60 * 8 * 1000

    /**
     * 缓存有效期 一键登录
     */
    private const val VALIDITY_PERIOD_FOR_ONE_KEY_LOGIN = 25 * 60 * 1000

    /**
     * 添加缓存
     */
    fun addLoginRoleList(uid: String?, data: List<LoginSilenceRoleEntity>?) {
        // A null uid or list is ignored, so neither the timestamp nor the cached entry changes.
        if (uid == null || data == null) {
            return
        }
        // getLoginRoleList judges staleness by this timestamp, not by whether an entry exists.
        uid2ResponseTime[uid] = System.currentTimeMillis()
        uid2LoginRoleList.addCache(uid, data)
    }

    /**
     * 获取缓存
     */
    fun getLoginRoleList(
        uid: String?,
        isUnbind: Boolean = true,
        forOneKey: Boolean = false
    ): List<LoginSilenceRoleEntity>? {
        uid ?: return null
        //是否在有效期内
        val requestTime = uid2ResponseTime[uid] ?: 0L
        // A uid never stored has time 0, so it reads as expired. The window is 8 hours (28,800,000
        // ms), or 25 minutes (1,500,000 ms) for one-key login; a list stored 30 minutes ago is
        // returned normally but gives null with forOneKey.
        if (System.currentTimeMillis() - requestTime > if (forOneKey) {
                VALIDITY_PERIOD_FOR_ONE_KEY_LOGIN
            } else {
                VALIDITY_PERIOD
            }
        ) {
            return null
        }
        //返回查询到的数据
        return uid2LoginRoleList.getCache(uid)?.run {
            // By default only roles with isUnBindRole are kept, so a list of only bound roles
            // yields an empty list, not null.
            if (isUnbind) this.filter { it.isUnBindRole } else this
        }
    }

    /**
     * 设置状态
     */
    fun setQueryState(uid: String?, isQuery: Boolean) {
        synchronized(isQueryUidList) {
            if (isQuery) {
                uid?.let {
                    //添加状态
                    isQueryUidList.add(it)
                }
            } else {
                //删除状态
                isQueryUidList.remove(uid)
            }
        }
    }

    fun getIsQuery(uid: String?): Boolean {
        // A null uid is looked up as the empty string.
        return isQueryUidList.contains(uid ?: "")
    }

    fun needReLoadForOneKeyLogin(uid: String?): Boolean {
        val requestTime = uid2ResponseTime[uid ?: ""] ?: 0L
        // Looks only at the stored time, so this is true for a uid never stored, whether or not a
        // list is cached.
        return System.currentTimeMillis() - requestTime > VALIDITY_PERIOD_FOR_ONE_KEY_LOGIN
    }

    /**
     * 内部使用-异步查询
     */
    fun getLoginRoleListRx(
        uid: String?,
        isUnbind: Boolean = true,
        forOneKey: Boolean = false
    ): Observable<GLResult<List<LoginSilenceRoleEntity>>> {
        return Rx2Creator.createObservable(Callable<GLResult<List<LoginSilenceRoleEntity>>> {
            var countDownLatch: CountDownLatch? = null
            // 正在查询时，等待查询结束（最多10秒）再读取缓存
            if (getIsQuery(uid)) {
                countDownLatch = CountDownLatch(1)
                listeners.add(object : QueryStateListener {
                    override fun queryFinish() {
                        countDownLatch?.countDown()
                    }
                })
            }
            try {
                // Waits until the listener fires or 10 seconds pass; a timeout or interrupt is
                // swallowed and the cache is read anyway.
                countDownLatch?.await(10, TimeUnit.SECONDS)
            } catch (e: Exception) {
            } finally {
                countDownLatch = null
            }
            val loginRoleList = getLoginRoleList(uid, isUnbind, forOneKey)
            // The code is SUCCESS even when nothing is found; a missing or expired entry gives
            // null data.
            GLResult(GLProtoResult.SUCCESS, loginRoleList)
        })
    }

    interface QueryStateListener {
        fun queryFinish()
    }
}
