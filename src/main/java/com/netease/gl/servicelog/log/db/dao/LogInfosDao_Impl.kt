/*
 * Implements LogInfosDao over a Room database for LogEntity rows that carry key, body, uid and
 * status. Writes use adapters and shared statements that are built once in init, and each write
 * runs inside its own transaction. Reads acquire a RoomSQLiteQuery, turn the cursor rows into
 * LogEntity objects, and then close the cursor and release the query. Every public method first
 * asks PatchProxy whether a loaded patch takes over the call; if so, it returns the patch's result
 * and skips the Room logic. All SQL text and column names come from Util.d.
 */
package com.netease.gl.servicelog.log.db.dao

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.servicelog.log.db.entity.LogEntity
import com.netease.xcrash.Util

/**
 * Every adapter and statement below is bound to __db at construction, so one instance serves one
 * database only.
 */
@Suppress("UNCHECKED_CAST")
class LogInfosDao_Impl(
    private val __db: RoomDatabase
) : LogInfosDao {
    /**
     * Used by insert, which binds four parameters in the order key, body, uid, status.
     */
    private val __insertionAdapterOfLogEntity: EntityInsertionAdapter<LogEntity>

    /**
     * Binds only the key, so the row this adapter removes depends solely on the entity's key
     * value.
     */
    private val __deletionAdapterOfLogEntity: EntityDeletionOrUpdateAdapter<LogEntity>

    /**
     * Shared statements hand out one compiled statement through acquire, and each caller must
     * release it in a finally block so that the next caller can reuse it.
     */
    private val __preparedStmtOfDeleteStoredLogWithUid: SharedSQLiteStatement

    /**
     * Takes no bound arguments; resetRetryLog executes it as is.
     */
    private val __preparedStmtOfResetRetryLog: SharedSQLiteStatement

    /**
     * Takes one argument: the time passed to deletePast, or NULL.
     */
    private val __preparedStmtOfDeletePast: SharedSQLiteStatement
    /**
     * All five helpers are created eagerly here, but Room compiles their SQL only when each one is
     * first used, not during construction.
     */
    init {
        this.__insertionAdapterOfLogEntity = object : EntityInsertionAdapter<LogEntity>(__db) {
            public override fun createQuery(): String {
                return Util.d("")
            }

            public override fun bind(statement: SupportSQLiteStatement, entity: LogEntity) {
                // If a patch handles bind, this returns early and the statement is left to the
                // patch to fill.
                if (PatchProxy.proxy(arrayOf<Any?>(statement, entity), this, LogInfosDao_Impl.changeQuickRedirect,
                        false, 115207, arrayOf<Class<*>>(SupportSQLiteStatement::class.java, LogEntity::class.java),
                        Void.TYPE).isSupported) {
                    return
                }
                // Indices 1 to 4 must match the placeholder order in the insert SQL. The key is
                // bound directly, while the nullable body and uid are bound as SQL NULL when
                // absent.
                val __tmpKey: String = entity.key
                statement.bindString(1, __tmpKey)
                val __tmpBody: String? = entity.body
                if (__tmpBody == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, __tmpBody)
                }
                val __tmpUid: String? = entity.uid
                if (__tmpUid == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, __tmpUid)
                }
                // The Int status is widened because SQLite integer binding takes a Long; for
                // example, status 3 is bound as 3L.
                statement.bindLong(4, entity.status.toLong())
            }
        }
        this.__deletionAdapterOfLogEntity = object : EntityDeletionOrUpdateAdapter<LogEntity>(__db) {
            public override fun createQuery(): String {
                return Util.d("")
            }

            public override fun bind(statement: SupportSQLiteStatement, entity: LogEntity) {
                // Same patch short-circuit as in the insertion adapter's bind.
                if (PatchProxy.proxy(arrayOf<Any?>(statement, entity), this, LogInfosDao_Impl.changeQuickRedirect,
                        false, 115209, arrayOf<Class<*>>(SupportSQLiteStatement::class.java, LogEntity::class.java),
                        Void.TYPE).isSupported) {
                    return
                }
                // Only parameter 1 is bound, so the delete SQL must match rows on the key column
                // alone.
                val __tmpKey: String = entity.key
                statement.bindString(1, __tmpKey)
            }
        }
        this.__preparedStmtOfDeleteStoredLogWithUid = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                return Util.d("")
            }
        }
        this.__preparedStmtOfResetRetryLog = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                return Util.d("")
            }
        }
        this.__preparedStmtOfDeletePast = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                return Util.d("")
            }
        }
    }

    /**
     * Returns the row id from insertAndReturnId. The insert is committed only if
     * setTransactionSuccessful is reached; if an exception escapes, endTransaction rolls it back.
     */
    public override fun insert(entity: LogEntity): Long {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(entity), this,
                LogInfosDao_Impl.changeQuickRedirect, false, 115198,
                arrayOf<Class<*>>(LogEntity::class.java), java.lang.Long.TYPE)
        // A patched result is cast to Long, so a patch must return a boxed Long here or the cast
        // throws.
        if (result.isSupported) {
            return (result.result as Long)
        } else {
            // Throws if the caller is already inside a suspending Room transaction, because this
            // blocking transaction must not be nested in one.
            __db.assertNotSuspendingTransaction()
            __db.beginTransaction()
            try {
                val _result: Long = __insertionAdapterOfLogEntity.insertAndReturnId(entity)
                __db.setTransactionSuccessful()
                return _result
            } finally {
                __db.endTransaction()
            }
        }
    }

    /**
     * Returns how many rows the deletion adapter removed. _total stays 0 when no row has the
     * entity's key.
     */
    public override fun delete(entity: LogEntity): Int {
        var _total: Int = 0
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(entity), this,
                LogInfosDao_Impl.changeQuickRedirect, false, 115199,
                arrayOf<Class<*>>(LogEntity::class.java), Integer.TYPE)
        if (result.isSupported) {
            return (result.result as Int)
        } else {
            __db.assertNotSuspendingTransaction()
            __db.beginTransaction()
            try {
                // handle returns the number of affected rows for this single entity.
                _total += __deletionAdapterOfLogEntity.handle(entity)
                __db.setTransactionSuccessful()
                return _total
            } finally {
                __db.endTransaction()
            }
        }
    }

    /**
     * Deletes the rows selected by the uid and returns the number of rows affected. A null uid is
     * bound as SQL NULL instead of being skipped, so the statement still receives its one
     * argument.
     */
    public override fun deleteStoredLogWithUid(uid: String?): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uid), this,
                LogInfosDao_Impl.changeQuickRedirect, false, 115200,
                arrayOf<Class<*>>(String::class.java), Integer.TYPE)
        if (result.isSupported) {
            return (result.result as Int)
        } else {
            __db.assertNotSuspendingTransaction()
            // The shared statement is taken before binding, and the outer finally gives it back
            // even if the transaction throws.
            val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteStoredLogWithUid.acquire()
            if (uid == null)
                _stmt.bindNull(1)
            else {
                _stmt.bindString(1, uid)
            }
            try {
                __db.beginTransaction()
                try {
                    // executeUpdateDelete returns the count of changed rows, which becomes the
                    // method's result.
                    val _result: Int = _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                    return _result
                } finally {
                    __db.endTransaction()
                }
            } finally {
                __preparedStmtOfDeleteStoredLogWithUid.release(_stmt)
            }
        }
    }

    /**
     * Runs the argument-free shared statement inside a transaction and returns the number of rows
     * it changed.
     */
    public override fun resetRetryLog(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this,
                LogInfosDao_Impl.changeQuickRedirect, false, 115201,
                arrayOf<Class<*>>(), Integer.TYPE)
        if (result.isSupported) {
            return (result.result as Int)
        } else {
            __db.assertNotSuspendingTransaction()
            val _stmt: SupportSQLiteStatement = __preparedStmtOfResetRetryLog.acquire()
            try {
                __db.beginTransaction()
                try {
                    val _result: Int = _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                    return _result
                } finally {
                    __db.endTransaction()
                }
            } finally {
                __preparedStmtOfResetRetryLog.release(_stmt)
            }
        }
    }

    /**
     * Deletes rows according to the given time and returns how many were removed. A null time is
     * bound as SQL NULL and a non-null one as a long.
     */
    public override fun deletePast(time: Long?): Int {
        var _total: Int = 0
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(time), this,
                LogInfosDao_Impl.changeQuickRedirect, false, 115202,
                arrayOf<Class<*>>(java.lang.Long::class.java), Integer.TYPE)
        if (result.isSupported) {
            return (result.result as Int)
        } else {
            __db.assertNotSuspendingTransaction()
            val _stmt: SupportSQLiteStatement = __preparedStmtOfDeletePast.acquire()
            if (time == null)
                _stmt.bindNull(1)
            else {
                _stmt.bindLong(1, time)
            }
            try {
                __db.beginTransaction()
                try {
                    // The affected-row count is stored in _total before commit so that the same
                    // value is returned.
                    _total = _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                    return _total
                } finally {
                    __db.endTransaction()
                }
            } finally {
                __preparedStmtOfDeletePast.release(_stmt)
            }
        }
    }

    /**
     * Reads every row the query selects into a new list. The result is empty, not null, when the
     * table has no matching rows.
     */
    public override fun loadAll(): List<LogEntity> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this,
                LogInfosDao_Impl.changeQuickRedirect, false, 115205,
                arrayOf<Class<*>>(), List::class.java)
        if (result.isSupported) {
            return (result.result as List<LogEntity>)
        }
        // The second argument to acquire is the number of bind arguments, which is 0 here because
        // nothing is bound.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""), 0)
        __db.assertNotSuspendingTransaction()
        // The false flag and the null cancellation signal make this a plain, non-cancellable read
        // that Room does not wrap in a transaction.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            // Column positions are looked up by name once before the loop, and
            // getColumnIndexOrThrow throws if a column is missing from the result.
            val _cursorIndexOfKey: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfBody: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            // Sizing the list by the cursor's row count avoids regrowing it during the loop.
            val _result: MutableList<LogEntity> = ArrayList<LogEntity>(_cursor.count)
            // A fresh LogEntity is built for each row, so no two list entries share an object.
            while (_cursor.moveToNext()) {
                val _item: LogEntity
                _item = LogEntity()
                val _tmpKey: String?
                _tmpKey = _cursor.getString(_cursorIndexOfKey)
                _item.key = _tmpKey
                val _tmpBody: String?
                if (_cursor.isNull(_cursorIndexOfBody)) {
                    _tmpBody = null
                } else {
                    _tmpBody = _cursor.getString(_cursorIndexOfBody)
                }
                _item.body = _tmpBody
                val _tmpUid: String?
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null
                } else {
                    _tmpUid = _cursor.getString(_cursorIndexOfUid)
                }
                _item.uid = _tmpUid
                val _tmpStatus: Int
                // Status is read as a primitive int, matching the Long binding used on insert.
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
                _item.status = _tmpStatus
                _result.add(_item)
            }
            return _result
        } finally {
            // The cursor is closed first, and then the query is released back to Room's pool. Both
            // happen even if mapping throws.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Same mapping as loadAll, but the query takes one argument: the uid, or NULL when uid is
     * null.
     */
    public override fun loadStoredLogWithUid(uid: String?): List<LogEntity> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uid), this,
                LogInfosDao_Impl.changeQuickRedirect, false, 115204,
                arrayOf<Class<*>>(String::class.java), List::class.java)
        if (result.isSupported) {
            return (result.result as List<LogEntity>)
        }
        // The query takes one bind argument, filled from uid just below.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""), 1)
        if (uid == null)
            _statement.bindNull(1)
        else {
            _statement.bindString(1, uid)
        }
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            val _cursorIndexOfKey: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfBody: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _result: MutableList<LogEntity> = ArrayList<LogEntity>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: LogEntity
                _item = LogEntity()
                val _tmpKey: String?
                _tmpKey = _cursor.getString(_cursorIndexOfKey)
                _item.key = _tmpKey
                val _tmpBody: String?
                if (_cursor.isNull(_cursorIndexOfBody)) {
                    _tmpBody = null
                } else {
                    _tmpBody = _cursor.getString(_cursorIndexOfBody)
                }
                _item.body = _tmpBody
                val _tmpUid: String?
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null
                } else {
                    _tmpUid = _cursor.getString(_cursorIndexOfUid)
                }
                _item.uid = _tmpUid
                val _tmpStatus: Int
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
                _item.status = _tmpStatus
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Same mapping as loadAll, but the query takes two arguments: uid at index 1 and limit at
     * index 2.
     */
    public override fun loadRetryLogWithUid(uid: String?, limit: Int): List<LogEntity> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uid, limit), this,
                LogInfosDao_Impl.changeQuickRedirect, false, 115203,
                arrayOf<Class<*>>(String::class.java, Integer.TYPE), List::class.java)
        if (result.isSupported) {
            return (result.result as List<LogEntity>)
        }
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""), 2)
        if (uid == null)
            _statement.bindNull(1)
        else {
            _statement.bindString(1, uid)
        }
        // The limit is widened to Long for binding; for example, limit 20 is bound as 20L.
        _statement.bindLong(2, limit.toLong())
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            val _cursorIndexOfKey: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfBody: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _result: MutableList<LogEntity> = ArrayList<LogEntity>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: LogEntity
                _item = LogEntity()
                val _tmpKey: String?
                _tmpKey = _cursor.getString(_cursorIndexOfKey)
                _item.key = _tmpKey
                val _tmpBody: String?
                if (_cursor.isNull(_cursorIndexOfBody)) {
                    _tmpBody = null
                } else {
                    _tmpBody = _cursor.getString(_cursorIndexOfBody)
                }
                _item.body = _tmpBody
                val _tmpUid: String?
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null
                } else {
                    _tmpUid = _cursor.getString(_cursorIndexOfUid)
                }
                _item.uid = _tmpUid
                val _tmpStatus: Int
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
                _item.status = _tmpStatus
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Holds the patch hook checked by every method, together with Room's converter lookup.
     */
    companion object {
        // Robust hot-patch hook; stays null unless a patch is loaded.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Tells Room which type converter classes this DAO needs. The answer is an empty list
         * unless a patch supplies a different one.
         */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this,
                    LogInfosDao_Impl.changeQuickRedirect, false, 115211,
                    arrayOf<Class<*>>(), List::class.java)
            if (result.isSupported) {
                return (result.result as List<Class<*>>)
            } else {
                return emptyList()
            }
        }
    }
}
