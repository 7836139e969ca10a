/*
 * Sets up BaseQuery for IM user info with no cache, so every id goes to IMUserFetcher.
 */
package com.netease.gl.servicefeed.user.query.query

import com.netease.gl.coreim.chat.common.interfaces.NimUserInfo
import com.netease.gl.servicefeed.user.query.fetch.IMUserFetcher
import com.netease.gl.servicefeed.user.query.strategy.QueryPeriod
import com.netease.xcrash.Util

class IMUserQuery(private val mStrategy: QueryPeriod = QueryPeriod.MIDDLE) :
    BaseQuery<NimUserInfo>(null, IMUserFetcher(), mStrategy) {
  override fun isMatch(
      type: String, strategy: QueryPeriod
  ): Boolean {
    // Matches only the fixed type key together with an equal period timeMs.
    return Util.d("") == type && mStrategy.timeMs == strategy.timeMs
  }

  override fun getId(t: NimUserInfo): String? {
    return fetcher.getId(t)
  }
}
