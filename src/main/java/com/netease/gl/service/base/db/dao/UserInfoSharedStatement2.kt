/*
 * Wraps a second reusable Room statement; createQuery supplies its SQL, compiled once and shared,
 * and this class binds nothing, leaving arguments to its callers.
 */
package com.netease.gl.service.base.db.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

import com.meituan.robust.ChangeQuickRedirect
import com.netease.xcrash.Util

class UserInfoSharedStatement2(database: RoomDatabase) : SharedSQLiteStatement(database) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun createQuery(): String {
        return Util.d("")
    }
}
