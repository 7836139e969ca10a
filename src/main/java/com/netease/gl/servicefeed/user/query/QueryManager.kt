/*
 * Hands out shared IQuery objects keyed by a type string and a QueryPeriod, and creates each one
 * only the first time a matching pair is requested. The public getters build a QueryPeriod, or use
 * QueryPeriod.MIDDLE, and pass it to getQuery. getQuery searches that type's list in a lazily
 * created map, asks each BaseQuery whether it matches, and otherwise calls createQuery and stores
 * the result. The map is shared by every caller of the singleton, and the find-or-create step
 * holds the manager's lock. Each method and property getter here, apart from the lazy delegates,
 * first offers the call to PatchProxy and returns the patch result when it is supported.
 */
package com.netease.gl.servicefeed.user.query

import android.util.Log
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.coreim.chat.common.interfaces.NimUserInfo
import com.netease.gl.servicefeed.query.IQuery
import com.netease.gl.servicefeed.query.IQueryManager
import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.gl.servicefeed.user.query.query.BaseQuery
import com.netease.gl.servicefeed.user.query.query.IMUserQuery
import com.netease.gl.servicefeed.user.query.query.UserQuery
import com.netease.gl.servicefeed.user.query.strategy.QueryPeriod
import com.netease.xcrash.Util
import kotlin.LazyThreadSafetyMode

class QueryManager : IQueryManager {
    /**
     * Holds one list of queries per type string. Entries are only ever added, so a created query
     * lasts as long as this manager.
     */
    private val queryDelegate: HashMap<String, MutableList<IQuery<*>>> by lazy {
        HashMap<String, MutableList<IQuery<*>>>()
    }

    /**
     * All map access goes through this getter, so a patch can supply a different map; otherwise it
     * returns the lazily built queryDelegate.
     */
    private val query: HashMap<String, MutableList<IQuery<*>>>
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 94897, arrayOf<Class<*>>(), HashMap::class.java)
            if (result.isSupported) {
                return result.result as HashMap<String, MutableList<IQuery<*>>>
            } else {
                return queryDelegate
            }
        }

    override fun getUserQuery(): IQuery<UserInfo> {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 94898, arrayOf<Class<*>>(), IQuery::class.java)
        if (result.isSupported) {
            return result.result as IQuery<UserInfo>
        } else {
            // The cast is unchecked, so the concrete query returned depends on which createQuery
            // branch this type string selects.
            return getQuery(Util.d(""), QueryPeriod.MIDDLE) as IQuery<UserInfo>
        }
    }

    override fun getUserQuery(period: Long): IQuery<UserInfo> {
        val result = PatchProxy.proxy(arrayOf<Any>(period), this, changeQuickRedirect, false, 94899, arrayOf<Class<*>>(java.lang.Long.TYPE), IQuery::class.java)
        if (result.isSupported) {
            return result.result as IQuery<UserInfo>
        } else {
            // Each call builds a new QueryPeriod, so reuse of an existing query depends on
            // BaseQuery.isMatch and not on the identity of this object.
            val queryPeriod = QueryPeriod(period)
            return getQuery(Util.d(""), queryPeriod) as IQuery<UserInfo>
        }
    }

    override fun getIMUserQuery(period: Long): IQuery<NimUserInfo> {
        val result = PatchProxy.proxy(arrayOf<Any>(period), this, changeQuickRedirect, false, 94900, arrayOf<Class<*>>(java.lang.Long.TYPE), IQuery::class.java)
        if (result.isSupported) {
            return result.result as IQuery<NimUserInfo>
        } else {
            val queryPeriod = QueryPeriod(period)
            return getQuery(Util.d(""), queryPeriod) as IQuery<NimUserInfo>
        }
    }

    companion object {
        const val TAG = ""

        const val QUERY_TYPE_USER = ""

        const val QUERY_TYPE_IM_USER = ""

        /**
         * Created on first access. SYNCHRONIZED mode makes concurrent first calls share one
         * instance.
         */
        private val sInstanceDelegate: QueryManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { QueryManager() }

        val sInstance: QueryManager
            get() {
                val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 94904, arrayOf<Class<*>>(), QueryManager::class.java)
                if (result.isSupported) {
                    return result.result as QueryManager
                } else {
                    return sInstanceDelegate
                }
            }

        @JvmStatic
        fun getInstance(): QueryManager {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 94905, arrayOf<Class<*>>(), QueryManager::class.java)
            if (result.isSupported) {
                return result.result as QueryManager
            } else {
                return sInstance
            }
        }

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private fun getQuery(type: String, period: QueryPeriod): IQuery<*> {
        // The lock covers the whole lookup and insert, so two threads asking for the same type and
        // period cannot both create and add a query.
        synchronized(this) {
            val result = PatchProxy.proxy(arrayOf<Any>(type, period), this, changeQuickRedirect, false, 94901, arrayOf<Class<*>>(String::class.java, QueryPeriod::class.java), IQuery::class.java)
            if (result.isSupported) {
                return result.result as IQuery<*>
            }
            Log.d(Util.d(""), Util.d("") + type + Util.d("") + period + " ")
            var list = query[type]
            // The first request for a type registers an empty list for it.
            if (list == null) {
                list = ArrayList()
                query[type] = list
            }
            var target: IQuery<*>? = null
            for (o in list) {
                // Entries that are not BaseQuery are skipped, because only BaseQuery offers
                // isMatch. The first match in insertion order wins.
                if (o is BaseQuery) {
                    val isMatch = o.isMatch(type, period)
                    if (isMatch) {
                        target = o
                        break
                    }
                }
            }
            // For example, asking for one type with period A and then with period B leaves two
            // entries in that type's list, unless isMatch treats A and B as equal.
            if (target == null) {
                // createQuery throws IllegalArgumentException for an unknown type. The empty list
                // registered above stays in the map when that happens.
                target = createQuery(type, period)
                list.add(target)
            } else {
                Log.d(Util.d(""), Util.d(""))
            }
            // target is non-null here because both branches assign it.
            return target!!
        }
    }

    private fun createQuery(type: String, period: QueryPeriod): IQuery<*> {
        val result = PatchProxy.proxy(arrayOf<Any>(type, period), this, changeQuickRedirect, false, 94902, arrayOf<Class<*>>(String::class.java, QueryPeriod::class.java), IQuery::class.java)
        if (result.isSupported) {
            return result.result as IQuery<*>
        }
        Log.d(Util.d(""), Util.d(""))
        // The type is compared with each branch string using equals, in order. A type matching
        // neither branch throws.
        return when (type) {
            Util.d("") -> UserQuery(period)
            Util.d("") -> IMUserQuery(period)
            else -> throw IllegalArgumentException(Util.d(""))
        }
    }
}
