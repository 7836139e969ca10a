/*
 * Wraps one query param and result pair in a one-element list.
 */
package com.netease.gl.servicefeed.user.query.query

import kotlin.Pair
import io.reactivex.functions.Function

val PairToListMapper: Function<Pair<BaseQuery.QueryParam, vb.l_2<List<Any?>>>, List<Pair<BaseQuery.QueryParam, vb.l_2<List<Any?>>>>> =
    Function {
      listOf(it)
    }
