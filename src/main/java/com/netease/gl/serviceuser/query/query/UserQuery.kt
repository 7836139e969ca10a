/*
 * Query for UserInfo records that checks a UserCache before asking UserFetcher, which also
 * supplies each record's id. isMatch accepts a request only when the type tag matches and the
 * strategy's timeMs equals this query's.
 */
package com.netease.gl.serviceuser.query.query

import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.gl.serviceuser.query.cache.UserCache
import com.netease.gl.serviceuser.query.fetch.UserFetcher
import com.netease.gl.serviceuser.query.strategy.QueryPeriod
import com.netease.xcrash.Util

class UserQuery(private val mStrategy: QueryPeriod = QueryPeriod.MIDDLE) :
    BaseQuery<UserInfo>(UserCache(), UserFetcher(), mStrategy) {

    override fun getId(t: UserInfo): String? = fetcher.getId(t)

    override fun isMatch(type: String, strategy: QueryPeriod): Boolean {
        return Util.d("") == type && mStrategy.timeMs == strategy.timeMs
    }
}
