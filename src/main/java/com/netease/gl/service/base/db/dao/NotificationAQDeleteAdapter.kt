/*
 * Binds a GLNotificationEntity's rowId into a Room delete-or-update statement whose SQL comes from
 * Util.d. For each entity handled, Room acquires the statement, calls bind and then executes it.
 */
package com.netease.gl.service.base.db.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity
import com.netease.xcrash.Util

class NotificationAQDeleteAdapter(database: RoomDatabase) :
  EntityDeletionOrUpdateAdapter<GLNotificationEntity>(database) {


  override fun createQuery(): String {
    return Util.d("")
  }

  override fun bind(statement: SupportSQLiteStatement, entity: GLNotificationEntity) {
    // If a Robust patch is set in changeQuickRedirect and reports the call as supported, the patch
    // does the binding and this body is skipped.
    if (PatchProxy.proxy(
        arrayOf<Any>(statement, entity),
        this,
        changeQuickRedirect,
        false,
        86690,
        arrayOf<Class<*>>(SupportSQLiteStatement::class.java, GLNotificationEntity::class.java),
        Void.TYPE
      ).isSupported) {
      return
    }
    // Only placeholder 1 is filled, with the entity's rowId converted to long as bindLong
    // requires.
    statement.bindLong(1, entity.rowId.toLong())
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
