/*
 * Lets Room delete or update UserFeedsEntity rows: Room compiles the SQL from createQuery once,
 * then calls bind for each entity before running it. Only the entity's id fills position 1, so the
 * row is chosen by id alone.
 */
package com.netease.gl.service.base.db.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicefeed.feed.db.entity.UserFeedsEntity
import com.netease.xcrash.Util

class UserFeedsEntityDeletionOrUpdateAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<UserFeedsEntity>(database) {
    override fun createQuery(): String {
        return Util.d("")
    }

    override fun bind(statement: SupportSQLiteStatement, value: UserFeedsEntity) {
        // A Robust hotfix patch may take over this method
        if (PatchProxy.proxy(arrayOf<Any>(statement, value), this, changeQuickRedirect, false, 86347, arrayOf(SupportSQLiteStatement::class.java, UserFeedsEntity::class.java), Void.TYPE).isSupported) {
            return
        }
        // The id is the only value bound, so other fields of the entity have no effect on which
        // row is touched.
        statement.bindString(1, value.id)
    }

    companion object {
        /**
         * Starts as null; PatchProxy reads this static field to decide whether bind is redirected.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
