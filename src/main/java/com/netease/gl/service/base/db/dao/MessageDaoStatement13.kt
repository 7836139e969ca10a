/*
 * Gives Room a reusable shared statement for one database. The SQL text is whatever Util.d
 * returns, and Room requests it when it compiles the statement.
 */
package com.netease.gl.service.base.db.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.netease.xcrash.Util

public final class MessageDaoStatement13(database: RoomDatabase) :
  SharedSQLiteStatement(database) {
  public override fun createQuery(): String {
    return Util.d("");
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
