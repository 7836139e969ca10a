/*
 * Caches each uid's login role list together with the time it was stored, and treats the list as
 * expired after a fixed window. getLoginRoleListRx coordinates readers with a running query: while
 * a uid is marked as querying, a reader registers a listener and waits up to ten seconds. It is
 * released when setQueryState(uid, false) notifies every waiting listener. The timestamp map, the
 * querying set and the listener list are shared by all callers of this object.
 */
package com.netease.gl.servicefeed.user.cache

import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.service.runtime.cache.MapDataCache
import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.StringDecrept
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import io.reactivex.Observable

/**
 * @description 绑定角色列表（包括未绑定角色）
 */
object LoginRoleListCache {

    //角色列表缓存有效期：普通情况8小时，一键登录25分钟
    private const val VALIDITY_PERIOD = 8 * 3600 * 1000
    /**
     * 25 minutes is 1,500,000 ms, while the normal window is 28,800,000 ms.
     */
    private const val VALIDITY_PERIOD_FOR_ONE_KEY_LOGIN = 25 * 60 * 1000

    private val uid2LoginRoleList = MapDataCache<String, List<LoginSilenceRoleEntity>?>(StringDecrept.de(""))
    /**
     * Expiry is measured from this per-uid store time, which addLoginRoleList sets on every call.
     */
    private val uid2ResponseTime = ConcurrentHashMap<String, Long>()
    private val isQueryUidList = CopyOnWriteArraySet<String>()
    private val listeners: MutableList<QueryStateListener> = arrayListOf()

    fun addLoginRoleList(uid: String?, list: List<LoginSilenceRoleEntity>?) {
        if (uid == null || list == null) return
        uid2ResponseTime[uid] = System.currentTimeMillis()
        uid2LoginRoleList.addCache(uid, list)
    }

    /**
     * A uid with no stored time counts as 0, so its list is always expired. For example, a list
     * stored 30 minutes ago gives 1,800,000 > 1,500,000, so it returns null with forOneKey, but it
     * is still returned without it.
     */
    fun getLoginRoleList(uid: String?, isUnbind: Boolean = true, forOneKey: Boolean = false): List<LoginSilenceRoleEntity>? {
        if (uid == null) return null

        val lastValidityTime = (uid2ResponseTime[uid]) ?: 0L
        val validityPeriod = if (forOneKey) VALIDITY_PERIOD_FOR_ONE_KEY_LOGIN else VALIDITY_PERIOD
        // 缓存已过期
        if (System.currentTimeMillis() - lastValidityTime > validityPeriod) return null

        var list = uid2LoginRoleList.getCache(uid)
        if (isUnbind) {
            list = list?.filter { it.isUnBindRole }
        }
        return list
    }

    fun getLoginRoleListRx(
        uid: String?,
        isUnbind: Boolean = true,
        forOneKey: Boolean = false
    ): Observable<GLResult<List<LoginSilenceRoleEntity>>> {
        // The callable blocks the subscribing thread, and it wraps even a null list as SUCCESS.
        return Rx2Creator.createObservable(Callable<GLResult<List<LoginSilenceRoleEntity>>> {
            var countDownLatch: CountDownLatch? = null
            // 正在查询时，等待查询结束（最多10秒）再读取缓存
            if (getIsQuery(uid)) {
                countDownLatch = CountDownLatch(1)
                // A listener is registered only if the querying flag is set at the moment of the
                // check.
                listeners.add(object : QueryStateListener {
                    override fun queryFinish() {
                        countDownLatch?.countDown()
                    }
                })
            }
            try {
                // Both a countDown and the timeout lead to the same cache read, which may still
                // return null.
                countDownLatch?.await(10, TimeUnit.SECONDS)
            }catch (e:Exception){
            }finally {
                countDownLatch = null
            }
            val loginRoleList = getLoginRoleList(uid, isUnbind, forOneKey)
            GLResult(GLProtoResult.SUCCESS, loginRoleList)
        })
    }

    /**
     * 是否需要重新加载一键登录的角色列表（距上次请求超过25分钟）
     */
    fun needReLoadForOneKeyLogin(uid: String?): Boolean {
        // Uses the same store time as getLoginRoleList, but always with the 25-minute window.
        val reqTime = (uid2ResponseTime.get(uid ?: "")) ?: 0L
        return (System.currentTimeMillis() - reqTime > VALIDITY_PERIOD_FOR_ONE_KEY_LOGIN)
    }


    fun getIsQuery(uid: String?): Boolean {
        return isQueryUidList.contains(uid ?: "")
    }


    fun setQueryState(uid: String?, isQuery: Boolean) {
        if (uid == null) return
        if(isQuery){
            isQueryUidList.add(uid)
        }else{
            isQueryUidList.remove(uid)
            // Listeners are notified and then cleared, so each one fires at most once.
            for (listener in listeners) {
                listener.queryFinish()
            }
            listeners.clear()
        }
    }

    interface QueryStateListener {
        fun queryFinish()
    }

}
