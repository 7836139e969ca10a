/*
 * Tells Room how to write a WeworkSessionEntity. createQuery supplies the insert SQL from Util.d,
 * and bind fills its eight placeholders from one entity. EntityInsertionAdapter calls bind once
 * for each entity passed to its insert methods.
 */
package com.netease.gl.service.base.db.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceim.business.wework.model.WeworkSessionEntity
import com.netease.xcrash.Util

class WeworkSessionInsertionAdapter(
    database: RoomDatabase
) : EntityInsertionAdapter<WeworkSessionEntity>(database) {

    override fun createQuery(): String {
        return Util.d("")
    }

    /**
     * A supported patch result skips the bindings below, leaving the placeholders as the patch set
     * them.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: WeworkSessionEntity) {
        if (PatchProxy.proxy(arrayOf<Any?>(statement, entity), this, changeQuickRedirect, false, 86240, arrayOf<Class<*>>(SupportSQLiteStatement::class.java, WeworkSessionEntity::class.java), Void.TYPE).isSupported) {
            return
        }

        // Indexes are 1-based and must follow the placeholder order of the createQuery SQL. The
        // order godUid through ext mirrors the column reads in ChatWeworkSessionDao_Impl.
        statement.bindString(1, entity.godUid)
        statement.bindString(2, entity.externalId)
        statement.bindString(3, entity.userName)
        statement.bindString(4, entity.alias)
        statement.bindString(5, entity.avatar)
        // Written as 1 or 0, the counterpart of the != 0 check used when sessions are read back.
        statement.bindLong(6, (if (entity.isChatType) 1 else 0).toLong())
        statement.bindString(7, entity.rawContent)
        statement.bindString(8, entity.ext)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
