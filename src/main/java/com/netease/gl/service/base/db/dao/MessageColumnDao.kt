/*
 * Declares the Room DAO for the message_column table: one insert that replaces on conflict, two
 * deletes keyed by msgId or by sessionId with sessionType, and a select of msgId values. All four
 * methods are marked for worker threads.
 */
package com.netease.gl.service.base.db.dao

import androidx.annotation.WorkerThread
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.netease.gl.serviceim.entity.MessageColumnEntity

@Dao
interface MessageColumnDao {
    /**
     * With REPLACE, a row that clashes on a unique key overwrites the stored row instead of
     * raising an error.
     */
    @WorkerThread

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMessageColumn(entity: MessageColumnEntity)

    @WorkerThread
    @Query("delete from message_column where msgId=:msgId")
    fun deleteMessageColumn(msgId: String?)

    @WorkerThread
    @Query("delete from message_column where sessionId=:sessionId and sessionType=:sessionType")
    fun deleteMessageColumnBySession(sessionId: String?, sessionType: Int)

    /**
     * Returns one msgId per matching row, or an empty list when none match.
     */
    @WorkerThread
    @Query("select msgId from message_column where sessionId=:sessionId and sessiontype=:sessionType and originMsgId=:originMsgId")
    fun queryColumnMsgIds(sessionId: String?, sessionType: Int, originMsgId: String?): List<String?>
}
