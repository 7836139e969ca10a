/*
 * Creates a fresh PublishSubject of request pairs per call; it replays nothing to late
 * subscribers.
 */
package com.netease.gl.servicefeed.user.query.query

import io.reactivex.subjects.PublishSubject
import kotlin.Pair
import vb.l_2

val QuerySubjectFactory: () -> PublishSubject<Pair<BaseQuery.QueryParam, l_2<List<Any?>>>> = {
  PublishSubject.create<Pair<BaseQuery.QueryParam, l_2<List<Any?>>>>()
}
