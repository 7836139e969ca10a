/*
 * Value-only counterpart of ImmerseKVCache; add likewise defaults to REPLACE.
 */
package com.netease.gl.compfeed.immerseVideo

/**
 *
 * 缓存
 *
 * */

interface ImmerseVCache<V> {
    fun add(t: V?, conflictStrategy: ConflictStrategy = ConflictStrategy.REPLACE): Boolean
    fun has(v: V?): Boolean
    fun remove(v: V?): Boolean
    fun reset()
}
