/*
 * Gives DataStoreBase a debug preferences DataStore and an MMKV store, both reached through the
 * global context from ContextProvider. The DataStore is built once per process by the
 * preferencesDataStore delegate. Its name falls back to this object's class name when the resolved
 * name is empty. The MMKV store is built by preferencesMMKV with this object passed in.
 */
package com.netease.gl.service.runtime.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.netease.gl.service.base.base.ContextProvider
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util
import com.tencent.mmkv.MMKV

object DebugConfig : DataStoreBase() {

    // Migrates values from older SharedPreferences files into this DataStore
    private val Context.debug: DataStore<Preferences> by preferencesDataStore(name = StringDecrept.de("").ifEmpty { javaClass.name },
        produceMigrations = {
            mutableListOf<DataMigration<Preferences>>().apply {
                // All four SharedPreferences migrations run in this order, before the first read
                // of the DataStore completes.
                add(SharedPreferencesMigration(it, Util.d("")))
                add(SharedPreferencesMigration(it, Util.d("")))
                add(SharedPreferencesMigration(it, Util.d("")))
                add(SharedPreferencesMigration(it, Util.d("")))
            }
        })
    private val Context.debugMMKV: MMKV by preferencesMMKV(StringDecrept.de(""), this@DebugConfig)

    override fun mmkv(): MMKV {
        // ContextProvider must already hold the global context here, or neither store can be
        // reached.
        return ContextProvider.getGlobalContext().debugMMKV
    }

    override fun preferences(): DataStore<Preferences> {
        return ContextProvider.getGlobalContext().debug
    }
}
