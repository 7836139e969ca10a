/*
 * Wraps one Room statement that is compiled once and shared across calls through acquire and
 * release.
 */
package com.netease.gl.service.base.db.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

import com.meituan.robust.ChangeQuickRedirect
import com.netease.xcrash.Util

class FeedDraftStatement11(__db: RoomDatabase) : SharedSQLiteStatement(__db) {
    override fun createQuery(): String {
        // The SQL text is the value Util.d returns for the string argument below.
        return Util.d("iYyYnYiZ3JqZmZijmI6dmoijiJ2ekJncj5mI3JyfnYiZm5OOhZzcwcPc0Nycjpmdj5OSnNzBw9Dc\nnIyTj4iviJ2IiY+c3MHD0JyIjp2fmbWYnNzBw9zc3IuUmY6Z3JyOk4u1mJzBwcM=\n")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
