/*
 * Binds one ChatRoomJoinGuide to the insert statement that EntityInsertionAdapter compiles from
 * createQuery, on each insert call.
 */
package com.netease.gl.service.base.db.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomJoinGuide
import com.netease.xcrash.Util

internal class ChatRoomJoinGuideInsertionAdapter(
  database: RoomDatabase
) : EntityInsertionAdapter<ChatRoomJoinGuide>(database) {

  public override fun createQuery(): String {
    val _result: String = Util.d("")
    return _result
  }

  /**
   * Positions 1 to 3 take serverId, joinTime and showPopup, so they must match the column order of
   * the insert SQL. The Boolean is stored as 1 or 0; for example, true binds 1L. All binding is
   * skipped when PatchProxy reports the call as supported.
   */
  public override fun bind(statement: SupportSQLiteStatement, `value`: ChatRoomJoinGuide) {
    if (!PatchProxy.proxy(arrayOf<Any?>(statement, `value`), this, changeQuickRedirect, false, 86167,
        arrayOf<Class<*>>(SupportSQLiteStatement::class.java, ChatRoomJoinGuide::class.java), Void.TYPE).isSupported) {
      statement.bindString(1, value.serverId)
      statement.bindLong(2, value.joinTime)
      val _tmp: Int
      _tmp = if (value.showPopup) 1 else 0
      statement.bindLong(3, _tmp.toLong())
    }
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
