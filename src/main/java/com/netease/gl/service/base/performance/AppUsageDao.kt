/*
 * Room data access for app_usage rows keyed by createTimeStamp, with exact-key lookups, a batch
 * read of rows older than a cutoff, and batch deletion.
 */
package com.netease.gl.service.base.performance

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Observable

@Dao
interface AppUsageDao {

    @Delete
    fun delete(entities: List<AppUsageEntity>)


    /**
     * REPLACE overwrites any row with the same createTimeStamp, so saving again under that key
     * updates the row in place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: AppUsageEntity)


    @Query("select * from app_usage where createTimeStamp == :timestamp")
    fun query(timestamp: Long): AppUsageEntity?


    @Query("select * from app_usage where createTimeStamp < :timestamp")
    fun queryAll(timestamp: Long): List<AppUsageEntity>


    @Query("select * from app_usage where createTimeStamp == :timestamp")
    fun queryRx(timestamp: Long): Observable<AppUsageEntity>

}
