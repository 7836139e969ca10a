package com.netease.gl.servicefeed.user.query.query

import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.gl.servicefeed.user.query.cache.UserCache
import com.netease.gl.servicefeed.user.query.fetch.UserFetcher
import com.netease.gl.servicefeed.user.query.strategy.QueryPeriod
import com.netease.xcrash.Util

class UserQuery(private val mStrategy: QueryPeriod = QueryPeriod.MIDDLE) :
    BaseQuery<UserInfo>(UserCache(), UserFetcher(), mStrategy) {
  override fun isMatch(
      type: String, strategy: QueryPeriod
  ): Boolean {
    return Util.d("") == type && mStrategy.timeMs == strategy.timeMs
  }

  override fun getId(t: UserInfo): String? {
    return fetcher.getId(t)
  }
}
