/*
 * Supplies Room's update statement for LynxBundleRecord, which LynxBundleRecordDao_Impl.update
 * runs through handle. bind fills five placeholders from a single record.
 */
package com.netease.gl.service.rn.lynx.db

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util

class LynxBundleRecordUpdateAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<LynxBundleRecord>(database) {
    override fun createQuery(): String {
        return Util.d("")
    }

    public override fun bind(statement: SupportSQLiteStatement, entity: LynxBundleRecord) {
        if (PatchProxy.proxy(arrayOf<Any>(statement, entity), this, changeQuickRedirect, false, 94746, arrayOf<Class<*>>(SupportSQLiteStatement::class.java, LynxBundleRecord::class.java), Void.TYPE).isSupported) {
            return
        }
        // Slots 1 to 4 take id, bundleName, bundleUrl and lastActiveTime, in the same order and
        // with the same null handling as the insertion adapter.
        statement.bindLong(1, entity.id)
        val bundleName = entity.bundleName
        if (bundleName == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, bundleName)
        }
        val bundleUrl = entity.bundleUrl
        if (bundleUrl == null) {
            statement.bindNull(3)
        } else {
            statement.bindString(3, bundleUrl)
        }
        statement.bindLong(4, entity.lastActiveTime)
        // The id is bound a second time, so the fifth placeholder gets the same value as the
        // first; a record with id 7 binds 7 at both slot 1 and slot 5.
        statement.bindLong(5, entity.id)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
