/*
 * Stores and reads team system message rows through a RoomDatabase, mapping each
 * TeamSystemMessageEntity to ten bound columns and back. Writes go through one insertion adapter
 * or through four reusable shared statements built in the constructor. Each write runs inside a
 * begin, set-successful, end transaction, so a failure rolls it back. The delete-by-type call
 * compiles its own statement, because its placeholder count follows the list length. Reads acquire
 * a RoomSQLiteQuery, bind arguments in placeholder order, open a cursor, resolve column indexes
 * once, copy rows into new entities, and close the cursor and release the query in a finally
 * block; SQL text and column names come from Util.d.
 */
package com.netease.gl.service.base.db.dao

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.util.appendPlaceholders
import androidx.room.util.newStringBuilder
import androidx.sqlite.db.SupportSQLiteStatement
import com.netease.gl.serviceim.business.team.model.TeamSystemMessageEntity
import com.netease.xcrash.Util

/**
 * The constructor builds the insertion adapter and all four shared statements at once, so every
 * method can use its statement without further setup.
 */
class TeamSystemMessageDao_Impl(db: RoomDatabase) : TeamSystemMessageDao {
    companion object {
        /**
         * Reports an empty list of converter classes: every entity field is bound as a plain
         * string or long, so no custom type conversion is needed.
         */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()

    }
    /**
     * The single database every method uses for transactions, cursor queries and compiling
     * statements; it is set once in init.
     */
    private val __db: RoomDatabase

    /**
     * Owns the cached insert statement: insert(...) acquires it, fills it through bind below for
     * each entity, executes it and releases it, so callers never handle the statement themselves.
     */
    private val __insertionAdapterOfTeamSystemMessageEntity: EntityInsertionAdapter<TeamSystemMessageEntity>

    /**
     * Each shared statement is acquired, bound, run and released inside one method. While one
     * caller holds the cached statement, another acquire gets a freshly compiled one instead of
     * waiting.
     */
    private val __preparedStmtOfUpdateSystemMessageStatus: SharedSQLiteStatement

    private val __preparedStmtOfClearAllSystemMessageUnread: SharedSQLiteStatement

    private val __preparedStmtOfUpdateSystemReadState: SharedSQLiteStatement

    private val __preparedStmtOfDeleteAllSystemMessage: SharedSQLiteStatement

