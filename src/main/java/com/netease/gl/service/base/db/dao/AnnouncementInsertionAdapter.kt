/*
 * Binds the fields of an AnnouncementEntity to placeholders 1 to 26 of the insert statement that
 * createQuery returns. Nullable strings are bound as SQL NULL when absent, Int counts and sizes
 * are widened to Long, and Boolean flags are stored as 1 or 0. As in the deletion adapter,
 * PatchProxy.proxy is consulted first and a supported result skips all binding.
 */
package com.netease.gl.service.base.db.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceim.business.team.model.AnnouncementEntity
import com.netease.xcrash.Util

/**
 * Binds the columns of an [AnnouncementEntity] for the insert statement.
 */
class AnnouncementInsertionAdapter(
  database: RoomDatabase,
) : EntityInsertionAdapter<AnnouncementEntity>(database) {
  companion object {
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null;
}
  public override fun createQuery(): String = Util.d("")

  public override fun bind(statement: SupportSQLiteStatement, `value`: AnnouncementEntity) {
    if (PatchProxy.proxy(arrayOf<Any>(statement, `value`), this, changeQuickRedirect, false, 86030, arrayOf<Class<*>>(SupportSQLiteStatement::class.java, AnnouncementEntity::class.java), Void.TYPE).isSupported) {
      return
    }
    // Each index must line up with the column order of the insert SQL; inserting or removing a
    // column here shifts every later position.
    statement.bindLong(1, value.rowId)
    if (value.id == null) {
      statement.bindNull(2)
    } else {
      statement.bindString(2, value.id!!)
    }
    if (value.cgid == null) {
      statement.bindNull(3)
    } else {
      statement.bindString(3, value.cgid!!)
    }
    if (value.appKey == null) {
      statement.bindNull(4)
    } else {
      statement.bindString(4, value.appKey!!)
    }
    if (value.guildId == null) {
      statement.bindNull(5)
    } else {
      statement.bindString(5, value.guildId!!)
    }
    if (value.fromRoleId == null) {
      statement.bindNull(6)
    } else {
      statement.bindString(6, value.fromRoleId!!)
    }
    if (value.server == null) {
      statement.bindNull(7)
    } else {
      statement.bindString(7, value.server!!)
    }
    if (value.content == null) {
      statement.bindNull(8)
    } else {
      statement.bindString(8, value.content!!)
    }
    // These Int fields are widened with toLong; deleteTime and updateTime are already Long and are
    // bound directly.
    statement.bindLong(9, value.completeCount.toLong())
    statement.bindLong(10, value.snapshotCount.toLong())
    statement.bindLong(11, value.createTime.toLong())
    statement.bindLong(12, value.deleteTime)
    // SQLite has no boolean type, so top = true binds 1 and top = false binds 0.
    statement.bindLong(13, if (value.feedbackStatus) 1L else 0L)
    statement.bindLong(14, if (value.needConfirm) 1L else 0L)
    statement.bindLong(15, if (value.sendNew) 1L else 0L)
    statement.bindLong(16, if (value.top) 1L else 0L)
    statement.bindLong(17, value.updateTime)
    if (value.from == null) {
      statement.bindNull(18)
    } else {
      statement.bindString(18, value.from!!)
    }
    if (value.imgUrl == null) {
      statement.bindNull(19)
    } else {
      statement.bindString(19, value.imgUrl!!)
    }
    // showPopup passes through an Int temporary but ends up as the same 1 or 0 as the other flags.
    val _tmp: Int = if (value.showPopup) 1 else 0
    statement.bindLong(20, _tmp.toLong())
    if (value.contentType == null) {
      statement.bindNull(21)
    } else {
      statement.bindString(21, value.contentType!!)
    }
    if (value.imageAudit == null) {
      statement.bindNull(22)
    } else {
      statement.bindString(22, value.imageAudit!!)
    }
    // Image height and width are Int values widened to Long.
    statement.bindLong(23, value.imgUrlHeight.toLong())
    statement.bindLong(24, value.imgUrlWidth.toLong())
    statement.bindLong(25, if (value.hasShowPopup) 1L else 0L)
    statement.bindLong(26, if (value.viewDetail) 1L else 0L)
  }
}
