/*
 * Reorders items into idList order, one per distinct id, dropping ids without a match.
 */
package com.netease.gl.servicefeed.user.query.query

import io.reactivex.functions.Function

class IdListFilter<T>(private val idList: List<String>, private val query: BaseQuery<T>) :
    Function<List<T>, List<T>> {
  override fun apply(t1: List<T>): List<T> {
    return ArrayList<T>().apply {
      // Ids [b,a,b] over items [a,b,c] give [b,a].
      idList.distinct().forEach { id ->
        t1.firstOrNull { query.getId(it) == id }?.let { add(it) }
      }
    }
  }
}
