/*
 * Persists app config entities in the data store that the cache SDK supplies, keyed by a prefix
 * from Util.d followed by the integer config key. Single entities go through the store's object
 * API, while lists are serialized to JSON and kept as string blocks. A value must therefore be
 * read back with the method matching how it was saved. Each call measures elapsed time with
 * SystemClock.elapsedRealtime and passes a message to log, which drops it.
 */
package com.netease.gl.service.config.config

import android.os.SystemClock
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.runtime.datastore.IDataStore
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util

object ConfigMMKVStore {

    /**
     * Resolved on first access, so the cache SDK must be ready before the first read or write
     * here.
     */
    private val configStore: IDataStore by lazy {
        Sdks.serviceCacheSdk.appConfig
    }

    @JvmStatic
    fun getConfigEntity(configKey: Int): AppConfigEntity? {
        val startTime = SystemClock.elapsedRealtime()
        val key = Util.d("") + configKey
        val result = configStore.getObject(key, AppConfigEntity::class.java as Class<AppConfigEntity?>, null)
        log(Util.d("") + key + Util.d("") + (SystemClock.elapsedRealtime() - startTime))
        return result
    }

    @JvmStatic
    fun getConfigEntityList(configKey: Int): List<AppConfigEntity>? {
        val startTime = SystemClock.elapsedRealtime()
        val key = Util.d("") + configKey
        // A missing block returns null right away, skipping JSON parsing and both timing logs.
        val blockStr = configStore.getStringBlock(key, null) ?: return null
        log(Util.d("") + key + Util.d("") + (SystemClock.elapsedRealtime() - startTime))
        val result = JsonUtil.fromJson<List<AppConfigEntity>>(blockStr, AppConfigEntity.LIST_TYPE_TOKEN)
        log(Util.d("") + key + Util.d("") + (SystemClock.elapsedRealtime() - startTime))
        return result
    }

    @JvmStatic
    fun saveConfigEntity(configEntity: AppConfigEntity?, configKey: Int): Boolean {
        val startTime = SystemClock.elapsedRealtime()
        val key = Util.d("") + configKey
        val result = configStore.putObject(key, configEntity)
        log(Util.d("") + key + Util.d("") + (SystemClock.elapsedRealtime() - startTime))
        return result
    }


    @JvmStatic
    fun saveConfigEntityList(configList: List<AppConfigEntity>?, configKey: Int): Boolean {
        val startTime = SystemClock.elapsedRealtime()
        val key = Util.d("") + configKey
        // The first log covers serialization alone, and the second covers the running total
        // including the block write.
        val json: String? = JsonUtil.toJsonString(configList)
        log(Util.d("") + key + Util.d("") + (SystemClock.elapsedRealtime() - startTime))
        val result = configStore.putBlock(key, json)
        log(Util.d("") + key + Util.d("") + (SystemClock.elapsedRealtime() - startTime))
        return result
    }

    // Timing logs are currently discarded.
    private fun log(msg: String) {
    }

    private const val KEY_PRE = ""
    private const val TAG = ""

}
