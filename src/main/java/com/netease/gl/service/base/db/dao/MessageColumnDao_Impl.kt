/*
 * Implements MessageColumnDao on the RoomDatabase passed in. Inserts go through an insertion
 * adapter, the two deletes go through shared prepared statements, and reads collect column 0 from
 * a pooled RoomSQLiteQuery. Each write runs in its own transaction, which commits only after
 * setTransactionSuccessful. Each statement or cursor taken from Room is closed or released in a
 * finally block. The public methods and the bind override first offer the call to PatchProxy with
 * the companion changeQuickRedirect and return early when it reports support.
 */
package com.netease.gl.service.base.db.dao

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.serviceim.entity.MessageColumnEntity
import com.netease.xcrash.Util

class MessageColumnDao_Impl(
    private val __db: RoomDatabase
) : MessageColumnDao {
    /**
     * Arguments are bound in declaration order: sessionId at 1, sessionType at 2 as a long, and
     * originMsgId at 3. A null string is bound as SQL NULL.
     */
    public override fun queryColumnMsgIds(
        sessionId: String?,
        sessionType: Int,
        originMsgId: String?
    ): List<String?> {
        val localPatch1: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(sessionId, sessionType, originMsgId), this, changeQuickRedirect, false, 86587, arrayOf<Class<*>>(String::class.java, Int::class.java, String::class.java), List::class.java)
        if (localPatch1.isSupported) {
            return localPatch1.result as List<String?>
        }
        val _sql: String = Util.d("")
        // The query is sized for exactly three arguments, one per placeholder bound below.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 3)
        var _argIndex: Int = 1
        if (sessionId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, sessionId)
        }
        _argIndex = 2
        _statement.bindLong(_argIndex, sessionType.toLong())
        _argIndex = 3
        if (originMsgId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, originMsgId)
        }
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            // The list is presized to the cursor's row count, and each row adds one entry. A NULL
            // in column 0 adds a null entry rather than being skipped, so three rows always give a
            // list of size 3.
            val _result: MutableList<String?> = ArrayList<String?>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: String?
                if (_cursor.isNull(0)) {
                    _item = null
                } else {
                    _item = _cursor.getString(0)
                }
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Binds sessionId at 1, or NULL when it is null, and sessionType at 2, then runs the delete in
     * a transaction. The outer finally hands the statement back whether or not the delete
     * succeeded.
     */
    public override fun deleteMessageColumnBySession(sessionId: String?, sessionType: Int) {
        val localPatch1: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(sessionId, sessionType), this, changeQuickRedirect, false, 86586, arrayOf<Class<*>>(String::class.java, Int::class.java), Void.TYPE)
        if (localPatch1.isSupported) {
            return
        }
        __db.assertNotSuspendingTransaction()
        // acquire hands out the statement compiled from createQuery so it can be reused across
        // calls. It has to be given back through release on the same SharedSQLiteStatement.
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteMessageColumnBySession.acquire()
        var _argIndex: Int = 1
        if (sessionId == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, sessionId)
        }
        _argIndex = 2
        _stmt.bindLong(_argIndex, sessionType.toLong())
        try {
            __db.beginTransaction()
            try {
                // The deleted-row count from executeUpdateDelete is discarded, so callers cannot
                // tell whether anything matched.
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfDeleteMessageColumnBySession.release(_stmt)
        }
    }

    /**
     * Follows the same acquire, bind, transaction and release order as the session delete, with
     * msgId as the only argument.
     */
    public override fun deleteMessageColumn(msgId: String?) {
        val localPatch1: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(msgId), this, changeQuickRedirect, false, 86585, arrayOf<Class<*>>(String::class.java), Void.TYPE)
        if (localPatch1.isSupported) {
            return
        }
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteMessageColumn.acquire()
        var _argIndex: Int = 1
        if (msgId == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, msgId)
        }
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfDeleteMessageColumn.release(_stmt)
        }
    }

    /**
     * Unlike JsStorageDao_Impl.insert, this uses the adapter's insert and reports no row id to the
     * caller.
     */
    public override fun insertMessageColumn(entity: MessageColumnEntity) {
        val localPatch1: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(entity), this, changeQuickRedirect, false, 86584, arrayOf<Class<*>>(MessageColumnEntity::class.java), Void.TYPE)
        if (localPatch1.isSupported) {
            return
        }
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfMessageColumnEntity.insert(entity)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Binding positions are msgId at 1, originMsgId at 2, sessionType at 3 as a long, and
     * sessionId at 4. They must match the placeholder order in the SQL that createQuery returns.
     */
    private val __insertionAdapterOfMessageColumnEntity: EntityInsertionAdapter<MessageColumnEntity> = object : EntityInsertionAdapter<MessageColumnEntity>(__db) {
        override fun createQuery(): String {
            return Util.d("")
        }

        override fun bind(statement: SupportSQLiteStatement, entity: MessageColumnEntity) {
            val localPatch1: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(statement, entity), this, changeQuickRedirect, false, 86589, arrayOf<Class<*>>(SupportSQLiteStatement::class.java, MessageColumnEntity::class.java), Void.TYPE)
            if (localPatch1.isSupported) {
                return
            }
            statement.bindString(1, entity.msgId)
            statement.bindString(2, entity.originMsgId)
            statement.bindLong(3, entity.sessionType.toLong())
            statement.bindString(4, entity.sessionId)
        }
    }

    /**
     * The shared statement for deleteMessageColumn is created once per DAO instance and is reused
     * through acquire and release.
     */
    private val __preparedStmtOfDeleteMessageColumn: SharedSQLiteStatement = object : SharedSQLiteStatement(__db) {
        override fun createQuery(): String {
            return Util.d("")
        }
    }

    /**
     * This second shared statement serves deleteMessageColumnBySession and takes two arguments.
     */
    private val __preparedStmtOfDeleteMessageColumnBySession: SharedSQLiteStatement = object : SharedSQLiteStatement(__db) {
        override fun createQuery(): String {
            return Util.d("")
        }
    }

    public companion object {
        @JvmField
public var changeQuickRedirect: ChangeQuickRedirect? = null

/**
 * Returns an empty list, so this DAO requires no type converters unless the patch proxy supplies a
 * list.
 */
@JvmStatic
public fun getRequiredConverters(): List<Class<*>> {
            val localPatch1: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 86591, arrayOfNulls<Class<*>>(0), List::class.java)
            if (localPatch1.isSupported) {
                return localPatch1.result as List<Class<*>>
            }
            return emptyList()
        }
    }
}
