/*
 * Key-value cache contract whose add defaults to REPLACE and returns whether it stored.
 */
package com.netease.gl.compfeed.immerseVideo

/**
 *
 * 缓存
 *
 * */

interface ImmerseKVCache<K,V> {
    fun add(key: K?, t: V?, conflictStrategy: ConflictStrategy = ConflictStrategy.REPLACE): Boolean
    operator fun get(key: K?): V?
    fun has(key: K?): Boolean
    fun remove(key: K?): Boolean
    fun reset()
}
