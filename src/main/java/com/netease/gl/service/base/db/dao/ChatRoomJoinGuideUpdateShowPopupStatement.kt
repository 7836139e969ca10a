/*
 * Supplies the SQL for the shared statement that ChatRoomJoinGuideDao_Impl.updateShowPopup binds
 * one serverId to and runs inside a transaction.
 */
package com.netease.gl.service.base.db.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import com.netease.xcrash.Util

internal class ChatRoomJoinGuideUpdateShowPopupStatement(
  database: RoomDatabase
) : SharedSQLiteStatement(database) {

  public override fun createQuery(): String {
    val _result: String = Util.d("")
    return _result
  }
}
