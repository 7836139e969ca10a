/*
 * Declares Room access to chat_room_recent_visit_guide: replacing inserts, lookups by showPopup
 * flag or by serverId, a listing ordered by visitTime, and setting showPopup to 1 for one
 * serverId.
 */
package com.netease.gl.service.base.db.dao

import androidx.annotation.WorkerThread
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomRecentVisitGuide

@Dao
interface ChatRoomRecentVisitGuideDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @WorkerThread
    fun insert(entity: ChatRoomRecentVisitGuide)

    /**
     * Returns only rows whose showPopup column equals 1, and an empty list when none do.
     */
    @Query("select * FROM chat_room_recent_visit_guide where showPopup = 1")
    fun getShowPopupChannels(): List<ChatRoomRecentVisitGuide>

    /**
     * Returns null when no row has that serverId.
     */
    @Query("select * FROM chat_room_recent_visit_guide where serverId = :serverId")
    fun getRecentVisitGuideByServerId(serverId: String): ChatRoomRecentVisitGuide?

    @Query("select * FROM chat_room_recent_visit_guide order by visitTime asc")
    fun getEarliestChannels(): List<ChatRoomRecentVisitGuide>

    @Query("update chat_room_recent_visit_guide set showPopup = 1 where serverId = :serverId")
    fun updateShowPopup(serverId: String)
}
