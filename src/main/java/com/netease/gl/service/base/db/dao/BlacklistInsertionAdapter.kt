/*
 * Supplies Room's insertion adapter for BlacklistEntity, which both insert methods of
 * BlacklistDao_Impl use. For each entity, Room calls bind to put uid into parameter 1 before it
 * executes the statement from createQuery.
 */
package com.netease.gl.service.base.db.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceuser.db.entity.BlacklistEntity
import com.netease.xcrash.Util

class BlacklistInsertionAdapter(database: RoomDatabase) : EntityInsertionAdapter<BlacklistEntity>(database) {
    public override fun createQuery(): String = Util.d("")

    public override fun bind(statement: SupportSQLiteStatement, value: BlacklistEntity) {
        if (!PatchProxy.proxy(arrayOf<Any?>(statement, value), this, changeQuickRedirect, false, 86060, arrayOf<Class<*>>(SupportSQLiteStatement::class.java, BlacklistEntity::class.java), Void.TYPE).isSupported) {
            val _tmpUid = value.uid
            // uid is the only value bound, so this adapter writes no other field of
            // BlacklistEntity.
            statement.bindString(1, _tmpUid)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
