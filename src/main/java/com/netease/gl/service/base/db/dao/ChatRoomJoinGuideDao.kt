/*
 * Declares the Room operations on the chat_room_join_guide table: replacing inserts, setting
 * showPopup to 1 for one serverId, deleting by serverId, and listing every row with the oldest
 * joinTime first.
 */
package com.netease.gl.service.base.db.dao

import androidx.annotation.WorkerThread
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomJoinGuide

@Dao
interface ChatRoomJoinGuideDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @WorkerThread
    fun insert(entity: ChatRoomJoinGuide)

    @Query("update chat_room_join_guide set showPopup = 1 where serverId = :serverId")
    fun updateShowPopup(serverId: String?)

    /**
     * A null serverId matches no row, because `= NULL` is never true in SQL.
     */
    @Query("delete from chat_room_join_guide where serverId=:serverId")
    fun delete(serverId: String?)


    @Query("select * FROM chat_room_join_guide order by joinTime asc")
    fun getEarliestChannels(): List<ChatRoomJoinGuide>
}
