/*
 * Binds an AnnouncementEntity's rowId as the only argument of a Room delete-or-update statement,
 * so rows are matched by rowId and the other fields play no part. PatchProxy.proxy is checked
 * first with the companion's changeQuickRedirect. When it reports the call as supported, bind
 * returns at once and leaves the statement unbound.
 */
package com.netease.gl.service.base.db.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceim.business.team.model.AnnouncementEntity
import com.netease.xcrash.Util

/**
 * Binds the row id of an [AnnouncementEntity] for the delete statement.
 */
class AnnouncementDeletionAdapter(
  database: RoomDatabase,
) : EntityDeletionOrUpdateAdapter<AnnouncementEntity>(database) {
  companion object {
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null;
}
  public override fun createQuery(): String = Util.d("")

  public override fun bind(statement: SupportSQLiteStatement, `value`: AnnouncementEntity) {
    if (PatchProxy.proxy(arrayOf<Any>(statement, `value`), this, changeQuickRedirect, false, 86032, arrayOf<Class<*>>(SupportSQLiteStatement::class.java, AnnouncementEntity::class.java), Void.TYPE).isSupported) {
      return
    }
    statement.bindLong(1, value.rowId)
  }
}
