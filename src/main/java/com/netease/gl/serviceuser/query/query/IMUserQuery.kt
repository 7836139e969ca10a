/*
 * Query for NimUserInfo records that passes a null cache to BaseQuery, so lookups rely on
 * IMUserFetcher, which also supplies each record's id. isMatch needs both the type tag and an
 * equal strategy timeMs.
 */
package com.netease.gl.serviceuser.query.query

import com.netease.gl.coreim.chat.common.interfaces.NimUserInfo
import com.netease.gl.serviceuser.query.fetch.IMUserFetcher
import com.netease.gl.serviceuser.query.strategy.QueryPeriod
import com.netease.xcrash.Util

class IMUserQuery(private val mStrategy: QueryPeriod = QueryPeriod.MIDDLE) :
    BaseQuery<NimUserInfo>(null, IMUserFetcher(), mStrategy) {
    override fun getId(t: NimUserInfo): String? = fetcher.getId(t)
    override fun isMatch(type: String, strategy: QueryPeriod): Boolean {
        return Util.d("") == type && mStrategy.timeMs == strategy.timeMs
    }
}
