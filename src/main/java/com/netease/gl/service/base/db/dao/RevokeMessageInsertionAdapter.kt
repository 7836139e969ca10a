/*
 * Binds a RevokeMessageEntity to the insert statement whose SQL comes from Util.d, for both insert
 * calls of RevokeMessageDao_Impl; the parent adapter runs bind once per entity before executing.
 */
package com.netease.gl.service.base.db.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceim.entity.RevokeMessageEntity
import com.netease.xcrash.Util

class RevokeMessageInsertionAdapter(database: RoomDatabase) : EntityInsertionAdapter<RevokeMessageEntity>(database) {
    override fun createQuery(): String {
        return Util.d("")
    }

    override fun bind(statement: SupportSQLiteStatement, entity: RevokeMessageEntity) {
        if (PatchProxy.proxy(arrayOf(statement, entity), this, changeQuickRedirect, false, 86803, arrayOf(SupportSQLiteStatement::class.java, RevokeMessageEntity::class.java), Void.TYPE).isSupported) return
        val _tmpUuid: String = entity.getUuid()
        // Bind indexes must follow the column order of createQuery's SQL: index 1 is uuid and
        // index 2 is revokeAccount.
        statement.bindString(1, _tmpUuid)
        val _tmpRevokeAccount: String? = entity.getRevokeAccount()
        // A null revokeAccount becomes SQL NULL; uuid has a non-null type and is bound without a
        // check.
        if (_tmpRevokeAccount == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, _tmpRevokeAccount)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
