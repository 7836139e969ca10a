/*
 * Declares blocking Room access to the chat_wework_session table, matched by godUid: read all
 * rows, read or delete one by uid, and insert one or many rows, replacing conflicting ones.
 */
package com.netease.gl.service.base.db.dao

import androidx.annotation.WorkerThread
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.netease.gl.serviceim.business.wework.model.WeworkSessionEntity

@Dao
interface ChatWeworkSessionDao {
    @Query("select * from chat_wework_session")
    @WorkerThread
    fun queryAll(): List<WeworkSessionEntity>

    /**
     * Returns null when no row has that godUid; the uid parameter is compared against the godUid
     * column.
     */
    @Query("select * from chat_wework_session where godUid = :uid")
    @WorkerThread
    fun querySession(uid: String): WeworkSessionEntity?

    @Query("delete from chat_wework_session where godUid = :uid")
    @WorkerThread
    fun delete(uid: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @WorkerThread
    fun insertAll(sessionList: List<WeworkSessionEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @WorkerThread
    fun insert(session : WeworkSessionEntity)
}
