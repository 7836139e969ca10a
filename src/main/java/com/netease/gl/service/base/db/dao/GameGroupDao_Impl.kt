/*
 * Stores and reads GameGroupEntity rows through a Room database, looking them up by app key,
 * server and group id. Writes go through two helpers built in init: an insertion adapter that
 * binds each entity's six fields, and a shared delete statement bound with app key and server,
 * each run inside a transaction. Reads come in two forms: query returns LiveData from the
 * invalidation tracker, so observers get a fresh result when the watched table changes, while
 * querySync maps the same row once on the calling thread. Each method first hands its arguments to
 * PatchProxy and, when that reports the call as supported, returns its result instead of running
 * the body.
 */
package com.netease.gl.service.base.db.dao

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceim.business.game.model.GameGroupEntity
import com.netease.xcrash.Util
import java.util.concurrent.Callable

@Suppress("warnings")
class GameGroupDao_Impl(private val db: RoomDatabase) : GameGroupDao {
    /**
     * Assigned in init; its insert runs bind from GameGroupInsertionAdapter and executes the
     * statement once for each element of the list.
     */
    private val insertionAdapter: EntityInsertionAdapter<GameGroupEntity>
    /**
     * Pooled statement that must be released after every acquire so the next delete can reuse it.
     */
    private val deleteStatement: SharedSQLiteStatement
    /**
     * The whole list goes in one transaction, so a failure on any row ends without
     * setTransactionSuccessful and rolls back every row already inserted; an empty list commits
     * nothing.
     */
    override fun insert(entity: List<GameGroupEntity>) {
        val changeQuickRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any?>(entity), this, changeQuickRedirect, false, 86474, arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported) {
            return
        }
        // Throws before any work starts if a suspending transaction is active.
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            insertionAdapter.insert(entity)
            // Only marks success; the commit itself happens in endTransaction, and skipping this
            // line because of an exception is what makes the block roll back.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Binds appKey at position 1 and server at 2, runs the delete in its own transaction, and
     * returns the statement in the outer finally even when execution throws.
     */
    override fun delete(appKey: String, server: String) {
        val changeQuickRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any?>(appKey, server), this, changeQuickRedirect, false, 86475, arrayOf<Class<*>>(String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        db.assertNotSuspendingTransaction()
        // The statement is shared between calls, so both parameters are bound afresh each time.
        val stmt = deleteStatement.acquire()
        if (appKey == null) {
            stmt.bindNull(1)
        } else {
            stmt.bindString(1, appKey)
        }
        if (server == null) {
            stmt.bindNull(2)
        } else {
            stmt.bindString(2, server)
        }
        try {
            db.beginTransaction()
            try {
                stmt.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            // Outer finally, so the statement goes back to the pool even if beginTransaction
            // itself fails.
            deleteStatement.release(stmt)
        }
    }

    /**
     * Parameters are bound once, and the LiveData re-runs the callable below on every invalidation
     * of the observed table, so the query stays acquired for the LiveData's lifetime instead of
     * being released after one read.
     */
    override fun query(appKey: String, server: String, gid: String): LiveData<GameGroupEntity?> {
        val changeQuickRedirect = changeQuickRedirect
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(appKey, server, gid), this, changeQuickRedirect, false, 86476, arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java), LiveData::class.java)
        if (patchResult.isSupported) {
            return patchResult.result as LiveData<GameGroupEntity?>
        }
        val _sql = Util.d("")
        // Three bind slots; the order appKey = 1, server = 2, gid = 3 must match the placeholders
        // in the SQL.
        val _statement = RoomSQLiteQuery.acquire(_sql, 3)
        if (appKey == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, appKey)
        }
        if (server == null) {
            _statement.bindNull(2)
        } else {
            _statement.bindString(2, server)
        }
        if (gid == null) {
            _statement.bindNull(3)
        } else {
            _statement.bindString(3, gid)
        }
        // The false argument runs the callable outside a transaction; the array names the tables
        // whose changes trigger a re-query.
        return db.invalidationTracker.createLiveData(arrayOf(Util.d("")), false, object : Callable<GameGroupEntity?> {
            override fun call(): GameGroupEntity? {
                val changeQuickRedirect = changeQuickRedirect
                val callResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 86482, arrayOf<Class<*>>(), GameGroupEntity::class.java)
                if (callResult.isSupported) {
                    return callResult.result as GameGroupEntity?
                }
                val _cursor = query(db, _statement, false, null)
                return try {
                    // Resolving every index up front makes a missing column throw here rather than
                    // read a wrong field later.
                    val _cursorIndexOfAppKey = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfServer = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfGcid = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfAvatar = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfMemberCount = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfGroupName = getColumnIndexOrThrow(_cursor, Util.d(""))
                    var _result: GameGroupEntity? = null
                    // Only the first row is mapped; no rows gives null, and any further rows are
                    // ignored.
                    if (_cursor.moveToFirst()) {
                        _result = GameGroupEntity()
                        _result.appKey = _cursor.getString(_cursorIndexOfAppKey)
                        _result.server = _cursor.getString(_cursorIndexOfServer)
                        _result.gcid = _cursor.getString(_cursorIndexOfGcid)
                        _result.avatar = _cursor.getString(_cursorIndexOfAvatar)
                        // Read back as Int, while the insertion adapter writes it with bindLong.
                        _result.memberCount = _cursor.getInt(_cursorIndexOfMemberCount)
                        _result.groupName = _cursor.getString(_cursorIndexOfGroupName)
                    }
                    _result
                } finally {
                    // Only the cursor is closed per run; the statement must survive for the next
                    // re-query.
                    _cursor.close()
                }
            }

            // The query is released once the LiveData's callable is collected.
            fun finalize() {
                val changeQuickRedirect = changeQuickRedirect
                if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 86483, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                    return
                }
                _statement.release()
            }
        })
    }

    /**
     * Same binding and row mapping as query, but it runs once on the caller's thread, so it owns
     * both the cursor and the statement and frees them itself.
     */
    override fun querySync(appKey: String, server: String, gid: String): GameGroupEntity? {
        val changeQuickRedirect = changeQuickRedirect
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(appKey, server, gid), this, changeQuickRedirect, false, 86477, arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java), GameGroupEntity::class.java)
        if (patchResult.isSupported) {
            return patchResult.result as GameGroupEntity?
        }
        val _sql = Util.d("")
        val _statement = RoomSQLiteQuery.acquire(_sql, 3)
        if (appKey == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, appKey)
        }
        if (server == null) {
            _statement.bindNull(2)
        } else {
            _statement.bindString(2, server)
        }
        if (gid == null) {
            _statement.bindNull(3)
        } else {
            _statement.bindString(3, gid)
        }
        db.assertNotSuspendingTransaction()
        val _cursor = query(db, _statement, false, null)
        return try {
            val _cursorIndexOfAppKey = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfServer = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfGcid = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfAvatar = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfMemberCount = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfGroupName = getColumnIndexOrThrow(_cursor, Util.d(""))
            var _result: GameGroupEntity? = null
            if (_cursor.moveToFirst()) {
                _result = GameGroupEntity()
                _result.appKey = _cursor.getString(_cursorIndexOfAppKey)
                _result.server = _cursor.getString(_cursorIndexOfServer)
                _result.gcid = _cursor.getString(_cursorIndexOfGcid)
                _result.avatar = _cursor.getString(_cursorIndexOfAvatar)
                _result.memberCount = _cursor.getInt(_cursorIndexOfMemberCount)
                _result.groupName = _cursor.getString(_cursorIndexOfGroupName)
            }
            _result
        } finally {
            _cursor.close()
            // Released here because, unlike query, nothing keeps using the statement after this
            // read.
            _statement.release()
        }
    }

    companion object {
        /**
         * Static field read at the start of every method and passed to PatchProxy.proxy.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Returns an empty list unless PatchProxy supplies a result, so no type converters are
         * declared as required.
         */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> {
            val changeQuickRedirect = changeQuickRedirect
            val patchResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 86481, arrayOf<Class<*>>(), List::class.java)
            return if (patchResult.isSupported) {
                patchResult.result as List<Class<*>>
            } else emptyList()
        }
    }

    /**
     * Both helpers share db and are built once per DAO instance.
     */
    init {
        insertionAdapter = GameGroupInsertionAdapter(db)
        deleteStatement = GameGroupDeleteStatement(db)
    }
}
