/*
 * Stores typed key–value pairs in an MMKV instance from subclasses and copies entries once from a
 * Jetpack Preferences DataStore. Subclasses provide both stores through mmkv() and preferences().
 * The non-blocking writers launch on the IO dispatcher and hand off to the matching blocking
 * writer. Readers call MMKV directly and use a zero-like default when the caller passes null.
 * Objects are stored as JSON strings, and importFromDataStore sets a flag in the target MMKV so
 * that later calls return early.
 */
package com.netease.gl.service.runtime.datastore

import android.os.Parcelable
import android.os.Process
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.netease.gl.glbase.util.JsonUtil
import com.netease.xcrash.Util
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

abstract class DataStoreBase : IDataStore {
    abstract fun mmkv(): MMKV
    abstract fun preferences(): DataStore<Preferences>

    private fun log(msg: String) {
        Log.d(Util.d(""), msg)
    }

    /**
     * Returns before the write happens. A null key is dropped without writing, and any exception,
     * including the one for unsupported types, is raised only inside the launched coroutine.
     */
    override fun put(key: String?, value: Any?) {
        CoroutineScope(Dispatchers.IO).launch {
            if (key != null) {
                putBlock(key, value)
            }
        }
    }

    /**
     * Chooses the MMKV call by runtime type. A null value deletes the key and reports true, while
     * any other type, such as a List, throws.
     */
    override fun putBlock(key: String?, value: Any?): Boolean {
        return when (value) {
            null -> {
                mmkv().removeValueForKey(key)
                true
            }
            is Boolean -> mmkv().encode(key, value)
            is Int -> mmkv().encode(key, value)
            is Long -> mmkv().encode(key, value)
            is Float -> mmkv().encode(key, value)
            is Double -> mmkv().encode(key, value)
            is String -> mmkv().encode(key, value)
            else -> throw IllegalStateException(Util.d(""))
        }
    }

    /**
     * Stores the JsonUtil output as a string, so getObject must use a class that JsonUtil can
     * parse that JSON back into.
     */
    override fun putObject(key: String?, value: Any?): Boolean {
        val json = JsonUtil.toJsonString(value)
        return mmkv().encode(key, json)
    }

    override fun putSet(key: String?, value: Set<String>) {
        CoroutineScope(Dispatchers.IO).launch {
            if (key != null) {
                putSetBlock(key, value)
            }
        }
    }

    override fun putSetBlock(key: String?, value: Set<String>): Boolean {
        return mmkv().encode(key, value)
    }

    override fun putParcelable(key: String?, value: Parcelable?): Boolean {
        return false
    }

    /**
     * A null default becomes 0, so a missing key gives 0 and never null. The Long, Float, Boolean
     * and Double readers work the same way.
     */
    override fun getIntBlock(key: String?, integer: Int?): Int? {
        return this.mmkv().decodeInt(key, integer ?: 0)
    }

    override fun getStringBlock(key: String?, dft: String?): String? {
        return this.mmkv().decodeString(key, dft)
    }

    override fun getLongBlock(key: String?, dft: Long?): Long? {
        return this.mmkv().decodeLong(key, dft ?: 0L)
    }

    override fun getFloatBlock(key: String?, dft: Float?): Float? {
        return this.mmkv().decodeFloat(key, dft ?: 0f)
    }

    override fun getBooleanBlock(key: String?, dft: Boolean?): Boolean? {
        return this.mmkv().decodeBool(key, dft ?: false)
    }

    override fun getSetBlock(key: String?, dft: Set<String>?): Set<String>? {
        return this.mmkv().decodeStringSet(key, dft)
    }

    override fun getDoubleBlock(key: String?, dft: Double?): Double? {
        return this.mmkv().decodeDouble(key, dft ?: 0.0)
    }

    /**
     * A missing key is read as an empty string, and def is returned whenever JsonUtil returns
     * null.
     */
    override fun <T : Any?> getObject(key: String?, clz: Class<T>, def: T): T? {
        val json = mmkv().decodeString(key, "")
        return JsonUtil.fromJson(json, clz) ?: def
    }

    override fun <T : Parcelable?> getParcelable(key: String?, clz: Class<T>, def: T): T? {
        return null
    }

    // Copies all DataStore preferences into MMKV once, guarded by a flag stored in MMKV
    fun importFromDataStore(mmkv: MMKV) {
        // The flag is read from the passed mmkv, not from mmkv(), so each target instance is
        // imported separately.
        if (mmkv.getBoolean(Util.d(""), false)) {
            log(Util.d("") + mmkv.mmapID() + Util.d("") + Process.myPid())
            return
        }
        val preferences = preferences()

        // Blocks the calling thread until DataStore yields its first value.
        runBlocking {
            val logPrefix = Util.d("")
            log(logPrefix + mmkv.mmapID() + Util.d("") + Process.myPid())
            // Only the first snapshot is copied. If it is null, map stays null, the loop is
            // skipped, and the flag is still set.
            val firstPreferences = preferences.data.firstOrNull()
            val map = firstPreferences?.asMap()
            val pidSeparator = Util.d("")
            log(logPrefix + mmkv.mmapID() + Util.d("") + map?.size + pidSeparator + Process.myPid())
            map?.entries?.forEach {
                val value = it.value
                val key = it.key.name
                when (value) {
                    is Boolean -> mmkv.encode(key, value)
                    is Int -> mmkv.encode(key, value)
                    is Long -> mmkv.encode(key, value)
                    is Float -> mmkv.encode(key, value)
                    is Double -> mmkv.encode(key, value)
                    is String -> mmkv.encode(key, value)
                    is Set<*> ->
                        try {
                            mmkv.encode(key, value as? Set<String>)
                        } catch (e : Exception){
                            // The error is printed and the loop goes on with the next entry.
                            e.printStackTrace()
                        }

                    else -> log(logPrefix + mmkv.mmapID() + Util.d("") + value + Util.d("") + key + pidSeparator + Process.myPid())
                }
            }
            // Written only after the loop finishes, so an exception that escapes the loop leaves
            // the flag unset and the next call repeats the import.
            mmkv.putBoolean(Util.d(""), true)
            log(logPrefix + mmkv.mmapID() + Util.d("") + Process.myPid())
        }
    }
}
