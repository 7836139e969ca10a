/*
 * Gives Room a reusable shared statement; its SQL text is the value Util.d returns in createQuery.
 */
package com.netease.gl.service.base.db.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

import com.netease.xcrash.Util

class FeedDaoStatement14 internal constructor(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String {
        return Util.d("")
    }
}
