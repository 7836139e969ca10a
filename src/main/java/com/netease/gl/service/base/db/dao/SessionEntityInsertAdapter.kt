/*
 * Writes SessionEntity rows through Room. Room compiles the statement text from createQuery, then
 * calls bind for each inserted entity to fill the fourteen 1-based placeholders before executing.
 * Nullable string fields are bound as SQL NULL. Integer fields are widened with toLong because
 * SupportSQLiteStatement offers only bindLong for integers.
 */
package com.netease.gl.service.base.db.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceim.entity.SessionEntity
import com.netease.xcrash.Util

class SessionEntityInsertAdapter(database: RoomDatabase) : EntityInsertionAdapter<SessionEntity>(database) {
    companion object {
        // Hot-patch hook, assigned at runtime by Robust.
        @kotlin.jvm.JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    /**
     * Room calls this when it compiles the shared insert statement, so the placeholders in the
     * returned text must follow the same order that bind uses.
     */
    public override fun createQuery(): String {
        return Util.d("")
    }

    public override fun bind(statement: SupportSQLiteStatement, entity: SessionEntity) {
        // When an installed Robust patch claims this method, the patch does all the binding and
        // the generated body below is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(statement, entity), this, changeQuickRedirect, false, 86840,
                arrayOf<Class<*>>(SupportSQLiteStatement::class.java, SessionEntity::class.java), Void.TYPE).isSupported) {
            return
        }
        statement.bindString(1, entity.uid)
        // Each nullable field is copied to a local once, so the null test and the bind both read
        // the same value.
        val _tmpMessageId = entity.messageId
        if (_tmpMessageId == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmpMessageId)
        }
        statement.bindLong(3, entity.msgStatus.toLong())
        statement.bindLong(4, entity.sessionType.toLong())
        statement.bindLong(5, entity.unreadNum.toLong())
        val _tmpContent = entity.content
        if (_tmpContent == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmpContent)
        }
        // time and tagTime are already Long and bind directly, unlike the other numeric fields,
        // which need toLong.
        statement.bindLong(7, entity.time)
        statement.bindLong(8, entity.tag.toLong())
        statement.bindLong(9, entity.tagTime)
        val _tmpFromUid = entity.fromUid
        if (_tmpFromUid == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, _tmpFromUid)
        }
        statement.bindLong(11, entity.msgType.toLong())
        val _tmpAttach = entity.attach
        if (_tmpAttach == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, _tmpAttach)
        }
        val _tmpExtension = entity.extension
        if (_tmpExtension == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, _tmpExtension)
        }
        val _tmpSourceType = entity.sourceType
        if (_tmpSourceType == null) {
          statement.bindNull(14)
        } else {
          statement.bindString(14, _tmpSourceType)
        }
    }
}
