/*
 * Supplies one configuration store backed both by a Preferences DataStore, which migrates an older
 * SharedPreferences file, and by an MMKV instance, with both reached through ContextProvider's
 * global context. The MMKV property passes this object to preferencesMMKV, so the first access of
 * that property also calls importFromDataStore on this object.
 */
package com.netease.gl.service.runtime.datastore

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

import com.netease.gl.service.base.base.ContextProvider
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util
import com.tencent.mmkv.MMKV

/**
 * @Description：mKey 配置
 */
object MKeyConfig : DataStoreBase() {

    // Preferences DataStore, migrated from the old SharedPreferences file
    private val Context.mkey: DataStore<Preferences> by preferencesDataStore(
        name = StringDecrept.de("").ifEmpty { javaClass.name },
        produceMigrations = { context ->
            arrayListOf(SharedPreferencesMigration(context, Util.d("")))
        }
    )

    private val Context.mkeyMMKV: MMKV by preferencesMMKV(StringDecrept.de(""), this)

    /**
     * Always uses the global context, so every call gets the same cached instance whatever context
     * the caller holds.
     */
    override fun mmkv(): MMKV {
        return ContextProvider.globalContext.mkeyMMKV
    }

    override fun preferences(): DataStore<Preferences> {
        return ContextProvider.globalContext.mkey
    }
}
