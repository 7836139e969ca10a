/*
 * Declares the Room access contract for CircleBlockState rows: lookup by squareId, single and list
 * inserts that replace conflicting rows and return row ids, and single and list deletes that
 * return removed-row counts. All methods block, so they belong on worker threads.
 */
package com.netease.gl.service.base.db.dao

import androidx.annotation.WorkerThread
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.netease.gl.servicefeed.feed.bean.circle.CircleBlockState

@Dao
interface CircleBlockStateDao {

    @WorkerThread
    @Query(value = "select * from CircleBlockState where squareId =:squareId")
    fun query(squareId: String?): List<CircleBlockState>

    @WorkerThread
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(circleBlockState: CircleBlockState): Long

    @WorkerThread
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(circleBlockStates: List<CircleBlockState>): List<Long>

    @WorkerThread
    @Delete
    fun delete(circleBlockState: CircleBlockState): Int

    @WorkerThread
    @Delete
    fun delete(circleBlockStates: List<CircleBlockState>): Int

}
