package com.netease.gl.serviceconfig

import android.content.Context
import androidx.lifecycle.LiveData
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.config.SerializableList

/**
 * The app config entries, by key or name, as values and as LiveData, and their saving.
 */
interface AppConfigManagerSdk {
    fun configType(config: AppConfigEntity?): Int

    fun getConfigEntity(context: Context?, key: Int): AppConfigEntity?

    fun getConfigEntityList(context: Context?, key: Int): SerializableList<AppConfigEntity>?

    fun getConfigEntityWithName(context: Context?, name: String?): AppConfigEntity?

    fun getConfigLd(key: Int): LiveData<AppConfigEntity>

    fun getConfigListLd(key: Int): LiveData<List<AppConfigEntity>>

    fun saveConfigEntity(context: Context?, entity: AppConfigEntity?, key: Int): Boolean

    fun saveConfigEntityList(context: Context?, entities: SerializableList<AppConfigEntity>?, key: Int, parentName: String): Boolean
}
