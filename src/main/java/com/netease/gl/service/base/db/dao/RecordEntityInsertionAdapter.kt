/*
 * Binds one RecordEntity into Room's prepared insert statement: uid as text, then nine long values
 * (counters and updateTime) and a nullable IP location, filling placeholders one to eleven in
 * order.
 */
package com.netease.gl.service.base.db.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceuser.proto.model.RecordEntity
import com.netease.xcrash.Util

class RecordEntityInsertionAdapter(database: RoomDatabase) : EntityInsertionAdapter<RecordEntity>(database) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Supplies the insert SQL that Room compiles once and reuses for every bind; its placeholder
     * order must match the indexes bound below.
     */
    override fun createQuery(): String {
        return Util.d("")
    }

    override fun bind(statement: SupportSQLiteStatement, entity: RecordEntity) {
        val patchRedirect = com.netease.gl.service.base.db.dao.RecordEntityInsertionAdapter.changeQuickRedirect
        val argTypes = arrayOf<Class<*>>(androidx.sqlite.db.SupportSQLiteStatement::class.java!!, com.netease.gl.serviceuser.proto.model.RecordEntity::class.java!!)
        // When a Robust patch is installed in changeQuickRedirect and supports this method, the
        // patched code handles the call and this body is skipped.
        if (PatchProxy.proxy(arrayOf(statement, entity), this, patchRedirect, false, 87073, argTypes, Void.TYPE).isSupported) return


        val _tmpUid: String = entity.uid
        statement.bindString(1, _tmpUid)
        statement.bindLong(2, entity.feedCount)
        statement.bindLong(3, entity.columnCount)
        statement.bindLong(4, entity.comicColumnCount)
        statement.bindLong(5, entity.followerCount)
        statement.bindLong(6, entity.followingCount)
        statement.bindLong(7, entity.likeCount)
        statement.bindLong(8, entity.updateTime)
        statement.bindLong(9, entity.roleCount)
        statement.bindLong(10, entity.squareCount)
        // A null location puts SQL NULL in column 11, because bindString accepts only a non-null
        // String.
        val _tmpLastPostIpLocation: String? = entity.lastPostIpLocation
        if (_tmpLastPostIpLocation == null) {
            statement.bindNull(11)
        } else {
            statement.bindString(11, _tmpLastPostIpLocation)
        }
    }
}
