/*
 * Wraps a HashMap as an ImmerseKVCache that rejects and logs null keys and never stores null
 * values. An existing key is overwritten unless the caller passes ConflictStrategy.KEEP. Every
 * operation reports its outcome through its return value and does not throw.
 */
package com.netease.gl.compfeed.immerseVideo

import android.util.Log
import com.netease.xcrash.Util

class ImmerseHashMapCache<K, V>: ImmerseKVCache<K, V> {
    private val cache = hashMapOf<K, V>()
    private val tag = Util.d("")

    /**
     * The two-argument form always uses REPLACE, so a non-null value overwrites whatever the key
     * held.
     */
    fun add(key: K?, t: V?): Boolean {
        return add(key, t, ConflictStrategy.REPLACE)
    }

    override fun add(key: K?, t: V?, conflictStrategy: ConflictStrategy): Boolean {
        return if (key != null) {
            /**
             * 若缓存已存在，且策略采用的是[ConflictStrategy.KEEP]，则直接返回
             * */
            if (cache.containsKey(key) && conflictStrategy == ConflictStrategy.KEEP) {
                false
            } else if (t != null) {
                cache[key] = t
                true
            } else {
                Log.d(tag, Util.d(""))
                Log.d(tag, Util.d(""))
                false
            }
        } else {
            Log.d(tag, Util.d(""))
            false
        }
    }

    override fun get(key: K?): V? {
        return if (key != null) {
            cache[key]
        } else {
            Log.d(tag, Util.d(""))
            null
        }
    }

    override fun has(key: K?): Boolean {
        return if (key != null) {
            cache.containsKey(key)
        } else {
            Log.d(tag, Util.d(""))
            false
        }
    }

    override fun remove(key: K?): Boolean {
        return if (key != null) {
            // Because null values are never stored, a non-null previous value means exactly that
            // the key was present.
            cache.remove(key) != null
        } else {
            Log.d(tag, Util.d(""))
            false
        }
    }

    override fun reset() {
        cache.clear()
    }

    /**
     * This scans the values linearly in HashMap iteration order, so when several values match,
     * which one is returned does not follow insertion order.
     */
    fun find(function: (V) -> Boolean): V? {
        return cache.values.firstOrNull { function.invoke(it) }
    }
}
