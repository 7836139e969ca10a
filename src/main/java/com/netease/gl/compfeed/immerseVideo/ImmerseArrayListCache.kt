/*
 * Keeps an ordered, list-backed collection of values without duplicates. Null values and empty
 * strings are refused on add, on lookup and on removal.
 */
package com.netease.gl.compfeed.immerseVideo

import android.util.Log
import com.netease.xcrash.Util

class ImmerseArrayListCache<V> : ImmerseVCache<V> {

  private val cache = arrayListOf<V>()

  private val tag = Util.d("")

  /**
   * True for null or an empty String. Every public operation then treats that value as a no-op and
   * returns false.
   */
  private fun filterNullString(v: V?): Boolean {
    if (v == null) {
      return true
    } else if (v is String && v.isEmpty()) {
      return true
    }
    return false
  }

  /**
   * Defaults to REPLACE, so adding a value that is already present moves it to the end of the
   * list.
   */
  fun add(v: V): Boolean {
    return add(v, ConflictStrategy.REPLACE)
  }

  override fun add(v: V?, conflictStrategy: ConflictStrategy): Boolean {
    if (filterNullString(v)) {
      return false
    }
    if (v != null) {
      if (cache.contains(v)) {
        // Example: with cache [a, b], adding a with REPLACE gives [b, a] and returns true. Any
        // other strategy leaves [a, b] and returns false.
        if (conflictStrategy == ConflictStrategy.REPLACE) {
          cache.remove(v)
        } else {
          return false
        }
      }
      cache.add(v)
      return true
    } else {
      Log.d(tag, Util.d(""))
    }
    return false
  }

  override fun has(v: V?): Boolean {
    return if (filterNullString(v)) {
      false
    } else if (v != null) {
      return cache.contains(v)
    } else {
      Log.d(tag, Util.d(""))
      false
    }
  }

  override fun remove(v: V?): Boolean {
    return if (filterNullString(v)) {
      false
    } else if (v != null) {
      // Removes one element that matches by equals. Since add never stores a value twice, this
      // clears it fully.
      return cache.remove(v)
    } else {
      Log.d(tag, Util.d(""))
      false
    }
  }

  override fun reset() {
    cache.clear()
  }
}
