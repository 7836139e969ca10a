package com.netease.gl.service.sdk.performance.dao

import androidx.room.Dao
import com.netease.gl.service.sdk.performance.entity.AppUsageEntity
import io.reactivex.Observable

/**
 * App 使用时长记录的存取（实现为 AppUsageDao_Impl）
 */
@Dao
interface AppUsageDao {

    fun insert(appUsageEntity: AppUsageEntity)

    fun delete(appUsageEntity: MutableList<AppUsageEntity>)

    fun queryAll(timestamp: Long): MutableList<AppUsageEntity>

    fun query(timestamp: Long): AppUsageEntity?

    fun queryRx(timestamp: Long): Observable<AppUsageEntity>
}
