/*
 * Stores and reads per-channel visit records through Room, using the RoomDatabase passed in.
 * Inserts go through an EntityInsertionAdapter inside a transaction. Deletes reuse one shared
 * compiled statement. The count query borrows a pooled RoomSQLiteQuery and returns it in a finally
 * block. Every public method first asks the Robust PatchProxy whether a patch handles the call,
 * and if so returns the patch's result instead of running its own body.
 */
package com.netease.gl.service.base.db.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceim.business.chatroom.model.ChannelVisitInfo
import com.netease.xcrash.Util

class ChannelVisitInfoDao_Impl(
    private val __db: RoomDatabase
) : ChannelVisitInfoDao {
    /**
     * Binds the four ChannelVisitInfo fields to positions 1 to 4 of the insert statement, and that
     * order must match the placeholders of the query string.
     */
    private val insertionAdapterOfChannelVisitInfo = object : EntityInsertionAdapter<ChannelVisitInfo>(
        __db
    ) {
        public override fun createQuery(): String = Util.d("")

        public override fun bind(statement: SupportSQLiteStatement, entity: ChannelVisitInfo) {
            // When a Robust patch reports that it supports this method, the patch does the binding
            // and the body below is skipped.
            if (PatchProxy.proxy(arrayOf<Any?>(statement, entity), this, changeQuickRedirect, false, 86097, arrayOf<java.lang.Class<*>>(SupportSQLiteStatement::class.java, ChannelVisitInfo::class.java), Void.TYPE).isSupported) {
                return
            }

            // SQLite binds integers as 64-bit values, so id is widened to Long. serverId and
            // channelId are bound without a null check, so they must be non-null when they reach
            // this point.
            statement.bindLong(1, entity.id.toLong())
            statement.bindString(2, entity.serverId)
            statement.bindString(3, entity.channelId)
            statement.bindLong(4, entity.visitTime)
        }
    }

    /**
     * One compiled delete statement is shared by all deleteBeforeTime calls, so each acquire must
     * be paired with a release before it can be reused.
     */
    private val __preparedStmtOfDeleteBeforeTime = object : SharedSQLiteStatement(__db) {
        public override fun createQuery(): String = Util.d("")
    }

    public override fun deleteBeforeTime(
        serverId: String?,
        channelId: String?,
        time: Long
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(serverId, channelId, time), this, changeQuickRedirect, false, 86094, arrayOf<java.lang.Class<*>>(String::class.java, String::class.java, java.lang.Long.TYPE), Void.TYPE).isSupported) {
            return
        }

        // Room's guard that the caller is not inside a suspending transaction, so this blocking
        // method must run from plain blocking code.
        __db.assertNotSuspendingTransaction()
        val stmt = __preparedStmtOfDeleteBeforeTime.acquire()
        // A null id is bound as SQL NULL rather than skipped, which keeps the three positions
        // aligned with the query's placeholders.
        if (serverId == null) {
            stmt.bindNull(1)
        } else {
            stmt.bindString(1, serverId)
        }
        if (channelId == null) {
            stmt.bindNull(2)
        } else {
            stmt.bindString(2, channelId)
        }
        stmt.bindLong(3, time)
        // The outer finally releases the shared statement even if beginTransaction or the delete
        // throws. The inner finally ends the transaction, which rolls back unless
        // setTransactionSuccessful was reached.
        try {
            __db.beginTransaction()
            try {
                stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfDeleteBeforeTime.release(stmt)
        }
    }

    public override fun getCountAfterTime(
        serverId: String?,
        channelId: String?,
        time: Long
    ): Int {
        val changeQuickRedirect = ChannelVisitInfoDao_Impl.changeQuickRedirect;

        val _cursorIndexOfResult = PatchProxy.proxy(arrayOf<Any?>(serverId, channelId, time), this, changeQuickRedirect, false, 86095, arrayOf<java.lang.Class<*>>(String::class.java, String::class.java, java.lang.Long.TYPE), Integer.TYPE)
        if (_cursorIndexOfResult.isSupported) {
            return _cursorIndexOfResult.result as Int;
        }

        // Borrows a pooled query sized for three arguments. The finally block below returns it to
        // the pool together with closing the cursor.
        val _statement = RoomSQLiteQuery.acquire(Util.d(""), 3)
        if (serverId == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, serverId)
        }
        if (channelId == null) {
            _statement.bindNull(2)
        } else {
            _statement.bindString(2, channelId)
        }
        _statement.bindLong(3, time)
        __db.assertNotSuspendingTransaction()
        val _cursor = query(__db, _statement, false, null)
        try {
            val _result: Int
            // The count is read from the first column of the first row. When there are no rows the
            // method returns 0, so callers cannot tell an empty result from a count of zero.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0)
            } else {
                _result = 0
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    public override fun insert(channelEntity: ChannelVisitInfo) {
        if (PatchProxy.proxy(arrayOf<Any?>(channelEntity), this, changeQuickRedirect, false, 86093, arrayOf<java.lang.Class<*>>(ChannelVisitInfo::class.java), Void.TYPE).isSupported) {
            return
        }

        // Wrapping the single insert in a transaction means a throw from the adapter commits
        // nothing.
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            insertionAdapterOfChannelVisitInfo.insert(channelEntity)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * While changeQuickRedirect is null, each PatchProxy.proxy check reports unsupported and every
     * method runs its normal body.
     */
    companion object {
        // Robust hot-patch hook
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Reports that this DAO needs no type converters, unless a patch supplies its own list.
         */
        @JvmStatic
        public fun getRequiredConverters(): List<Class<*>> {
            val changeQuickRedirect = ChannelVisitInfoDao_Impl.changeQuickRedirect;

            val _cursorIndexOfResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86099, arrayOf<java.lang.Class<*>>(), List::class.java)
            if (_cursorIndexOfResult.isSupported) {
                return _cursorIndexOfResult.result as MutableList<java.lang.Class<*>>;
            }
            return emptyList()
        }
    }
}
