/*
 * Room DAO for the im_service_account_info table: reads all rows or one by id, deletes by id, and
 * inserts one or many rows.
 */
package com.netease.gl.serviceim.dao

import androidx.annotation.WorkerThread
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.netease.gl.serviceim.business.functionservice.FunctionServiceInfoEntity

@Dao
interface FunctionServiceDao {
    @WorkerThread
    @Query("select * from im_service_account_info")
    fun queryAll(): List<FunctionServiceInfoEntity>?

    @WorkerThread
    @Query("select * from im_service_account_info where id == :id")
    fun query(id: String): FunctionServiceInfoEntity?

    @WorkerThread
    @Query("delete from im_service_account_info where id == :id")
    fun delete(id: String)

    /**
     * On a key conflict, REPLACE removes the existing row and writes the new one instead of
     * failing.
     */
    @WorkerThread
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(info: FunctionServiceInfoEntity)

    /**
     * Writes the whole list in one call with the same replace rule.
     */
    @WorkerThread
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(infoList: List<FunctionServiceInfoEntity>)
}
