/*
 * Implements the record DAO on top of Room. An insertion adapter writes an entity's three fields.
 * A shared delete statement removes rows by two string keys. A pooled query reads back at most one
 * row. Both statement holders are built once in the init block and reused by every call, so each
 * write wraps its work in its own transaction and returns the statement when done. Each public
 * method first offers the call to PatchProxy, and the Room code below runs only when that call
 * declines.
 */
package com.netease.gl.service.base.db.dao

import android.database.Cursor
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
import com.netease.gl.service.base.db.entity.TeamApplyRecordEntity
import com.netease.xcrash.Util

@Suppress("UNCHECKED_CAST")
class TeamApplyRecordDao_Impl(private val db: RoomDatabase) : TeamApplyRecordDao {
    /**
     * Built once in init. Its bind() maps an entity onto the insert statement's placeholders, and
     * Room's insert() acquires and releases the compiled statement around each call.
     */
    private val insertionAdapter: EntityInsertionAdapter<TeamApplyRecordEntity>
    
    /**
     * Compiled delete statement that is reused across calls. Every acquire() in delete is paired
     * with a release() in a finally block so that the next call can reuse it.
     */
    private val preparedStmtOfDelete: SharedSQLiteStatement
    
    override fun insertRecord(recordEntity: TeamApplyRecordEntity) {
        // Robust hot-fix hook: a loaded patch takes over the method body
        if (PatchProxy.proxy(arrayOf<Any>(recordEntity), this, changeQuickRedirect, false, 86910, arrayOf<Class<*>>(TeamApplyRecordEntity::class.java), Void.TYPE).isSupported) return
        // Throws if a coroutine-based Room transaction is active, because this blocking write must
        // not run inside one.
        db.assertNotSuspendingTransaction()
        // The insert runs in its own transaction. If insert() throws, setTransactionSuccessful is
        // skipped and endTransaction in the finally rolls the write back.
        db.beginTransaction()
        try {
            this.insertionAdapter.insert(recordEntity)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
    
    /**
     * Binds both keys into the shared statement and runs it in a transaction. A null argument is
     * bound as SQL NULL rather than skipped, so exactly two placeholders are always filled.
     */
    override fun delete(teamId: String?, uId: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(teamId, uId), this, changeQuickRedirect, false, 86911, arrayOf<Class<*>>(String::class.java, String::class.java), Void.TYPE).isSupported) return
        db.assertNotSuspendingTransaction()
        val stmt: SupportSQLiteStatement = preparedStmtOfDelete.acquire()
        // Placeholders are 1-based: index 1 takes teamId and index 2 takes uId.
        var _argIndex = 1
        if (teamId == null) {
            stmt.bindNull(_argIndex)
        } else {
            stmt.bindString(_argIndex, teamId)
        }
        _argIndex = 2
        if (uId == null) {
            stmt.bindNull(_argIndex)
        } else {
            stmt.bindString(_argIndex, uId)
        }
        // The outer finally releases the statement even when the delete or the commit throws.
        try {
            db.beginTransaction()
            try {
                // The affected-row count is discarded, so deleting a record that does not exist is
                // a silent no-op.
                stmt.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            preparedStmtOfDelete.release(stmt)
        }
    }
    
    /**
     * Binds both keys into a pooled query and looks up the column positions by name. It then
     * copies the first row's three columns into a new entity through its setters. The cursor and
     * the query are freed on every exit path.
     */
    override fun queryRecord(teamId: String?, uId: String?): TeamApplyRecordEntity? {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(teamId, uId), this, changeQuickRedirect, false, 86912, arrayOf<Class<*>>(String::class.java, String::class.java), TeamApplyRecordEntity::class.java)
        if (patchProxyResult.isSupported) return patchProxyResult.result as com.netease.gl.service.base.db.entity.TeamApplyRecordEntity?
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""), 2)
        var _argIndex = 1
        if (teamId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, teamId)
        }
        _argIndex = 2
        if (uId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, uId)
        }
        db.assertNotSuspendingTransaction()
        // Runs the query with no cancellation signal. The cursor it returns must be closed in the
        // finally below.
        var _cursor: Cursor = query(db, _statement, false, null)
        return try {
            // Column positions are resolved by name once before any row is read. A missing column
            // throws IllegalArgumentException.
            val _cursorIndexOfTeamId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _result: TeamApplyRecordEntity?
            if (_cursor.moveToFirst()) {
                _result = TeamApplyRecordEntity()
                val _tmpTeamId: String?
                _tmpTeamId = _cursor.getString(_cursorIndexOfTeamId)
                _result!!.setTeamId(_tmpTeamId)
                val _tmpUserId: String?
                _tmpUserId = if (_cursor.isNull(_cursorIndexOfUserId)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfUserId)
                }
                _result!!.setUserId(_tmpUserId)
                val _tmpTime: Long
                // getLong has no null form, so a NULL time column is read as 0.
                _tmpTime = _cursor.getLong(_cursorIndexOfTime)
                _result!!.setTime(_tmpTime)
            } else {
                _result = null
            }
            _result
        } finally {
            // Runs on every exit, including when a column lookup throws, so neither the cursor nor
            // the pooled statement leaks.
            _cursor.close()
            _statement.release()
        }
    }
    
    companion object {
        /**
         * Read by every PatchProxy.proxy call in this class. While it is null, those calls fall
         * through to the Room code.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Reports no type converters unless a patch supplies a list.
         */
        @JvmStatic
        val requiredConverters: List<Class<*>>
            get() {
                val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 86916, arrayOf<Class<*>>(), MutableList::class.java)
                return if (patchProxyResult.isSupported) (patchProxyResult.result as MutableList<Class<*>>) else emptyList()
            }
    }
    
    init {
        // The shared insertion adapter: createQuery supplies the insert SQL and bind fills its
        // placeholders for each entity.
        this.insertionAdapter = object : EntityInsertionAdapter<TeamApplyRecordEntity>(db) {
            override
            fun createQuery(): String {
                return Util.d("")
            }

            override
            fun bind(stmt: SupportSQLiteStatement, value: TeamApplyRecordEntity) {
                val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(stmt, value), this, changeQuickRedirect, false, 86914, arrayOf<Class<*>>(SupportSQLiteStatement::class.java, TeamApplyRecordEntity::class.java), Void.TYPE)
                if (patchProxyResult.isSupported) return
                // Index 1 takes the team id, index 2 the nullable user id and index 3 the time.
                // These are the same three fields that queryRecord reads back.
                var _argIndex = 1
                val _tmpTeamId: String = value.getTeamId()
                stmt.bindString(_argIndex, _tmpTeamId)
                _argIndex = 2
                val _tmpUserId: String? = value.getUserId()
                if (_tmpUserId == null) {
                    stmt.bindNull(_argIndex)
                } else {
                    stmt.bindString(_argIndex, _tmpUserId)
                }
                _argIndex = 3
                stmt.bindLong(_argIndex, value.getTime())
            }
        }
        // Shared delete statement. Its SQL is compiled once and reused through acquire and release
        // in delete.
        this.preparedStmtOfDelete = object : SharedSQLiteStatement(db) {
            override
            fun createQuery(): String {
                return Util.d("")
            }
        }
    }
}
