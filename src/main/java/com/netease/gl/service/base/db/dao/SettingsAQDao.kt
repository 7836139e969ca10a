package com.netease.gl.service.base.db.dao

import androidx.lifecycle.LiveData
import com.netease.gl.serviceuser.db.entity.SettingEntity

/** The settings table watched as LiveData (SettingsAQDao_Database_0_Impl, SettingsAQDao_Database_1_Impl). */
interface SettingsAQDao {
    fun load(id: String?): LiveData<SettingEntity?>
    fun load(vararg ids: String): LiveData<out List<SettingEntity?>?>
}
