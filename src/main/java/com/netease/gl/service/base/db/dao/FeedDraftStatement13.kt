/*
 * Provides a shared Room statement whose SQL comes from Util.d and is compiled on first use.
 */
package com.netease.gl.service.base.db.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

import com.meituan.robust.ChangeQuickRedirect
import com.netease.xcrash.Util

/**
 * Callers get it through acquire, then bind and execute it, then call release.
 */
class FeedDraftStatement13(__db: RoomDatabase) : SharedSQLiteStatement(__db) {
    override fun createQuery(): String {
        return Util.d("")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
