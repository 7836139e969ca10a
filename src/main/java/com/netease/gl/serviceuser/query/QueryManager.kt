/*
 * Hands out shared query objects for user and IM user lookups from a process-wide singleton. Each
 * getter picks a type key and a QueryPeriod. getQuery then returns a cached BaseQuery under that
 * key whose isMatch accepts the pair, or else builds one through createQuery and caches it. Cached
 * queries are never removed, so they live as long as the manager.
 */
package com.netease.gl.serviceuser.query

import android.util.Log
import com.netease.gl.coreim.chat.common.interfaces.NimUserInfo
import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.gl.serviceuser.query.query.BaseQuery
import com.netease.gl.serviceuser.query.query.IMUserQuery
import com.netease.gl.serviceuser.query.query.UserQuery
import com.netease.gl.serviceuser.query.strategy.QueryPeriod
import com.netease.xcrash.Util
import kotlin.LazyThreadSafetyMode

class QueryManager : IQueryManager {


    companion object {

        const val TAG = ""

        const val QUERY_TYPE_USER = ""

        const val QUERY_TYPE_IM_USER = ""


        /**
         * A SYNCHRONIZED lazy makes concurrent first calls to getInstance share one manager.
         */
        val sInstance: QueryManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            QueryManager()
        }

        @JvmStatic
        fun getInstance(): QueryManager = sInstance

    }

    /**
     * Holds every query created for a type key, and is only touched inside getQuery's lock.
     */
    private val query by lazy { HashMap<String, MutableList<IQuery<*>>>() }

    override fun getIMUserQuery(period: Long): IQuery<NimUserInfo> {
        return getQuery(
            QUERY_TYPE_IM_USER, QueryPeriod(period)
        ) as IQuery<NimUserInfo>
    }


    override fun getUserQuery(): IQuery<UserInfo> {
        return getQuery(
            QUERY_TYPE_USER, QueryPeriod.MIDDLE
        ) as IQuery<UserInfo>
    }

    override fun getUserQuery(period: Long): IQuery<UserInfo> {
        return getQuery(
            QUERY_TYPE_USER, QueryPeriod(period)
        ) as IQuery<UserInfo>
    }

    private fun createQuery(type: String, strategy: QueryPeriod): IQuery<*> {
        Log.d(TAG, Util.d(""))
        return when (type) {
            QUERY_TYPE_USER -> UserQuery(
                strategy
            )

            QUERY_TYPE_IM_USER -> IMUserQuery(
                strategy
            )

            else -> throw IllegalArgumentException(Util.d(""))
        }
    }


    // Reuses a cached query matching type and strategy, otherwise creates and caches a new one
    private fun getQuery(type: String, strategy: QueryPeriod): IQuery<*> {
        // Locking on the manager makes the lookup and the insert one step, so two threads asking
        // for the same type and period get the same instance.
        synchronized(this) {
            Log.d(TAG, "${Util.d("")}$type${Util.d("")}$strategy ")
            val list = query.getOrPut(type) { ArrayList() }
            list.forEach { q ->
                ((q as? BaseQuery)?.takeIf {
                    it.isMatch(type, strategy)
                })?.let {
                    Log.d(TAG, Util.d(""))
                    // Since forEach is inline, this return leaves getQuery itself, so the first
                    // match wins and no new query is created.
                    return q
                }
            }
            val query = createQuery(type, strategy)
            list.add(query)
            return query
        }
    }
}
