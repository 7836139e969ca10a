/*
 * Game-scoped key-value storage, built the same way as the feed store. A Preferences DataStore
 * that absorbs eight legacy SharedPreferences files and an MMKV instance are created lazily by
 * Context delegates. They are handed to DataStoreBase through mmkv() and preferences(), always
 * resolved against ContextProvider's global context.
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

object GameConfig : DataStoreBase() {
    /**
     * One DataStore exists per name in the process. An empty decoded name is replaced by this
     * object's class name. The migrations below run in order before the first read or write
     * completes.
     */
    private val Context.gameStore: DataStore<Preferences> by preferencesDataStore(
        name = StringDecrept.de("").ifEmpty { javaClass.name },
        // Moves the legacy SharedPreferences files into this store
        produceMigrations = { context ->
            mutableListOf<DataMigration<Preferences>>().apply {
                add(SharedPreferencesMigration(context, Util.d("")))
                add(SharedPreferencesMigration(context, Util.d("")))
                add(SharedPreferencesMigration(context, Util.d("")))
                add(SharedPreferencesMigration(context, Util.d("")))
                add(SharedPreferencesMigration(context, Util.d("")))
                add(SharedPreferencesMigration(context, Util.d("")))
                add(SharedPreferencesMigration(context, Util.d("")))
                add(SharedPreferencesMigration(context, Util.d("")))
            }
        }
    )
    /**
     * The MMKV instance comes from the preferencesMMKV delegate, given the decoded name and this
     * object.
     */
    private val Context.gameMMKVStore: MMKV by preferencesMMKV(StringDecrept.de(""), this)


    private fun getGame(context: Context): DataStore<Preferences> {
        return context.gameStore
    }

    private fun getGameMMKV(context: Context): MMKV {
        return context.gameMMKVStore
    }

    override fun mmkv(): MMKV {
        return getGameMMKV(ContextProvider.getGlobalContext())
    }

    /**
     * Every call reads the delegate through the global context, so repeated calls return the same
     * DataStore.
     */
    override fun preferences(): DataStore<Preferences> {
        return getGame(ContextProvider.getGlobalContext())
    }
}
