package com.netease.gl.servicefeed.user.query.query

import kotlin.Pair
import yb.l_2

val PairToListMapper: l_2<Pair<BaseQuery.QueryParam, vb.l_2<List<Any?>>>, List<Pair<BaseQuery.QueryParam, vb.l_2<List<Any?>>>>> =
    l_2 {
      listOf(it)
    }
