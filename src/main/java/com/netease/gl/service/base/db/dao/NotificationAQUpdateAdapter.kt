/*
 * Fills a Room update statement, whose SQL comes from Util.d, with every column of a
 * GLNotificationEntity. Room calls bind for each entity passed to an update and then executes the
 * statement. Placeholders 1 to 15 take the columns in a fixed order, and placeholder 16 takes
 * rowId again. The query's placeholders must therefore follow that same order, or values land in
 * the wrong columns.
 */
package com.netease.gl.service.base.db.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity
import com.netease.xcrash.Util

class NotificationAQUpdateAdapter(database: RoomDatabase) :
  EntityDeletionOrUpdateAdapter<GLNotificationEntity>(database) {


  override fun createQuery(): String {
    return Util.d("")
  }

  override fun bind(statement: SupportSQLiteStatement, entity: GLNotificationEntity) {
    // A Robust patch held in changeQuickRedirect that reports the call as supported replaces all
    // of the binding below.
    if (PatchProxy.proxy(
        arrayOf<Any>(statement, entity),
        this,
        changeQuickRedirect,
        false,
        86692,
        arrayOf<Class<*>>(SupportSQLiteStatement::class.java, GLNotificationEntity::class.java),
        Void.TYPE
      ).isSupported) {
      return
    }
    statement.bindLong(1, entity.rowId.toLong())
    statement.bindLong(2, entity.type.toLong())
    val fromUid = entity.fromUid
    // A nullable text column goes through bindNull when absent, because bindString takes only a
    // non-null string. The columns to, body, pushPayload, messageId, extension, contactMsg and
    // lastFeedId repeat this pattern.
    if (fromUid == null) {
      statement.bindNull(3)
    } else {
      statement.bindString(3, fromUid)
    }
    val to = entity.to
    if (to == null) {
      statement.bindNull(4)
    } else {
      statement.bindString(4, to)
    }
    val body = entity.body
    if (body == null) {
      statement.bindNull(5)
    } else {
      statement.bindString(5, body)
    }
    statement.bindLong(6, entity.time)
    val pushPayload = entity.pushPayload
    if (pushPayload == null) {
      statement.bindNull(7)
    } else {
      statement.bindString(7, pushPayload)
    }
    // The boolean read flag is stored as an integer: true binds 1 and false binds 0.
    statement.bindLong(8, if (entity.read) 1 else 0)
    val messageId = entity.messageId
    if (messageId == null) {
      statement.bindNull(9)
    } else {
      statement.bindString(9, messageId)
    }
    statement.bindLong(10, entity.msgStatus.toLong())
    statement.bindLong(11, entity.unreadNum.toLong())
    statement.bindLong(12, entity.tag.toLong())
    val extension = entity.extension
    if (extension == null) {
      statement.bindNull(13)
    } else {
      statement.bindString(13, extension)
    }
    val contactMsg = entity.contactMsg
    if (contactMsg == null) {
      statement.bindNull(14)
    } else {
      statement.bindString(14, contactMsg)
    }
    val lastFeedId = entity.lastFeedId
    if (lastFeedId == null) {
      statement.bindNull(15)
    } else {
      statement.bindString(15, lastFeedId)
    }
    // rowId is bound a second time at the last index, so an entity with rowId 7 puts 7 in both
    // placeholder 1 and placeholder 16.
    statement.bindLong(16, entity.rowId.toLong())
  }


  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
