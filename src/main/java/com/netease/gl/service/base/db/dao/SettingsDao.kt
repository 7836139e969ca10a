package com.netease.gl.service.base.db.dao

import androidx.lifecycle.LiveData
import com.netease.gl.serviceuser.db.entity.SettingEntity

/** The settings table (id, value), as the Room implementations of the two databases (SettingsDao_Database_0_Impl, SettingsDao_Database_1_Impl) serve it. */
interface SettingsDao {
    fun insert(entity: SettingEntity)
    fun insertAll(entities: List<SettingEntity>)
    fun load(id: String?): SettingEntity?
    fun load(ids: List<String>?): List<SettingEntity>?
    fun load(vararg ids: String): List<SettingEntity>?
    fun loadAll(): List<SettingEntity>?
    fun loadLd(id: String?): LiveData<out SettingEntity?>
}
