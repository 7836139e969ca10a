/*
 * Binds one GameGroupEntity into the insert statement whose SQL createQuery returns;
 * EntityInsertionAdapter calls bind for each entity before executing it, so the six positions here
 * must match that SQL's placeholders.
 */
package com.netease.gl.service.base.db.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceim.business.game.model.GameGroupEntity
import com.netease.xcrash.Util

@Suppress("warnings")
class GameGroupInsertionAdapter(database: RoomDatabase) : EntityInsertionAdapter<GameGroupEntity>(database) {

    public override fun createQuery(): String {
        return Util.d("")
    }

    /**
     * Order is appKey, server, gcid, avatar, memberCount, groupName, the same order in which the
     * DAO reads the columns back.
     */
    public override fun bind(stmt: SupportSQLiteStatement, value: GameGroupEntity) {
        val changeQuickRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any?>(stmt, value), this, changeQuickRedirect, false, 86479, arrayOf<Class<*>>(SupportSQLiteStatement::class.java, GameGroupEntity::class.java), Void.TYPE).isSupported) {
            return
        }
        stmt.bindString(1, value.appKey)
        stmt.bindString(2, value.server)
        stmt.bindString(3, value.gcid)
        stmt.bindString(4, value.avatar)
        // Widened to long because the statement binds integers only as 64-bit values.
        stmt.bindLong(5, value.memberCount.toLong())
        stmt.bindString(6, value.groupName)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
