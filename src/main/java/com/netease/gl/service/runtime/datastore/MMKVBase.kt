/*
 * Implements the IDataStore read and write calls on top of the MMKV instance that each subclass
 * returns from mmkv(). Typed values go straight to MMKV encode and decode, and objects are stored
 * as JSON strings. The put and putSet calls run the blocking writes on an IO coroutine and do not
 * wait for them.
 */
package com.netease.gl.service.runtime.datastore

import android.os.Parcelable

import com.netease.gl.glbase.util.JsonUtil
import com.netease.xcrash.Util
import com.tencent.mmkv.MMKV

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class MMKVBase : IDataStore {

    /**
     * Picks the encode overload by runtime type. Sets, null and any other type fall through to the
     * IllegalStateException, so sets must go through putSetBlock.
     */
    override fun putBlock(key: String?, value: Any?): Boolean {
        if (value is Int) {
            return mmkv().encode(key, value)
        } else {
            if (value is Double) {
                return mmkv().encode(key, value as Double)
            }
            if (value is String) {
                return mmkv().encode(key, value as String)
            }
            if (value is Boolean) {
                return mmkv().encode(key, value)
            }
            if (value is Float) {
                return mmkv().encode(key, value as Float)
            }
            if (value is Long) {
                return mmkv().encode(key, value as Long)
            }
        }
        throw IllegalStateException(Util.d(""))
    }

    /**
     * The caller gets no result, and a null key writes nothing. A throw from putBlock happens
     * inside the coroutine, not in the caller.
     */
    override fun put(key: String?, value: Any?) {
        CoroutineScope(Dispatchers.IO).launch { key?.let { putBlock(it, value) } }
    }

    override fun getStringBlock(key: String?, dft: String?): String? {
        return mmkv().decodeString(key, dft)
    }

    /**
     * A null default becomes 0.0, so a missing key returns 0.0 rather than null. The int, boolean,
     * float and long getters below do the same with 0 or false.
     */
    override fun getDoubleBlock(key: String?, dft: Double?): Double? {
        return mmkv().decodeDouble(key, dft ?: 0.0)
    }

    override fun getIntBlock(key: String?, dft: Int?): Int? {
        return mmkv().decodeInt(key, dft ?: 0)
    }

    override fun getSetBlock(key: String?, dft: Set<String>?): Set<String>? {
        return mmkv().decodeStringSet(key, dft)
    }

    override fun getBooleanBlock(key: String?, dft: Boolean?): Boolean? {
        return mmkv().decodeBool(key, dft ?: false)
    }

    override fun getFloatBlock(key: String?, dft: Float?): Float? {
        return mmkv().decodeFloat(key, dft ?: 0.0f)
    }

    override fun getLongBlock(key: String?, dft: Long?): Long? {
        return mmkv().decodeLong(key, dft ?: 0L)
    }

    abstract fun mmkv(): MMKV

    override fun putSetBlock(key: String?, value: Set<String>): Boolean {
        return mmkv().encode(key, value)
    }

    override fun <T : Parcelable?> getParcelable(key: String?, clz: Class<T>, def: T): T? {
        return null
    }

    /**
     * Reads the stored JSON, using an empty string when the key is missing, and returns def
     * whenever JsonUtil yields null.
     */
    override fun <T> getObject(key: String?, clz: Class<T>, def: T): T {
        val t = JsonUtil.fromJson(mmkv().decodeString(key, ""), clz)
        if (t != null) {
            return t
        }
        return def
    }

    override fun putParcelable(key: String?, value: Parcelable?): Boolean {
        return false
    }

    override fun putObject(key: String?, value: Any?): Boolean {
        return mmkv().encode(key, JsonUtil.toJsonString(value))
    }

    override fun putSet(key: String?, value: Set<String>) {
        CoroutineScope(Dispatchers.IO).launch { key?.let { putSetBlock(it, value) } }
    }
}
