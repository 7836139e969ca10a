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

object Media4TakeConfig : DataStoreBase() {

    private val media4takeKey = StringDecrept.de("")

    /**
     * The delegate builds this store once, naming its file from StringDecrept.de or, when that is
     * empty, from the object's class name; the migration copies the file named by Util.d into it
     * before the first read.
     */
    private val Context.media4take: DataStore<Preferences> by preferencesDataStore(
        name = StringDecrept.de("").ifEmpty { javaClass.name },
        produceMigrations = { context ->
            val migrations = mutableListOf<DataMigration<Preferences>>()
            migrations.add(
                SharedPreferencesMigration(
                    context, Util.d("")
                )
            )
            migrations
        }
    )

    private val Context.media4takeMMKV: MMKV by preferencesMMKV(media4takeKey, this)

    /**
     * Both stores are created lazily from ContextProvider.getGlobalContext(), so that context must
     * be ready by the first call.
     */
    override fun preferences(): DataStore<Preferences> {
        return ContextProvider.getGlobalContext().media4take
    }

    override fun mmkv(): MMKV {
        return ContextProvider.getGlobalContext().media4takeMMKV
    }
}
