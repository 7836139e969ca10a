/*
 * Fills the update statement from one LogEntityV2; LogInfoHttpDao_Impl.update runs it through
 * handleMultiple, once per entity. Parameters 1 to 4 follow the same order as the insertion
 * adapter, and parameter 5 repeats the id.
 */
package com.netease.gl.servicelog.log.http.db

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicelog.http.entity.LogEntityV2
import com.netease.xcrash.Util

@Suppress("UNCHECKED_CAST")
class LogEntityUpdateAdapter internal constructor(
  database: RoomDatabase,
) : EntityDeletionOrUpdateAdapter<LogEntityV2>(database) {
  public override fun createQuery(): String {
    val _query: String = Util.d("")
    return _query
  }

  public override fun bind(
    statement: SupportSQLiteStatement,
    entity: LogEntityV2,
  ) {
    if (PatchProxy.proxy(arrayOf<Any?>(statement, entity), this, changeQuickRedirect, false, 115401, arrayOf<Class<*>>(SupportSQLiteStatement::class.java, LogEntityV2::class.java), Void.TYPE).isSupported) {
      return
    }
    statement.bindLong(1, entity.id)
    val content: String? = entity.content
    if (content == null) {
      statement.bindNull(2)
    } else {
      statement.bindString(2, content)
    }
    statement.bindLong(3, entity.status.toLong())
    statement.bindLong(4, entity.createTime)
    // The id is bound a second time, at the last placeholder, so positions 1 and 5 always carry
    // the same value; an entity with id 7 binds 7 at both.
    statement.bindLong(5, entity.id)
  }

  public companion object {
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
