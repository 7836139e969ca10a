/*
 * Lazily opens one multi-process MMKV instance per delegate and, when it is first created, hands
 * it to its DataStoreBase through importFromDataStore. The preferencesMMKV function builds the
 * delegate for use as a Context property.
 */
package com.netease.gl.service.runtime.datastore

import android.content.Context

import androidx.annotation.GuardedBy

import com.tencent.mmkv.MMKV

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class MMKVSingletonDelegate(private val name:String,private val dataStore: DataStoreBase) : ReadOnlyProperty<Context, MMKV> {
    @Volatile
    @GuardedBy("lock")
    private var instance: MMKV? = null
    private val lock = Any()

    override fun getValue(
        thisRef: Context,
        property: KProperty<*>
    ): MMKV {
        // Double-checked locking: once set, reads return the volatile field without locking. The
        // null check inside the lock stops two threads from both creating and importing the
        // instance.
        return instance ?: synchronized(lock) {
            if (instance == null) {
                instance = MMKV.mmkvWithID(name.ifEmpty { dataStore.javaClass.name }, MMKV.MULTI_PROCESS_MODE)
                dataStore.importFromDataStore(instance!!)
            }
            instance!!
        }
    }
}

fun preferencesMMKV(mmkvName: String, base: DataStoreBase): ReadOnlyProperty<Context, MMKV> =
    MMKVSingletonDelegate(mmkvName, base)