    init {
        this.__db = db
        // The SQL returned by createQuery must declare ten placeholders in the order bind fills
        // them: serverId at 1 through operator at 10.
        this.__insertionAdapterOfTeamSystemMessageEntity = object : EntityInsertionAdapter<TeamSystemMessageEntity>(db) {
            override fun createQuery(): String = Util.d("")

            override fun bind(statement: SupportSQLiteStatement, value: TeamSystemMessageEntity) {
                // serverId, type, time, status and read are bound with no null branch, so
                // positions 1, 2, 5, 6 and 9 always get a value. The Int fields widen to Long for
                // bindLong.
                statement.bindString(1, value.serverId)
                statement.bindLong(2, value.type.toLong())
                // Each nullable text field chooses between bindNull and bindString, so an absent
                // value is stored as SQL NULL at its position rather than as text.
                if (value.fromAccount == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, value.fromAccount!!)
                }
                if (value.targetId == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, value.targetId!!)
                }
                // time is already a Long and binds directly at position 5.
                statement.bindLong(5, value.time)
                statement.bindLong(6, value.status.toLong())
                if (value.content == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, value.content!!)
                }
                if (value.attach == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, value.attach!!)
                }
                // read binds at position 9 as a Long; the same integer comes back through getInt
                // on the read side.
                statement.bindLong(9, value.read.toLong())
                if (value.operator == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindString(10, value.operator!!)
                }
            }
        }
        // Each shared statement's SQL must match what its method binds: two placeholders (value
        // first, serverId second) for the status and read-state updates, none for clear-unread and
        // delete-all.
        this.__preparedStmtOfUpdateSystemMessageStatus = object : SharedSQLiteStatement(db) {
            override fun createQuery(): String = Util.d("")
        }
        this.__preparedStmtOfClearAllSystemMessageUnread = object : SharedSQLiteStatement(db) {
            override fun createQuery(): String = Util.d("")
        }
        this.__preparedStmtOfUpdateSystemReadState = object : SharedSQLiteStatement(db) {
            override fun createQuery(): String = Util.d("")
        }
        this.__preparedStmtOfDeleteAllSystemMessage = object : SharedSQLiteStatement(db) {
            override fun createQuery(): String = Util.d("")
        }
    }

    /**
     * Inserts every entity in one transaction. If any single insert throws,
     * setTransactionSuccessful is skipped and endTransaction rolls back the whole batch, so rows
     * are never partly written. An empty list just opens and commits an empty transaction.
     */
    override fun insertSystemMessage(pSystemMessageEntities: List<TeamSystemMessageEntity>) {
        // This Room check throws when the blocking call is made from a suspending transaction's
        // context. It runs before any statement or transaction is opened, so nothing is left to
        // clean up when it fails.
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfTeamSystemMessageEntity.insert(pSystemMessageEntities)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Binds status to placeholder 1 and serverId to placeholder 2 before the transaction opens,
     * for example ("abc", 3) binds 1→3 and 2→"abc". The affected-row count is discarded, so a
     * serverId that matches no row passes silently.
     */
    override fun updateSystemMessageStatus(serverId: String, status: Int) {
        __db.assertNotSuspendingTransaction()
        // The statement is taken from the shared cache and must reach release below on every path.
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateSystemMessageStatus.acquire()
        _stmt.bindLong(1, status.toLong())
        if (serverId == null) {
            _stmt.bindNull(2)
        } else {
            _stmt.bindString(2, serverId)
        }
        // The outer finally gives the statement back to the cache even when the update or the
        // transaction throws. Without it, the cache stays marked as held and every later call
        // compiles a new statement.
        try {
            __db.beginTransaction()
            try {
                // endTransaction commits only if setTransactionSuccessful ran first. An exception
                // thrown by the update skips that call, and the change is rolled back.
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfUpdateSystemMessageStatus.release(_stmt)
        }
    }

    /**
     * Takes no arguments and reads only the first result row. An empty result makes moveToFirst
     * false and returns null; any further rows are ignored.
     */
    override fun queryLastSystemMessagesBlock(): TeamSystemMessageEntity? {
        val _sql: String = Util.d("")
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        __db.assertNotSuspendingTransaction()
        // Runs the bound query on the database with no cursor copy and no cancellation signal; the
        // cursor is closed in the finally block below.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            // All ten column indexes are resolved once, before any row is read.
            // getColumnIndexOrThrow fails if the result lacks any named column, so the query must
            // select every entity column.
            val _cursorIndexOfServerId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfFromAccount: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfTargetId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfAttach: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfRead: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfOperator: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _result: TeamSystemMessageEntity?
            if (_cursor.moveToFirst()) {
                _result = TeamSystemMessageEntity()
                // serverId, type, time, status and read are read without an isNull check, matching
                // the fields that the insert binds without a null branch.
                _result.serverId = _cursor.getString(_cursorIndexOfServerId)
                _result.type = _cursor.getInt(_cursorIndexOfType)
                // Nullable columns are checked with isNull first, so a stored NULL becomes a null
                // field instead of going through getString.
                if (_cursor.isNull(_cursorIndexOfFromAccount)) {
                    _result.fromAccount = null
                } else {
                    _result.fromAccount = _cursor.getString(_cursorIndexOfFromAccount)
                }
                if (_cursor.isNull(_cursorIndexOfTargetId)) {
                    _result.targetId = null
                } else {
                    _result.targetId = _cursor.getString(_cursorIndexOfTargetId)
                }
                _result.time = _cursor.getLong(_cursorIndexOfTime)
                _result.status = _cursor.getInt(_cursorIndexOfStatus)
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _result.content = null
                } else {
                    _result.content = _cursor.getString(_cursorIndexOfContent)
                }
                if (_cursor.isNull(_cursorIndexOfAttach)) {
                    _result.attach = null
                } else {
                    _result.attach = _cursor.getString(_cursorIndexOfAttach)
                }
                _result.read = _cursor.getInt(_cursorIndexOfRead)
                if (_cursor.isNull(_cursorIndexOfOperator)) {
                    _result.operator = null
                } else {
                    _result.operator = _cursor.getString(_cursorIndexOfOperator)
                }
            } else {
                _result = null
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Binds the single argument at position 1 and maps at most the first matching row, with the
     * same column handling as queryLastSystemMessagesBlock. It returns null when nothing matches.
     */
    override fun querySystemMessageByServerId(serverId: String): TeamSystemMessageEntity? {
        val _sql: String = Util.d("")
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        if (serverId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, serverId)
        }
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            val _cursorIndexOfServerId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfFromAccount: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfTargetId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfAttach: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfRead: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfOperator: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _result: TeamSystemMessageEntity?
            if (_cursor.moveToFirst()) {
                _result = TeamSystemMessageEntity()
                _result.serverId = _cursor.getString(_cursorIndexOfServerId)
                _result.type = _cursor.getInt(_cursorIndexOfType)
                if (_cursor.isNull(_cursorIndexOfFromAccount)) {
                    _result.fromAccount = null
                } else {
                    _result.fromAccount = _cursor.getString(_cursorIndexOfFromAccount)
                }
                if (_cursor.isNull(_cursorIndexOfTargetId)) {
                    _result.targetId = null
                } else {
                    _result.targetId = _cursor.getString(_cursorIndexOfTargetId)
                }
                _result.time = _cursor.getLong(_cursorIndexOfTime)
                _result.status = _cursor.getInt(_cursorIndexOfStatus)
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _result.content = null
                } else {
                    _result.content = _cursor.getString(_cursorIndexOfContent)
                }
                if (_cursor.isNull(_cursorIndexOfAttach)) {
                    _result.attach = null
                } else {
                    _result.attach = _cursor.getString(_cursorIndexOfAttach)
                }
                _result.read = _cursor.getInt(_cursorIndexOfRead)
                if (_cursor.isNull(_cursorIndexOfOperator)) {
                    _result.operator = null
                } else {
                    _result.operator = _cursor.getString(_cursorIndexOfOperator)
                }
            } else {
                _result = null
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * The SQL is built on every call from a prefix, one placeholder per list element and a suffix.
     * For example, [1, 4] gives two comma-separated placeholders, _argCount 2, and binds 1→1 and
     * 2→4. An empty list adds no placeholders and binds nothing.
     */
    override fun queryServerIdByType(type: List<Int>): List<String> {
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append(Util.d(""))
        val _inputSize: Int = if (type == null) 1 else type.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(Util.d(""))
        val _sql: String = _stringBuilder.toString()
        val _argCount: Int = 0 + _inputSize
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
        var _argIndex: Int = 1
        if (type == null) {
            _statement.bindNull(_argIndex)
        } else {
            // Elements are bound as longs in list order, and _argIndex moves up by one for each
            // element, so position n holds the n-th type.
            for (_item: Int? in type) {
                if (_item == null) {
                    _statement.bindNull(_argIndex)
                } else {
                    _statement.bindLong(_argIndex, _item.toLong())
                }
                _argIndex++
            }
        }
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            // The list is sized from the cursor's row count, so it is filled without resizing;
            // rows keep the order the query returns them in.
            val _result: MutableList<String> = ArrayList<String>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item_1: String
                // Reads the first selected column by position, not by name, as a string.
                _item_1 = _cursor.getString(0)
                _result.add(_item_1)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Pages through rows filtered by a type list. For example, types [2, 5, 7] with offset 20 and
     * count 10 give _inputSize 3 and _argCount 5, binding positions 1–3 to 2, 5 and 7, position 4
     * to 10 and position 5 to 20.
     */
    override fun querySystemMessageByTypeBlock(type: List<Int>, offset: Int, count: Int): List<TeamSystemMessageEntity> {
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append(Util.d(""))
        val _inputSize: Int = if (type == null) 1 else type.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(Util.d(""))
        // the same fragment is appended twice around the middle part
        val _sqlPart: String = Util.d("")
        _stringBuilder.append(_sqlPart)
        _stringBuilder.append(Util.d(""))
        _stringBuilder.append(_sqlPart)
        val _sql: String = _stringBuilder.toString()
        // Two arguments follow the list: count, then offset.
        val _argCount: Int = _inputSize + 2
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
        var _argIndex: Int = 1
        if (type == null) {
            _statement.bindNull(_argIndex)
        } else {
            for (_item: Int? in type) {
                if (_item == null) {
                    _statement.bindNull(_argIndex)
                } else {
                    _statement.bindLong(_argIndex, _item.toLong())
                }
                _argIndex++
            }
        }
        // count must take the position right after the list, and offset must take the last one.
        // Swapping them would swap page size and start row.
        _statement.bindLong(_inputSize + 1, count.toLong())
        _statement.bindLong(_argCount, offset.toLong())
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            val _cursorIndexOfServerId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfFromAccount: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfTargetId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfAttach: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfRead: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfOperator: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            // Each row becomes a new entity appended in cursor order; an empty page gives an empty
            // list, never null.
            val _result: MutableList<TeamSystemMessageEntity> = ArrayList<TeamSystemMessageEntity>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item_1: TeamSystemMessageEntity
                _item_1 = TeamSystemMessageEntity()
                _item_1.serverId = _cursor.getString(_cursorIndexOfServerId)
                _item_1.type = _cursor.getInt(_cursorIndexOfType)
                if (_cursor.isNull(_cursorIndexOfFromAccount)) {
                    _item_1.fromAccount = null
                } else {
                    _item_1.fromAccount = _cursor.getString(_cursorIndexOfFromAccount)
                }
                if (_cursor.isNull(_cursorIndexOfTargetId)) {
                    _item_1.targetId = null
                } else {
                    _item_1.targetId = _cursor.getString(_cursorIndexOfTargetId)
                }
                _item_1.time = _cursor.getLong(_cursorIndexOfTime)
                _item_1.status = _cursor.getInt(_cursorIndexOfStatus)
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _item_1.content = null
                } else {
                    _item_1.content = _cursor.getString(_cursorIndexOfContent)
                }
                if (_cursor.isNull(_cursorIndexOfAttach)) {
                    _item_1.attach = null
                } else {
                    _item_1.attach = _cursor.getString(_cursorIndexOfAttach)
                }
                _item_1.read = _cursor.getInt(_cursorIndexOfRead)
                if (_cursor.isNull(_cursorIndexOfOperator)) {
                    _item_1.operator = null
                } else {
                    _item_1.operator = _cursor.getString(_cursorIndexOfOperator)
                }
                _result.add(_item_1)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * A fixed two-argument page query: count binds to 1 and offset to 2, so offset 40 with count
     * 20 binds 1→20 and 2→40. This is the same count-then-offset order as the type-filtered page
     * query.
     */
    override fun queryTeamSystemMessagesBlock(offset: Int, count: Int): List<TeamSystemMessageEntity> {
        val _sql: String = Util.d("")
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, count.toLong())
        _argIndex = 2
        _statement.bindLong(_argIndex, offset.toLong())
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            val _cursorIndexOfServerId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfFromAccount: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfTargetId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfAttach: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfRead: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfOperator: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _result: MutableList<TeamSystemMessageEntity> = ArrayList<TeamSystemMessageEntity>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: TeamSystemMessageEntity
                _item = TeamSystemMessageEntity()
                _item.serverId = _cursor.getString(_cursorIndexOfServerId)
                _item.type = _cursor.getInt(_cursorIndexOfType)
                if (_cursor.isNull(_cursorIndexOfFromAccount)) {
                    _item.fromAccount = null
                } else {
                    _item.fromAccount = _cursor.getString(_cursorIndexOfFromAccount)
                }
                if (_cursor.isNull(_cursorIndexOfTargetId)) {
                    _item.targetId = null
                } else {
                    _item.targetId = _cursor.getString(_cursorIndexOfTargetId)
                }
                _item.time = _cursor.getLong(_cursorIndexOfTime)
                _item.status = _cursor.getInt(_cursorIndexOfStatus)
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _item.content = null
                } else {
                    _item.content = _cursor.getString(_cursorIndexOfContent)
                }
                if (_cursor.isNull(_cursorIndexOfAttach)) {
                    _item.attach = null
                } else {
                    _item.attach = _cursor.getString(_cursorIndexOfAttach)
                }
                _item.read = _cursor.getInt(_cursorIndexOfRead)
                if (_cursor.isNull(_cursorIndexOfOperator)) {
                    _item.operator = null
                } else {
                    _item.operator = _cursor.getString(_cursorIndexOfOperator)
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
     * Returns the first column of the first row as an Int. When no row comes back, the result is 0
     * rather than an error.
     */
    override fun queryTeamSystemMessageUnreadCountBlock(): Int {
        val _sql: String = Util.d("")
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            val _result: Int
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

    /**
     * Collects the first column of every row as a string. An empty result gives an empty list.
     */
    override fun queryAllServerId(): List<String> {
        val _sql: String = Util.d("")
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            val _result: MutableList<String> = ArrayList<String>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: String
                _item = _cursor.getString(0)
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Takes no arguments and follows the same acquire, transaction, release sequence as
     * updateSystemMessageStatus.
     */
    override fun clearAllSystemMessageUnread() {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfClearAllSystemMessageUnread.acquire()
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfClearAllSystemMessageUnread.release(_stmt)
        }
    }

    /**
     * Binds readState to placeholder 1 and serverId to placeholder 2, the same value-then-key
     * order as the status update; a serverId with no row changes nothing.
     */
    override fun updateSystemReadState(serverId: String, readState: Int) {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateSystemReadState.acquire()
        _stmt.bindLong(1, readState.toLong())
        if (serverId == null) {
            _stmt.bindNull(2)
        } else {
            _stmt.bindString(2, serverId)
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
            __preparedStmtOfUpdateSystemReadState.release(_stmt)
        }
    }

    /**
     * Takes no arguments and runs the shared delete statement inside its own transaction,
     * releasing the statement in the outer finally.
     */
    override fun deleteAllSystemMessage() {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAllSystemMessage.acquire()
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfDeleteAllSystemMessage.release(_stmt)
        }
    }

    /**
     * Builds its SQL per call, like queryServerIdByType: prefix, one placeholder per type, suffix.
     * Because the placeholder count changes with the list length, it cannot reuse a shared
     * statement.
     */
    override fun clearSystemMessageByType(type: List<Int>) {
        __db.assertNotSuspendingTransaction()
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append(Util.d(""))
        val _inputSize: Int = if (type == null) 1 else type.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(Util.d(""))
        val _sql: String = _stringBuilder.toString()
        // A new statement is compiled on every call from the assembled text.
        val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
        var _argIndex: Int = 1
        if (type == null) {
            _stmt.bindNull(_argIndex)
        } else {
            for (_item: Int? in type) {
                if (_item == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindLong(_argIndex, _item.toLong())
                }
                _argIndex++
            }
        }
        // The delete runs in its own transaction, so a failure rolls back every row it had
        // removed.
        __db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Single-entity overload with the same transaction wrapping as the list version: the adapter
     * acquires its statement, binds through bind, executes and releases.
     */
    override fun insertSystemMessage(pSystemMessageEntity: TeamSystemMessageEntity) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfTeamSystemMessageEntity.insert(pSystemMessageEntity)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }
}
