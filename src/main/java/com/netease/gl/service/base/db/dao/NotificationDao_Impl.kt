/*
 * Stores and reads GLNotificationEntity rows in a RoomDatabase on behalf of NotificationDao.
 * Writes go through one of two paths: the insertion adapter for new rows, or one of five shared
 * statements that are acquired, bound, executed inside a transaction and then released. Most reads
 * acquire a pooled RoomSQLiteQuery, bind its arguments, open a cursor, copy each row column by
 * column into a fresh entity, and finally close the cursor and release the query. queryNewFansUid
 * is different: it returns LiveData whose callable reruns its query whenever the invalidation
 * tracker reports a change to the table it names. Every public DAO method first calls
 * PatchProxy.proxy and, when the returned patch is supported, returns the patch result without
 * touching the database.
 */
package com.netease.gl.service.base.db.dao

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.newStringBuilder
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity
import com.netease.xcrash.Util
import java.util.concurrent.Callable

/**
 * The unchecked-cast suppression covers the casts of patch.result to generic lists and LiveData,
 * and the cast of the boxed id array returned by the insertion adapter. The class keeps one
 * RoomDatabase and builds all of its adapters and shared statements from it at construction.
 */
@Suppress("UNCHECKED_CAST")
class NotificationDao_Impl(
    private val __db: RoomDatabase,
) : NotificationDao {
    /**
     * Supplies the insert SQL through createQuery and maps the entity fields onto statement
     * positions 1 to 15 through bind; both insert overloads share this one adapter.
     */
    private val __insertionAdapterOfGLNotificationEntity: EntityInsertionAdapter<GLNotificationEntity> =
        GLNotificationEntityInsertionAdapter(__db)

    /**
     * A SharedSQLiteStatement compiles its SQL once and hands out the same statement while it is
     * not in use. Each acquire must therefore be matched by a release in a finally block, as every
     * method below does.
     */
    private val __preparedStmtOfUpdateLastFeedId: SharedSQLiteStatement = UpdateLastFeedIdStatement(__db)

    /**
     * Shared statement with no bound arguments, executed by setFriendNotificationRead.
     */
    private val __preparedStmtOfSetFriendNotificationRead: SharedSQLiteStatement =
        SetFriendNotificationReadStatement(__db)

    /**
     * Shared statement with no bound arguments, executed by setSystemNotificationRead.
     */
    private val __preparedStmtOfSetSystemNotificationRead: SharedSQLiteStatement =
        SetSystemNotificationReadStatement(__db)

    /**
     * Shared statement taking one long argument, executed by setNotificationReadById.
     */
    private val __preparedStmtOfSetNotificationReadById: SharedSQLiteStatement =
        SetNotificationReadByIdStatement(__db)

    /**
     * Shared statement taking three arguments in the order fromId, type, messageId, executed by
     * deleteNotification.
     */
    private val __preparedStmtOfDeleteNotification: SharedSQLiteStatement = DeleteNotificationStatement(__db)

    /**
     * Inserts one entity and returns the row id reported by insertAndReturnId. The insert runs
     * inside its own transaction, so a failure leaves the table unchanged.
     */
    public override fun insert(entity: GLNotificationEntity): Long {
        // When the patch reports support, its result replaces the whole method and the database is
        // never opened. Any other outcome falls through to the generated body.
        val patch = PatchProxy.proxy(arrayOf<Any?>(entity), this, changeQuickRedirect, false, 86755,
                arrayOf<Class<*>>(GLNotificationEntity::class.java), Long::class.java)
        if (patch.isSupported) {
            return patch.result as Long
        }
        // Room check that rejects this blocking call when it is made from inside a suspending
        // transaction.
        __db.assertNotSuspendingTransaction()
        // The row is committed only if setTransactionSuccessful runs. An exception from the
        // adapter skips it, and endTransaction in the finally block then rolls the insert back.
        __db.beginTransaction()
        try {
            val _result: Long = __insertionAdapterOfGLNotificationEntity.insertAndReturnId(entity)
            __db.setTransactionSuccessful()
            return _result
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Inserts every entity of the list inside one transaction and returns their ids in list order.
     * If any insert throws, none of the rows is kept. An empty list commits nothing and yields an
     * empty array.
     */
    public override fun insert(entity: List<GLNotificationEntity>): Array<Long> {
        val patch = PatchProxy.proxy(arrayOf<Any?>(entity), this, changeQuickRedirect, false, 86756,
                arrayOf<Class<*>>(List::class.java), Array<Long>::class.java)
        if (patch.isSupported) {
            return patch.result as Array<Long>
        }
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // insertAndReturnIdsArrayBox already returns boxed Long values, so the cast only
            // narrows the generic type for the declared Array<Long> return.
            val _result: Array<Long> =
                    __insertionAdapterOfGLNotificationEntity.insertAndReturnIdsArrayBox(entity) as Array<Long>
            __db.setTransactionSuccessful()
            return _result
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Binds lastFeedId to placeholder 1 and fromUid to placeholder 2, the reverse of the parameter
     * order, so the SQL text must list its placeholders in that same order. The number of changed
     * rows is discarded.
     */
    public override fun updateLastFeedId(fromUid: String?, lastFeedId: String?) {
        val patch = PatchProxy.proxy(arrayOf<Any?>(fromUid, lastFeedId), this, changeQuickRedirect, false, 86757,
                arrayOf<Class<*>>(String::class.java, String::class.java), Void.TYPE)
        if (patch.isSupported) {
            return
        }
        __db.assertNotSuspendingTransaction()
        // The statement is acquired before binding. Because the release happens in the outer
        // finally, it runs even when execution or the transaction throws.
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateLastFeedId.acquire()
        var _argIndex: Int = 1
        // A null argument becomes SQL NULL through bindNull rather than being bound as text.
        if (lastFeedId == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, lastFeedId)
        }
        _argIndex = 2
        if (fromUid == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, fromUid)
        }
        // Two finally blocks nest here: the inner one ends the transaction, and the outer one
        // returns the shared statement afterwards.
        try {
            __db.beginTransaction()
            try {
                // executeUpdateDelete reports the number of affected rows, but this method has a
                // Unit return and drops that count.
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfUpdateLastFeedId.release(_stmt)
        }
    }

    /**
     * Runs its shared statement with no arguments and returns the number of rows it changed. The
     * count is 0 when nothing matched.
     */
    public override fun setFriendNotificationRead(): Int {
        val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86758,
                arrayOf<Class<*>>(), Int::class.java)
        if (patch.isSupported) {
            return patch.result as Int
        }
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfSetFriendNotificationRead.acquire()
        try {
            __db.beginTransaction()
            try {
                // The count is captured before the commit call so it can be returned from inside
                // the try, while both finally blocks still run on the way out.
                val _result: Int = _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
                return _result
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfSetFriendNotificationRead.release(_stmt)
        }
    }

    /**
     * Same pattern as setFriendNotificationRead, using its own shared statement: there are no
     * arguments, and the changed-row count is returned.
     */
    public override fun setSystemNotificationRead(): Int {
        val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86759,
                arrayOf<Class<*>>(), Int::class.java)
        if (patch.isSupported) {
            return patch.result as Int
        }
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfSetSystemNotificationRead.acquire()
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
            __preparedStmtOfSetSystemNotificationRead.release(_stmt)
        }
    }

    /**
     * Binds a single nullable long. For example, id 42 binds 42L at position 1, and a null id
     * binds SQL NULL. The method returns how many rows the statement changed.
     */
    public override fun setNotificationReadById(id: Long?): Int {
        val patch = PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 86760,
                arrayOf<Class<*>>(Long::class.javaObjectType), Int::class.java)
        if (patch.isSupported) {
            return patch.result as Int
        }
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfSetNotificationReadById.acquire()
        var _argIndex: Int = 1
        if (id == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindLong(_argIndex, id)
        }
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
            __preparedStmtOfSetNotificationReadById.release(_stmt)
        }
    }

    /**
     * Binds fromId, type and messageId to positions 1, 2 and 3 and returns the number of rows the
     * statement removed or changed.
     */
    public override fun deleteNotification(
        fromId: String?,
        type: Int,
        messageId: String?
    ): Int {
        val patch = PatchProxy.proxy(arrayOf<Any?>(fromId, type, messageId), this, changeQuickRedirect, false, 86761,
                arrayOf<Class<*>>(String::class.java, Int::class.java, String::class.java), Int::class.java)
        if (patch.isSupported) {
            return patch.result as Int
        }
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteNotification.acquire()
        var _argIndex: Int = 1
        if (fromId == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, fromId)
        }
        _argIndex = 2
        // type is a non-null Int widened to long for binding. A type of 3, for example, binds 3L,
        // and no null branch is needed.
        _stmt.bindLong(_argIndex, type.toLong())
        _argIndex = 3
        if (messageId == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, messageId)
        }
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
            __preparedStmtOfDeleteNotification.release(_stmt)
        }
    }

    /**
     * Reads entities through its SQL, binding rowId to position 1 and count to position 2. For
     * example, rowId 100 and count 20 bind 100L and 20L. The result list follows cursor order and
     * is empty when no row matches.
     */
    public override fun queryFriends(rowId: Long, count: Int): List<GLNotificationEntity> {
        val patch = PatchProxy.proxy(arrayOf<Any?>(rowId, count), this, changeQuickRedirect, false, 86762,
                arrayOf<Class<*>>(Long::class.java, Int::class.java), List::class.java)
        if (patch.isSupported) {
            return patch.result as List<GLNotificationEntity>
        }
        // The SQL text comes from Util.d. It is acquired together with an argument count of 2, so
        // the pooled query has room for exactly the two bindings below.
        val _sql: String = Util.d("")
        val _argCount: Int = 2
        // RoomSQLiteQuery.acquire takes a query object from a shared pool. The release in the
        // finally block puts it back, and skipping that release would leak the pooled object.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, rowId)
        _argIndex = 2
        _statement.bindLong(_argIndex, count.toLong())
        // Bindings are done before this check, but the cursor opens only after it passes.
        __db.assertNotSuspendingTransaction()
        // Room's query helper runs the statement on the database. false means the cursor is not
        // copied into memory, and null means no cancellation signal is used.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            // Each column index is resolved once before the loop. getColumnIndexOrThrow throws if
            // the result set lacks the named column, so a query that does not return one of the
            // fifteen mapped columns fails here instead of inside the loop.
            val _cursorIndexOfRowId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfFromUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfTo: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfBody: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfPushPayload: Int =
                    getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfRead: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfMessageId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfMsgStatus: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfUnreadNum: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfTag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfExtension: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfContactMsg: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfLastFeedId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            // Sizing the list by getCount avoids regrowth as rows are added.
            val _result: MutableList<GLNotificationEntity> = ArrayList<GLNotificationEntity>(_cursor.getCount())
            // One new entity is created for every row. Each of the fifteen columns is copied into
            // the matching field before the entity is added.
            while (_cursor.moveToNext()) {
                val _item: GLNotificationEntity = GLNotificationEntity()
                // Integer-typed columns such as rowId, type, time, msgStatus, unreadNum and tag
                // are read without an isNull check.
                val _tmpRowId: Long
                _tmpRowId = _cursor.getLong(_cursorIndexOfRowId)
                _item.rowId = _tmpRowId
                val _tmpType: Int
                _tmpType = _cursor.getInt(_cursorIndexOfType)
                _item.type = _tmpType
                // Text columns are tested with isNull first, so a stored NULL reaches the entity
                // as a Kotlin null instead of going through getString.
                val _tmpFromUid: String?
                if (_cursor.isNull(_cursorIndexOfFromUid)) {
                    _tmpFromUid = null
                } else {
                    _tmpFromUid = _cursor.getString(_cursorIndexOfFromUid)
                }
                _item.fromUid = _tmpFromUid
                val _tmpTo: String?
                if (_cursor.isNull(_cursorIndexOfTo)) {
                    _tmpTo = null
                } else {
                    _tmpTo = _cursor.getString(_cursorIndexOfTo)
                }
                _item.to = _tmpTo
                val _tmpBody: String?
                if (_cursor.isNull(_cursorIndexOfBody)) {
                    _tmpBody = null
                } else {
                    _tmpBody = _cursor.getString(_cursorIndexOfBody)
                }
                _item.body = _tmpBody
                val _tmpTime: Long
                _tmpTime = _cursor.getLong(_cursorIndexOfTime)
                _item.time = _tmpTime
                val _tmpPushPayload: String?
                if (_cursor.isNull(_cursorIndexOfPushPayload)) {
                    _tmpPushPayload = null
                } else {
                    _tmpPushPayload = _cursor.getString(_cursorIndexOfPushPayload)
                }
                _item.pushPayload = _tmpPushPayload
                // read is stored as an integer and any non-zero value counts as true. For example,
                // 0 maps to false and 1 or 2 map to true, which matches the adapter writing 1 for
                // true and 0 for false.
                val _tmpRead: Boolean
                val _tmp: Int
                _tmp = _cursor.getInt(_cursorIndexOfRead)
                _tmpRead = _tmp != 0
                _item.read = _tmpRead
                val _tmpMessageId: String?
                if (_cursor.isNull(_cursorIndexOfMessageId)) {
                    _tmpMessageId = null
                } else {
                    _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId)
                }
                _item.messageId = _tmpMessageId
                val _tmpMsgStatus: Int
                _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus)
                _item.msgStatus = _tmpMsgStatus
                val _tmpUnreadNum: Int
                _tmpUnreadNum = _cursor.getInt(_cursorIndexOfUnreadNum)
                _item.unreadNum = _tmpUnreadNum
                val _tmpTag: Long
                _tmpTag = _cursor.getLong(_cursorIndexOfTag)
                _item.tag = _tmpTag
                val _tmpExtension: String?
                if (_cursor.isNull(_cursorIndexOfExtension)) {
                    _tmpExtension = null
                } else {
                    _tmpExtension = _cursor.getString(_cursorIndexOfExtension)
                }
                _item.extension = _tmpExtension
                val _tmpContactMsg: String?
                if (_cursor.isNull(_cursorIndexOfContactMsg)) {
                    _tmpContactMsg = null
                } else {
                    _tmpContactMsg = _cursor.getString(_cursorIndexOfContactMsg)
                }
                _item.contactMsg = _tmpContactMsg
                val _tmpLastFeedId: String?
                if (_cursor.isNull(_cursorIndexOfLastFeedId)) {
                    _tmpLastFeedId = null
                } else {
                    _tmpLastFeedId = _cursor.getString(_cursorIndexOfLastFeedId)
                }
                _item.lastFeedId = _tmpLastFeedId
                _result.add(_item)
            }
            // Returning from inside try still runs the finally block, so the caller gets the list
            // only after the cursor is closed.
            return _result
        } finally {
            // The cursor is closed before the query is released, because the pooled query may be
            // handed to another caller as soon as release returns.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Mirrors queryFriends with its own SQL: rowId goes to position 1, count to position 2, and
     * every row is mapped into a new entity in cursor order.
     */
    public override fun queryFans(rowId: Long, count: Int): List<GLNotificationEntity> {
        val patch = PatchProxy.proxy(arrayOf<Any?>(rowId, count), this, changeQuickRedirect, false, 86763,
                arrayOf<Class<*>>(Long::class.java, Int::class.java), List::class.java)
        if (patch.isSupported) {
            return patch.result as List<GLNotificationEntity>
        }
        // Acquired with two argument slots to match the two bindLong calls below.
        val _sql: String = Util.d("")
        val _argCount: Int = 2
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, rowId)
        _argIndex = 2
        _statement.bindLong(_argIndex, count.toLong())
        __db.assertNotSuspendingTransaction()
        // As in the other list readers, this opens an uncopied cursor with no cancellation signal.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            // Column indices are resolved by name once per call. A missing column throws before
            // any row is read.
            val _cursorIndexOfRowId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfFromUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfTo: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfBody: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfPushPayload: Int =
                    getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfRead: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfMessageId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfMsgStatus: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfUnreadNum: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfTag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfExtension: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfContactMsg: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfLastFeedId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            // Empty results produce an empty, non-null list.
            val _result: MutableList<GLNotificationEntity> = ArrayList<GLNotificationEntity>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: GLNotificationEntity = GLNotificationEntity()
                val _tmpRowId: Long
                _tmpRowId = _cursor.getLong(_cursorIndexOfRowId)
                _item.rowId = _tmpRowId
                val _tmpType: Int
                _tmpType = _cursor.getInt(_cursorIndexOfType)
                _item.type = _tmpType
                val _tmpFromUid: String?
                if (_cursor.isNull(_cursorIndexOfFromUid)) {
                    _tmpFromUid = null
                } else {
                    _tmpFromUid = _cursor.getString(_cursorIndexOfFromUid)
                }
                _item.fromUid = _tmpFromUid
                val _tmpTo: String?
                if (_cursor.isNull(_cursorIndexOfTo)) {
                    _tmpTo = null
                } else {
                    _tmpTo = _cursor.getString(_cursorIndexOfTo)
                }
                _item.to = _tmpTo
                val _tmpBody: String?
                if (_cursor.isNull(_cursorIndexOfBody)) {
                    _tmpBody = null
                } else {
                    _tmpBody = _cursor.getString(_cursorIndexOfBody)
                }
                _item.body = _tmpBody
                val _tmpTime: Long
                _tmpTime = _cursor.getLong(_cursorIndexOfTime)
                _item.time = _tmpTime
                val _tmpPushPayload: String?
                if (_cursor.isNull(_cursorIndexOfPushPayload)) {
                    _tmpPushPayload = null
                } else {
                    _tmpPushPayload = _cursor.getString(_cursorIndexOfPushPayload)
                }
                _item.pushPayload = _tmpPushPayload
                val _tmpRead: Boolean
                val _tmp: Int
                _tmp = _cursor.getInt(_cursorIndexOfRead)
                // A non-zero integer becomes true, reversing the 1 or 0 written by the adapter's
                // bind.
                _tmpRead = _tmp != 0
                _item.read = _tmpRead
                val _tmpMessageId: String?
                if (_cursor.isNull(_cursorIndexOfMessageId)) {
                    _tmpMessageId = null
                } else {
                    _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId)
                }
                _item.messageId = _tmpMessageId
                val _tmpMsgStatus: Int
                _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus)
                _item.msgStatus = _tmpMsgStatus
                val _tmpUnreadNum: Int
                _tmpUnreadNum = _cursor.getInt(_cursorIndexOfUnreadNum)
                _item.unreadNum = _tmpUnreadNum
                val _tmpTag: Long
                _tmpTag = _cursor.getLong(_cursorIndexOfTag)
                _item.tag = _tmpTag
                val _tmpExtension: String?
                if (_cursor.isNull(_cursorIndexOfExtension)) {
                    _tmpExtension = null
                } else {
                    _tmpExtension = _cursor.getString(_cursorIndexOfExtension)
                }
                _item.extension = _tmpExtension
                val _tmpContactMsg: String?
                if (_cursor.isNull(_cursorIndexOfContactMsg)) {
                    _tmpContactMsg = null
                } else {
                    _tmpContactMsg = _cursor.getString(_cursorIndexOfContactMsg)
                }
                _item.contactMsg = _tmpContactMsg
                val _tmpLastFeedId: String?
                if (_cursor.isNull(_cursorIndexOfLastFeedId)) {
                    _tmpLastFeedId = null
                } else {
                    _tmpLastFeedId = _cursor.getString(_cursorIndexOfLastFeedId)
                }
                _item.lastFeedId = _tmpLastFeedId
                // The entity is added only after all fifteen fields are set, so partially filled
                // entities never enter the list.
                _result.add(_item)
            }
            return _result
        } finally {
            // The cursor is closed and the pooled query released whether mapping succeeds or
            // throws.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Returns LiveData instead of querying at once. createLiveData watches the table named in the
     * array and calls the callable again whenever that table is invalidated while the LiveData is
     * active. false marks the query as not needing a transaction.
     */
    public override fun queryNewFansUid(): LiveData<List<String>> {
        val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86767,
                arrayOf<Class<*>>(), LiveData::class.java)
        if (patch.isSupported) {
            return patch.result as LiveData<List<String>>
        }
        val _sql: String = Util.d("")
        // Acquired once with no arguments and reused by every run of the callable below, so it is
        // not released in a finally block here.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        return __db.invalidationTracker.createLiveData(arrayOf<String>(Util.d("")), false,
                object : Callable<List<String>?> {
            override fun call(): List<String>? {
                // The callable has its own patch hook. A supported patch supplies the list for
                // that single run without querying.
                val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86774,
                        arrayOf<Class<*>>(), List::class.java)
                if (patch.isSupported) {
                    return patch.result as List<String>?
                }
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _result: MutableList<String> = ArrayList<String>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: String
                        // Only column 0 is read, as a string, with no isNull check, so each
                        // element comes from the first column of each row.
                        _item = _cursor.getString(0)
                        _result.add(_item)
                    }
                    // The list replaces the LiveData value on every rerun. An empty table yields
                    // an empty list, not null.
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            // The query is owned by the LiveData, so it is released once this callable is collected.
            fun finalize() {
                // Patch hook for finalize. When supported, it returns before the release below is
                // reached.
                val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86775,
                        arrayOf<Class<*>>(), Void.TYPE)
                if (patch.isSupported) {
                    return
                }
                _statement.release()
            }
        })
    }

    /**
     * Blocking counterpart of queryNewFansUid: it runs its query once on the calling thread and
     * returns the first column of each row as a string. The query is released as soon as the list
     * is built.
     */
    public override fun queryNewFansUidSync(): List<String> {
        val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86766,
                arrayOf<Class<*>>(), List::class.java)
        if (patch.isSupported) {
            return patch.result as List<String>
        }
        val _sql: String = Util.d("")
        // An argument count of 0 is used because this query binds nothing.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        __db.assertNotSuspendingTransaction()
        // The cursor is read directly here, unlike the LiveData variant where reads happen inside
        // a callable.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            val _result: MutableList<String> = ArrayList<String>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: String
                _item = _cursor.getString(0)
                _result.add(_item)
            }
            // An empty result gives an empty list. The finally block closes the cursor and
            // releases the query before the list reaches the caller.
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Reads all rows matched by its argument-free SQL and maps each one into a full entity, using
     * the same fifteen-column mapping as the other list queries.
     */
    public override fun queryPointNotification(): List<GLNotificationEntity> {
        val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86768,
                arrayOf<Class<*>>(), List::class.java)
        if (patch.isSupported) {
            return patch.result as List<GLNotificationEntity>
        }
        val _sql: String = Util.d("")
        // No bindings follow, which matches the argument count of 0.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            // Resolution by name means the column order in the result set does not matter, as long
            // as all fifteen names are present.
            val _cursorIndexOfRowId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfFromUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfTo: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfBody: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfPushPayload: Int =
                    getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfRead: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfMessageId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfMsgStatus: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfUnreadNum: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfTag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfExtension: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfContactMsg: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfLastFeedId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            // The list is sized by the cursor row count and stays empty if the cursor has no rows.
            val _result: MutableList<GLNotificationEntity> = ArrayList<GLNotificationEntity>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: GLNotificationEntity = GLNotificationEntity()
                val _tmpRowId: Long
                _tmpRowId = _cursor.getLong(_cursorIndexOfRowId)
                _item.rowId = _tmpRowId
                val _tmpType: Int
                _tmpType = _cursor.getInt(_cursorIndexOfType)
                _item.type = _tmpType
                val _tmpFromUid: String?
                if (_cursor.isNull(_cursorIndexOfFromUid)) {
                    _tmpFromUid = null
                } else {
                    _tmpFromUid = _cursor.getString(_cursorIndexOfFromUid)
                }
                _item.fromUid = _tmpFromUid
                val _tmpTo: String?
                if (_cursor.isNull(_cursorIndexOfTo)) {
                    _tmpTo = null
                } else {
                    _tmpTo = _cursor.getString(_cursorIndexOfTo)
                }
                _item.to = _tmpTo
                val _tmpBody: String?
                if (_cursor.isNull(_cursorIndexOfBody)) {
                    _tmpBody = null
                } else {
                    _tmpBody = _cursor.getString(_cursorIndexOfBody)
                }
                _item.body = _tmpBody
                val _tmpTime: Long
                _tmpTime = _cursor.getLong(_cursorIndexOfTime)
                _item.time = _tmpTime
                val _tmpPushPayload: String?
                if (_cursor.isNull(_cursorIndexOfPushPayload)) {
                    _tmpPushPayload = null
                } else {
                    _tmpPushPayload = _cursor.getString(_cursorIndexOfPushPayload)
                }
                _item.pushPayload = _tmpPushPayload
                val _tmpRead: Boolean
                val _tmp: Int
                _tmp = _cursor.getInt(_cursorIndexOfRead)
                // The same integer-to-boolean rule as elsewhere applies: 0 is false and anything
                // else is true.
                _tmpRead = _tmp != 0
                _item.read = _tmpRead
                val _tmpMessageId: String?
                if (_cursor.isNull(_cursorIndexOfMessageId)) {
                    _tmpMessageId = null
                } else {
                    _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId)
                }
                _item.messageId = _tmpMessageId
                val _tmpMsgStatus: Int
                _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus)
                _item.msgStatus = _tmpMsgStatus
                val _tmpUnreadNum: Int
                _tmpUnreadNum = _cursor.getInt(_cursorIndexOfUnreadNum)
                _item.unreadNum = _tmpUnreadNum
                val _tmpTag: Long
                _tmpTag = _cursor.getLong(_cursorIndexOfTag)
                _item.tag = _tmpTag
                val _tmpExtension: String?
                if (_cursor.isNull(_cursorIndexOfExtension)) {
                    _tmpExtension = null
                } else {
                    _tmpExtension = _cursor.getString(_cursorIndexOfExtension)
                }
                _item.extension = _tmpExtension
                val _tmpContactMsg: String?
                if (_cursor.isNull(_cursorIndexOfContactMsg)) {
                    _tmpContactMsg = null
                } else {
                    _tmpContactMsg = _cursor.getString(_cursorIndexOfContactMsg)
                }
                _item.contactMsg = _tmpContactMsg
                val _tmpLastFeedId: String?
                if (_cursor.isNull(_cursorIndexOfLastFeedId)) {
                    _tmpLastFeedId = null
                } else {
                    _tmpLastFeedId = _cursor.getString(_cursorIndexOfLastFeedId)
                }
                _item.lastFeedId = _tmpLastFeedId
                _result.add(_item)
            }
            return _result
        } finally {
            // Closing and releasing in the finally block keeps the pooled query reusable even if a
            // column read throws midway.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Same shape as queryFriends and queryFans with its own SQL: rowId binds to position 1 and
     * count to position 2. Every matching row becomes an entity in cursor order.
     */
    public override fun queryGameFriend(rowId: Long, count: Int): List<GLNotificationEntity>
            {
        val patch = PatchProxy.proxy(arrayOf<Any?>(rowId, count), this, changeQuickRedirect, false, 86764,
                arrayOf<Class<*>>(Long::class.java, Int::class.java), List::class.java)
        if (patch.isSupported) {
            return patch.result as List<GLNotificationEntity>
        }
        val _sql: String = Util.d("")
        val _argCount: Int = 2
        // The two argument slots reserved here must match the two bindLong calls that follow.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, rowId)
        _argIndex = 2
        _statement.bindLong(_argIndex, count.toLong())
        __db.assertNotSuspendingTransaction()
        // The cursor comes from the shared query helper with no copy and no cancellation signal.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            // Column indices are looked up by name before iteration. Any absent column throws at
            // this point.
            val _cursorIndexOfRowId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfFromUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfTo: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfBody: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfPushPayload: Int =
                    getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfRead: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfMessageId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfMsgStatus: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfUnreadNum: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfTag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfExtension: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfContactMsg: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfLastFeedId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            // Capacity comes from the row count, and an empty cursor yields an empty list.
            val _result: MutableList<GLNotificationEntity> = ArrayList<GLNotificationEntity>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: GLNotificationEntity = GLNotificationEntity()
                val _tmpRowId: Long
                _tmpRowId = _cursor.getLong(_cursorIndexOfRowId)
                _item.rowId = _tmpRowId
                val _tmpType: Int
                _tmpType = _cursor.getInt(_cursorIndexOfType)
                _item.type = _tmpType
                val _tmpFromUid: String?
                if (_cursor.isNull(_cursorIndexOfFromUid)) {
                    _tmpFromUid = null
                } else {
                    _tmpFromUid = _cursor.getString(_cursorIndexOfFromUid)
                }
                _item.fromUid = _tmpFromUid
                val _tmpTo: String?
                if (_cursor.isNull(_cursorIndexOfTo)) {
                    _tmpTo = null
                } else {
                    _tmpTo = _cursor.getString(_cursorIndexOfTo)
                }
                _item.to = _tmpTo
                val _tmpBody: String?
                if (_cursor.isNull(_cursorIndexOfBody)) {
                    _tmpBody = null
                } else {
                    _tmpBody = _cursor.getString(_cursorIndexOfBody)
                }
                _item.body = _tmpBody
                val _tmpTime: Long
                _tmpTime = _cursor.getLong(_cursorIndexOfTime)
                _item.time = _tmpTime
                val _tmpPushPayload: String?
                if (_cursor.isNull(_cursorIndexOfPushPayload)) {
                    _tmpPushPayload = null
                } else {
                    _tmpPushPayload = _cursor.getString(_cursorIndexOfPushPayload)
                }
                _item.pushPayload = _tmpPushPayload
                val _tmpRead: Boolean
                val _tmp: Int
                _tmp = _cursor.getInt(_cursorIndexOfRead)
                // Non-zero means read, matching the 1 or 0 the adapter stores.
                _tmpRead = _tmp != 0
                _item.read = _tmpRead
                val _tmpMessageId: String?
                if (_cursor.isNull(_cursorIndexOfMessageId)) {
                    _tmpMessageId = null
                } else {
                    _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId)
                }
                _item.messageId = _tmpMessageId
                val _tmpMsgStatus: Int
                _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus)
                _item.msgStatus = _tmpMsgStatus
                val _tmpUnreadNum: Int
                _tmpUnreadNum = _cursor.getInt(_cursorIndexOfUnreadNum)
                _item.unreadNum = _tmpUnreadNum
                val _tmpTag: Long
                _tmpTag = _cursor.getLong(_cursorIndexOfTag)
                _item.tag = _tmpTag
                val _tmpExtension: String?
                if (_cursor.isNull(_cursorIndexOfExtension)) {
                    _tmpExtension = null
                } else {
                    _tmpExtension = _cursor.getString(_cursorIndexOfExtension)
                }
                _item.extension = _tmpExtension
                val _tmpContactMsg: String?
                if (_cursor.isNull(_cursorIndexOfContactMsg)) {
                    _tmpContactMsg = null
                } else {
                    _tmpContactMsg = _cursor.getString(_cursorIndexOfContactMsg)
                }
                _item.contactMsg = _tmpContactMsg
                val _tmpLastFeedId: String?
                if (_cursor.isNull(_cursorIndexOfLastFeedId)) {
                    _tmpLastFeedId = null
                } else {
                    _tmpLastFeedId = _cursor.getString(_cursorIndexOfLastFeedId)
                }
                _item.lastFeedId = _tmpLastFeedId
                _result.add(_item)
            }
            return _result
        } finally {
            // The cursor is closed first and then the pooled query is returned, even on failure.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Returns at most one entity. The first row of the cursor is mapped, any further rows are
     * ignored, and null is returned when the query matches nothing. A null fromId binds SQL NULL
     * at position 1.
     */
    public override fun queryRecommendGameFriend(fromId: String?): GLNotificationEntity? {
        val patch = PatchProxy.proxy(arrayOf<Any?>(fromId), this, changeQuickRedirect, false, 86765,
                arrayOf<Class<*>>(String::class.java), GLNotificationEntity::class.java)
        if (patch.isSupported) {
            return patch.result as GLNotificationEntity?
        }
        val _sql: String = Util.d("")
        val _argCount: Int = 1
        // One argument slot is reserved for the single fromId binding.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
        var _argIndex: Int = 1
        if (fromId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, fromId)
        }
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            // Column names are resolved before moveToFirst, so a missing column throws even when
            // the result would be empty.
            val _cursorIndexOfRowId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfFromUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfTo: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfBody: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfPushPayload: Int =
                    getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfRead: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfMessageId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfMsgStatus: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfUnreadNum: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfTag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfExtension: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfContactMsg: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfLastFeedId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            // Declared without a value so that each branch below assigns it exactly once: an
            // entity if a row exists, otherwise null.
            val _result: GLNotificationEntity?
            if (_cursor.moveToFirst()) {
                _result = GLNotificationEntity()
                val _tmpRowId: Long
                _tmpRowId = _cursor.getLong(_cursorIndexOfRowId)
                _result.rowId = _tmpRowId
                val _tmpType: Int
                _tmpType = _cursor.getInt(_cursorIndexOfType)
                _result.type = _tmpType
                val _tmpFromUid: String?
                if (_cursor.isNull(_cursorIndexOfFromUid)) {
                    _tmpFromUid = null
                } else {
                    _tmpFromUid = _cursor.getString(_cursorIndexOfFromUid)
                }
                _result.fromUid = _tmpFromUid
                val _tmpTo: String?
                if (_cursor.isNull(_cursorIndexOfTo)) {
                    _tmpTo = null
                } else {
                    _tmpTo = _cursor.getString(_cursorIndexOfTo)
                }
                _result.to = _tmpTo
                val _tmpBody: String?
                if (_cursor.isNull(_cursorIndexOfBody)) {
                    _tmpBody = null
                } else {
                    _tmpBody = _cursor.getString(_cursorIndexOfBody)
                }
                _result.body = _tmpBody
                val _tmpTime: Long
                _tmpTime = _cursor.getLong(_cursorIndexOfTime)
                _result.time = _tmpTime
                val _tmpPushPayload: String?
                if (_cursor.isNull(_cursorIndexOfPushPayload)) {
                    _tmpPushPayload = null
                } else {
                    _tmpPushPayload = _cursor.getString(_cursorIndexOfPushPayload)
                }
                _result.pushPayload = _tmpPushPayload
                val _tmpRead: Boolean
                val _tmp: Int
                _tmp = _cursor.getInt(_cursorIndexOfRead)
                // An integer of 0 becomes false and any other value becomes true, as in the list
                // readers.
                _tmpRead = _tmp != 0
                _result.read = _tmpRead
                val _tmpMessageId: String?
                if (_cursor.isNull(_cursorIndexOfMessageId)) {
                    _tmpMessageId = null
                } else {
                    _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId)
                }
                _result.messageId = _tmpMessageId
                val _tmpMsgStatus: Int
                _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus)
                _result.msgStatus = _tmpMsgStatus
                val _tmpUnreadNum: Int
                _tmpUnreadNum = _cursor.getInt(_cursorIndexOfUnreadNum)
                _result.unreadNum = _tmpUnreadNum
                val _tmpTag: Long
                _tmpTag = _cursor.getLong(_cursorIndexOfTag)
                _result.tag = _tmpTag
                val _tmpExtension: String?
                if (_cursor.isNull(_cursorIndexOfExtension)) {
                    _tmpExtension = null
                } else {
                    _tmpExtension = _cursor.getString(_cursorIndexOfExtension)
                }
                _result.extension = _tmpExtension
                val _tmpContactMsg: String?
                if (_cursor.isNull(_cursorIndexOfContactMsg)) {
                    _tmpContactMsg = null
                } else {
                    _tmpContactMsg = _cursor.getString(_cursorIndexOfContactMsg)
                }
                _result.contactMsg = _tmpContactMsg
                val _tmpLastFeedId: String?
                if (_cursor.isNull(_cursorIndexOfLastFeedId)) {
                    _tmpLastFeedId = null
                } else {
                    _tmpLastFeedId = _cursor.getString(_cursorIndexOfLastFeedId)
                }
                _result.lastFeedId = _tmpLastFeedId
            } else {
                _result = null
            }
            // The finally block below runs before the caller receives the entity or null.
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Builds its SQL on each call, because the number of placeholders depends on the list size. It
     * binds each id in order and returns the number of changed rows. For example, ids [5, null, 7]
     * produce three placeholders bound to 5, NULL and 7. A null list produces one placeholder
     * bound to NULL, and an empty list produces none.
     */
    public override fun setNotificationReadByIds(ids: List<Long>?): Int {
        val patch = PatchProxy.proxy(arrayOf<Any?>(ids), this, changeQuickRedirect, false, 86769,
                arrayOf<Class<*>>(List::class.java), Int::class.java)
        if (patch.isSupported) {
            return patch.result as Int
        }
        __db.assertNotSuspendingTransaction()
        // The SQL is assembled from a prefix, a comma-separated run of placeholders, and a suffix,
        // each text part coming from Util.d.
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append(Util.d(""))
        // A null list still reserves one placeholder so that the single bindNull below has a
        // position to fill.
        val _inputSize: Int = if (ids == null) 1 else ids.size
        // appendPlaceholders writes _inputSize question marks separated by commas. For a size of 3
        // it writes ?,?,?, and for a size of 0 it writes nothing.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(Util.d(""))
        val _sql: String = _stringBuilder.toString()
        // The statement is compiled on the database for this call only. Unlike the shared
        // statements, it is not pooled or reused.
        val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
        var _argIndex: Int = 1
        if (ids == null) {
            _stmt.bindNull(_argIndex)
        } else {
            // Positions start at 1 and advance once per element, so the nth id lands on the nth
            // placeholder whether it is bound as a long or as NULL.
            for (_item: Long? in ids) {
                if (_item == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    val _tmp: Long
                    _tmp = _item
                    _stmt.bindLong(_argIndex, _tmp)
                }
                _argIndex++
            }
        }
        // The statement is executed inside a transaction. If it throws, setTransactionSuccessful
        // is skipped and endTransaction rolls back.
        __db.beginTransaction()
        try {
            val _result: Int = _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
            return _result
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Insertion adapter for GLNotificationEntity. createQuery supplies the insert SQL, and bind
     * fills its fifteen positions from one entity. The binding order must match the placeholder
     * order in that SQL, or values land in the wrong columns.
     */
    private class GLNotificationEntityInsertionAdapter(
        database: RoomDatabase,
    ) : EntityInsertionAdapter<GLNotificationEntity>(database) {
        /**
         * Returns the insert SQL text from Util.d, which the base adapter compiles and reuses for
         * every insert.
         */
        public override fun createQuery(): String {
            return Util.d("")
        }

        /**
         * Binds one entity onto the compiled insert. Positions 1 to 15 follow the same field
         * sequence the readers use: rowId, type, fromUid, to, body, time, pushPayload, read,
         * messageId, msgStatus, unreadNum, tag, extension, contactMsg and lastFeedId.
         */
        public override fun bind(stmt: SupportSQLiteStatement, value: GLNotificationEntity) {
            // Patch hook for binding. When supported, bind returns without setting any position.
            val patch = PatchProxy.proxy(arrayOf<Any?>(stmt, value), this, changeQuickRedirect, false, 86771,
                    arrayOf<Class<*>>(SupportSQLiteStatement::class.java, GLNotificationEntity::class.java), Void.TYPE)
            if (patch.isSupported) {
                return
            }
            // rowId is bound as a plain long whatever its value, because this adapter has no
            // separate path for an unset id.
            stmt.bindLong(1, value.rowId)
            stmt.bindLong(2, value.type.toLong())
            // Each nullable text field is read into a local first. A null value becomes SQL NULL
            // through bindNull, and any other value is bound as a string.
            val fromUid: String? = value.fromUid
            if (fromUid == null) {
                stmt.bindNull(3)
            } else {
                stmt.bindString(3, fromUid)
            }
            val to: String? = value.to
            if (to == null) {
                stmt.bindNull(4)
            } else {
                stmt.bindString(4, to)
            }
            val body: String? = value.body
            if (body == null) {
                stmt.bindNull(5)
            } else {
                stmt.bindString(5, body)
            }
            // time and the other integer fields are non-null in the entity, so they are bound
            // directly with no null branch.
            stmt.bindLong(6, value.time)
            val pushPayload: String? = value.pushPayload
            if (pushPayload == null) {
                stmt.bindNull(7)
            } else {
                stmt.bindString(7, pushPayload)
            }
            val _tmp: Int
            // The boolean is stored as 1 or 0. The readers turn any non-zero value back into true.
            _tmp = if (value.read) 1 else 0
            stmt.bindLong(8, _tmp.toLong())
            val messageId: String? = value.messageId
            if (messageId == null) {
                stmt.bindNull(9)
            } else {
                stmt.bindString(9, messageId)
            }
            // msgStatus and unreadNum are Ints widened to long, while tag is already a Long.
            stmt.bindLong(10, value.msgStatus.toLong())
            stmt.bindLong(11, value.unreadNum.toLong())
            stmt.bindLong(12, value.tag)
            val extension: String? = value.extension
            if (extension == null) {
                stmt.bindNull(13)
            } else {
                stmt.bindString(13, extension)
            }
            val contactMsg: String? = value.contactMsg
            if (contactMsg == null) {
                stmt.bindNull(14)
            } else {
                stmt.bindString(14, contactMsg)
            }
            // lastFeedId fills the last position, 15, which is also the last column the readers
            // map.
            val lastFeedId: String? = value.lastFeedId
            if (lastFeedId == null) {
                stmt.bindNull(15)
            } else {
                stmt.bindString(15, lastFeedId)
            }
        }

        /**
         * Holds the redirect object that this adapter's PatchProxy calls receive. While it is
         * null, the generated bind body runs.
         */
        companion object {
            @JvmField
            public var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Shared statement used by updateLastFeedId. It only supplies SQL; binding and execution stay
     * with the DAO method.
     */
    private class UpdateLastFeedIdStatement(
        database: RoomDatabase,
    ) : SharedSQLiteStatement(database) {
        /**
         * The SQL text from Util.d is compiled once by the base class and reused between acquire
         * and release.
         */
        public override fun createQuery(): String {
            return Util.d("")
        }

        companion object {
            @JvmField
            public var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Shared statement used by setFriendNotificationRead. Its SQL takes no arguments, since the
     * DAO method binds nothing.
     */
    private class SetFriendNotificationReadStatement(
        database: RoomDatabase,
    ) : SharedSQLiteStatement(database) {
        public override fun createQuery(): String {
            return Util.d("")
        }

        companion object {
            @JvmField
            public var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Shared statement used by setSystemNotificationRead. Like the friend variant, it is run with
     * no bindings.
     */
    private class SetSystemNotificationReadStatement(
        database: RoomDatabase,
    ) : SharedSQLiteStatement(database) {
        public override fun createQuery(): String {
            return Util.d("")
        }

        companion object {
            @JvmField
            public var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Shared statement used by setNotificationReadById. The DAO binds exactly one position, which
     * the SQL must declare.
     */
    private class SetNotificationReadByIdStatement(
        database: RoomDatabase,
    ) : SharedSQLiteStatement(database) {
        public override fun createQuery(): String {
            return Util.d("")
        }

        companion object {
            @JvmField
            public var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Shared statement used by deleteNotification. The DAO binds three positions in the order
     * fromId, type, messageId.
     */
    private class DeleteNotificationStatement(
        database: RoomDatabase,
    ) : SharedSQLiteStatement(database) {
        public override fun createQuery(): String {
            return Util.d("")
        }

        companion object {
            @JvmField
            public var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * The companion's changeQuickRedirect is passed to the PatchProxy calls in the DAO methods and
     * in getRequiredConverters.
     */
    companion object {
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Returns the list of type converter classes the DAO depends on. It is empty because every
         * field is mapped through primitive reads and writes or plain strings.
         */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> {
            // Patch hook for the static method. A supported patch supplies the converter list in
            // place of the empty default.
            val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86773,
                    arrayOf<Class<*>>(), List::class.java)
            if (patch.isSupported) {
                return patch.result as List<Class<*>>
            }
            return emptyList()
        }
    }
}
