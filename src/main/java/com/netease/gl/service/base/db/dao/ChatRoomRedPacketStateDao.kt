/*
 * Declares the Room DAO for ChatRoomRedPacketState rows: insert, update by primary key, and a
 * lookup by id that returns null when no row matches.
 */
package com.netease.gl.service.base.db.dao

import androidx.annotation.WorkerThread
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomRedPacketState

@Dao
interface ChatRoomRedPacketStateDao {

  /**
   * With REPLACE, inserting an existing key overwrites that row instead of failing.
   */
  @WorkerThread
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insert(entity: ChatRoomRedPacketState)

  @WorkerThread
  @Update
  fun update(entity: ChatRoomRedPacketState)

  @Query("select * FROM chat_room_red_packet_state where id = :id")
  fun getChatRoomRedPacketStateById(id : String) : ChatRoomRedPacketState?

}
