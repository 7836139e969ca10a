package com.netease.gl.servicefeed.user.query.query

import com.netease.gl.servicebase.model.Single
import yb.l_2

class FirstItemSingle<T:Any> : l_2<List<T>, Single<T>> {
  override fun apply(t1: List<T>): Single<T> {
    return t1.run {
      Single(firstOrNull())
    }
  }
}
