/*
 * Supplies Room's delete statement for LynxBundleRecord. createQuery gives the SQL text, and bind
 * fills its single placeholder once for each record passed to handle or handleMultiple.
 */
package com.netease.gl.service.rn.lynx.db

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util

class LynxBundleRecordDeletionAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<LynxBundleRecord>(database) {
    override fun createQuery(): String {
        return Util.d("")
    }

    public override fun bind(statement: SupportSQLiteStatement, entity: LynxBundleRecord) {
        if (PatchProxy.proxy(arrayOf<Any>(statement, entity), this, changeQuickRedirect, false, 94744, arrayOf<Class<*>>(SupportSQLiteStatement::class.java, LynxBundleRecord::class.java), Void.TYPE).isSupported) {
            return
        }
        // Only the id is bound, so the record's other fields have no effect on the statement.
        statement.bindLong(1, entity.id)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
