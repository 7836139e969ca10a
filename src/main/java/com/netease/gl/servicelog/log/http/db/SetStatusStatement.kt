/*
 * Supplies the shared, reusable statement that LogInfoHttpDao_Impl.setStatus(oldStatus, newStatus)
 * acquires, binds with newStatus then oldStatus, executes and releases; its SQL comes from Util.d.
 */
package com.netease.gl.servicelog.log.http.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

import com.meituan.robust.ChangeQuickRedirect
import com.netease.xcrash.Util

class SetStatusStatement internal constructor(
  database: RoomDatabase,
) : SharedSQLiteStatement(database) {
  public override fun createQuery(): String {
    val _query: String = Util.d("")
    return _query
  }

  public companion object {
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
