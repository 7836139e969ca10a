/*
 * IM-scoped key-value storage. A lazily created Preferences DataStore takes in three legacy
 * SharedPreferences files, and it sits alongside an MMKV instance. Both reach DataStoreBase
 * through mmkv() and preferences(), and both are resolved against ContextProvider's global
 * context, so all callers share one pair.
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

object IMConfig : DataStoreBase() {
    /**
     * The delegate yields a single DataStore per name in the process, using this object's class
     * name when the decoded name is empty. The three migrations run in order before data is first
     * delivered.
     */
    private val Context.imStore: DataStore<Preferences> by preferencesDataStore(
        name = StringDecrept.de("").ifEmpty { javaClass.name },
        // Moves the legacy SharedPreferences files into this store
        produceMigrations = { context ->
            mutableListOf<DataMigration<Preferences>>().apply {
                add(SharedPreferencesMigration(context, Util.d("")))
                add(SharedPreferencesMigration(context, Util.d("")))
                add(SharedPreferencesMigration(context, Util.d("")))
            }
        }
    )
    /**
     * Created by preferencesMMKV from the decoded name and this object.
     */
    private val Context.imMMKVStore: MMKV by preferencesMMKV(StringDecrept.de(""), this)


    private fun getIm(context: Context): DataStore<Preferences> {
        return context.imStore
    }

    private fun getImMMKV(context: Context): MMKV {
        return context.imMMKVStore
    }

    /**
     * Both overrides fetch the global context on each call, while the delegates hand back the same
     * cached instances.
     */
    override fun mmkv(): MMKV {
        return getImMMKV(ContextProvider.getGlobalContext())
    }

    override fun preferences(): DataStore<Preferences> {
        return getIm(ContextProvider.getGlobalContext())
    }
}
