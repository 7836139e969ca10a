/*
 * Gives Room a SharedSQLiteStatement whose SQL comes from createQuery; Room compiles that text
 * once and reuses the statement across acquire and release calls.
 */
package com.netease.gl.service.base.db.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.netease.xcrash.Util

class SessionStatement2(database: RoomDatabase) : SharedSQLiteStatement(database) {
    companion object {
        @kotlin.jvm.JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    public override fun createQuery(): String {
        return Util.d("")
    }
}
