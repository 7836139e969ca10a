/*
 * Declares the Room queries for chat tab folder rows: a blocking lookup by folderId that returns
 * null when no row exists, and an insert that replaces any conflicting row.
 */
package com.netease.gl.service.base.db.dao

import androidx.annotation.WorkerThread
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.netease.gl.serviceim.business.chatroom.model.ChatTabFolderEntity

@Dao
interface ChatTabFolderDao {
    @WorkerThread
    @Query("select * from chat_tab_folder where folderId = :folderId")
    fun queryFolder(folderId: String): ChatTabFolderEntity?
    @WorkerThread
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFolder(folder: ChatTabFolderEntity)
}
