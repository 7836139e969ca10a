/*
 * Reduces a list to its first element wrapped in Single; an empty list gives Single(null).
 */
package com.netease.gl.servicefeed.user.query.query

import com.netease.gl.service.sdk.base.model.Single
import io.reactivex.functions.Function

class FirstItemSingle<T:Any> : Function<List<T>, Single<T>> {
  override fun apply(t1: List<T>): Single<T> {
    return t1.run {
      Single(firstOrNull())
    }
  }
}
