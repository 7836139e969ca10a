/*
 * Declares Room access to the gameChatConfigs table: a replacing insert, a blocking lookup by type
 * and sessionId, and several LiveData reads.
 */
package com.netease.gl.service.base.db.dao

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.netease.gl.serviceim.entity.GameChatConfig

@Dao
abstract interface GameChatConfigDao {
    /**
     * REPLACE overwrites a conflicting row, and the returned Long is the row id of the written
     * row.
     */
    @WorkerThread
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: GameChatConfig): Long
    
    /**
     * Blocking lookup that returns null when no row matches both type and sessionId.
     */
    @Query("select * from gameChatConfigs where type = :type and sessionId = :sessionId")
    @WorkerThread
    fun querySync(type: String?, sessionId: String?): GameChatConfig?
    
    @Query("select * from gameChatConfigs where type = :type and sessionId = :sessionId")
    fun query(type: String?, sessionId: String?): LiveData<GameChatConfig>?
    
    @Query("select * from gameChatConfigs")
    fun query(): LiveData<List<GameChatConfig>>?
    
    @Query("select * from gameChatConfigs")
    fun queryAll(): LiveData<List<GameChatConfig>>?
}
