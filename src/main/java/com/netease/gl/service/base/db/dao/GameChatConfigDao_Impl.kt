/*
 * Reads and writes GameChatConfig rows through a Room database. One insertion adapter binds type,
 * sessionId and config into positional parameters, and the query methods map cursor columns back
 * into new GameChatConfig objects. Each method first asks PatchProxy whether a loaded Robust patch
 * handles the call, and returns that result if so; otherwise it runs its own body. The LiveData
 * queries hand a Callable to the database's invalidation tracker, which reruns it when the
 * observed tables change, while querySync runs once on the caller's thread. SQL text, table names
 * and column names all come from Util.d when each method runs.
 */
package com.netease.gl.service.base.db.dao

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceim.entity.GameChatConfig
import com.netease.xcrash.Util
import java.util.ArrayList
import java.util.concurrent.Callable

/**
 * Unchecked casts are needed because PatchProxy hands back untyped results, which are cast to
 * generic LiveData and List types.
 */
@Suppress("UNCHECKED_CAST")
class GameChatConfigDao_Impl(private val __db: RoomDatabase) : GameChatConfigDao {
    /**
     * Built once in init and shared by every insert call; its statement text comes from
     * createQuery and its values are filled by bind.
     */
    private val __insertionAdapterOfGameChatConfig: EntityInsertionAdapter<GameChatConfig>

    init {
        this.__insertionAdapterOfGameChatConfig = object : EntityInsertionAdapter<GameChatConfig>(__db) {
            public override fun createQuery(): String {
                // bind below fills placeholders 1 to 3, so this text must declare them in the
                // order type, sessionId, config.
                return Util.d("")
            }

            public override fun bind(statement: SupportSQLiteStatement, entity: GameChatConfig) {
                // When a patch supports this call, binding is left entirely to the patch and
                // nothing is bound here.
                if (PatchProxy.proxy(arrayOf(statement, entity), this, changeQuickRedirect, false, 86462, arrayOf(SupportSQLiteStatement::class.java, GameChatConfig::class.java), Void.TYPE).isSupported) {
                    return
                }
                // Unlike config, these two values are bound with no null branch.
                statement.bindString(1, entity.type)
                statement.bindString(2, entity.sessionId)
                val config = entity.config
                // A null config is stored as SQL NULL, and every reader below maps a NULL in that
                // column back to null.
                if (config == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, config)
                }
            }
        }
    }

    /**
     * Returns the row id from insertAndReturnId. The insert runs in its own transaction, which
     * commits only if setTransactionSuccessful is reached, so an exception leaves endTransaction
     * to roll it back.
     */
    override fun insert(entity: GameChatConfig): Long {
        val proxyResult = PatchProxy.proxy(arrayOf(entity), this, changeQuickRedirect, false, 86456, arrayOf(GameChatConfig::class.java), Long::class.javaPrimitiveType)
        if (proxyResult.isSupported) {
            return proxyResult.result as Long
        }
        // Fails fast when the calling thread is inside a coroutine-based transaction, where this
        // blocking write may not run.
        this.__db.assertNotSuspendingTransaction()
        this.__db.beginTransaction()
        try {
            val ret = this.__insertionAdapterOfGameChatConfig.insertAndReturnId(entity)
            this.__db.setTransactionSuccessful()
            return ret
        } finally {
            this.__db.endTransaction()
        }
    }

    /**
     * Returns a LiveData holding the first row that matches both arguments, or null when none
     * match. The statement is bound once here and reused by every rerun of the Callable.
     */
    override fun query(type: String?, sessionId: String?): LiveData<GameChatConfig>? {
        val _statement: RoomSQLiteQuery
        val proxyResult = PatchProxy.proxy(arrayOf(type, sessionId), this, changeQuickRedirect, false, 86457, arrayOf(String::class.java, String::class.java), LiveData::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as LiveData<GameChatConfig>?
        }
        // Position 1 takes type and position 2 takes sessionId; a null argument is bound as SQL
        // NULL rather than skipped.
        _statement = RoomSQLiteQuery.acquire(Util.d(""), 2)
        if (type == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, type)
        }
        if (sessionId == null) {
            _statement.bindNull(2)
        } else {
            _statement.bindString(2, sessionId)
        }
        // The array names the tables whose changes invalidate this LiveData; passing false means
        // each recompute reads without wrapping the read in a transaction.
        return __db.invalidationTracker.createLiveData(arrayOf(Util.d("")), false, object : Callable<GameChatConfig?> {
            // The bound statement must outlive every recompute, so it goes back to
            // RoomSQLiteQuery's pool only when this Callable is garbage-collected, not after each
            // call.
            fun finalize() {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 86466, arrayOf(), Void.TYPE).isSupported) {
                    return
                }
                _statement.release()
            }

            override fun call(): GameChatConfig? {
                val callResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 86465, arrayOf(), GameChatConfig::class.java)
                if (callResult.isSupported) return callResult.result as GameChatConfig?
                val _cursor = query(__db, _statement, false, null)
                try {
                    // Column indices are looked up by name on each run, and getColumnIndexOrThrow
                    // throws if the result set lacks any of the three columns.
                    val _cursorIndexOfType = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfSessionId = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfConfig = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _result: GameChatConfig?
                    if (_cursor.moveToFirst()) {
                        _result = GameChatConfig()
                        _result.type = _cursor.getString(_cursorIndexOfType)
                        _result.sessionId = _cursor.getString(_cursorIndexOfSessionId)
                        _result.config = if (_cursor.isNull(_cursorIndexOfConfig)) null else _cursor.getString(_cursorIndexOfConfig)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    // Closed in finally so each recompute frees its cursor even when mapping
                    // throws; the statement stays open for the next rerun.
                    _cursor.close()
                }
            }
        })
    }

    /**
     * Same lookup as query(type, sessionId), but run once on the calling thread, returning the
     * first match or null.
     */
    override fun querySync(type: String?, sessionId: String?): GameChatConfig? {
        val _statement: RoomSQLiteQuery
        val proxyResult = PatchProxy.proxy(arrayOf(type, sessionId), this, changeQuickRedirect, false, 86459, arrayOf(String::class.java, String::class.java), GameChatConfig::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as GameChatConfig?
        }
        _statement = RoomSQLiteQuery.acquire(Util.d(""), 2)
        if (type == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, type)
        }
        if (sessionId == null) {
            _statement.bindNull(2)
        } else {
            _statement.bindString(2, sessionId)
        }
        // Checked after binding but before the database is touched, as in insert.
        this.__db.assertNotSuspendingTransaction()
        val _cursor = query(this.__db, _statement, false, null)
        try {
            val _cursorIndexOfType = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfSessionId = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfConfig = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _result: GameChatConfig?
            if (_cursor.moveToFirst()) {
                _result = GameChatConfig()
                _result.type = _cursor.getString(_cursorIndexOfType)
                _result.sessionId = _cursor.getString(_cursorIndexOfSessionId)
                _result.config = if (_cursor.isNull(_cursorIndexOfConfig)) null else _cursor.getString(_cursorIndexOfConfig)
            } else {
                _result = null
            }
            return _result
        } finally {
            _cursor.close()
            // Unlike the LiveData variants, the statement is used only once, so it goes back to
            // the pool together with the cursor.
            _statement.release()
        }
    }

    /**
     * Returns a LiveData of every row the statement yields, mapped in cursor order; an empty
     * result gives an empty list, never null, unless a patch supplies the value.
     */
    override fun query(): LiveData<List<GameChatConfig>>? {
        val _statement: RoomSQLiteQuery
        val proxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 86458, arrayOf(), LiveData::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as LiveData<List<GameChatConfig>>?
        }
        // Zero arguments, so nothing is bound and the statement is ready as acquired.
        _statement = RoomSQLiteQuery.acquire(Util.d(""), 0)
        return __db.invalidationTracker.createLiveData(arrayOf(Util.d("")), false, object : Callable<List<GameChatConfig>?> {
            fun finalize() {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 86469, arrayOf(), Void.TYPE).isSupported) {
                    return
                }
                _statement.release()
            }

            override fun call(): List<GameChatConfig>? {
                val callResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 86468, arrayOf(), List::class.java)
                if (callResult.isSupported) return callResult.result as List<GameChatConfig>?
                val _cursor = query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfType = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfSessionId = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfConfig = getColumnIndexOrThrow(_cursor, Util.d(""))
                    // Sized from the cursor's row count so the list is allocated once; for three
                    // rows the count is 3 and the loop adds three items.
                    val _result: MutableList<GameChatConfig> = ArrayList(_cursor.count)
                    // The cursor starts before the first row, so the loop visits rows 0 through
                    // count-1 and does not run at all for an empty cursor.
                    while (_cursor.moveToNext()) {
                        val _item: GameChatConfig
                        _item = GameChatConfig()
                        _item.type = _cursor.getString(_cursorIndexOfType)
                        _item.sessionId = _cursor.getString(_cursorIndexOfSessionId)
                        _item.config = if (_cursor.isNull(_cursorIndexOfConfig)) null else _cursor.getString(_cursorIndexOfConfig)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }
        })
    }

    /**
     * Builds its LiveData the same way as query(), with its own statement and Callable; each
     * returned LiveData owns a separate statement, which is released when its Callable is
     * collected.
     */
    override fun queryAll(): LiveData<List<GameChatConfig>>? {
        val _statement: RoomSQLiteQuery
        val proxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 86460, arrayOf(), LiveData::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as LiveData<List<GameChatConfig>>?
        }
        _statement = RoomSQLiteQuery.acquire(Util.d(""), 0)
        return __db.invalidationTracker.createLiveData(arrayOf(Util.d("")), false, object : Callable<List<GameChatConfig>?> {
            fun finalize() {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 86472, arrayOf(), Void.TYPE).isSupported) {
                    return
                }
                _statement.release()
            }

            override fun call(): List<GameChatConfig>? {
                val callResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 86471, arrayOf(), List::class.java)
                if (callResult.isSupported) return callResult.result as List<GameChatConfig>?
                val _cursor = query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfType = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfSessionId = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfConfig = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _result: MutableList<GameChatConfig> = ArrayList(_cursor.count)
                    while (_cursor.moveToNext()) {
                        val _item: GameChatConfig
                        _item = GameChatConfig()
                        _item.type = _cursor.getString(_cursorIndexOfType)
                        _item.sessionId = _cursor.getString(_cursorIndexOfSessionId)
                        _item.config = if (_cursor.isNull(_cursorIndexOfConfig)) null else _cursor.getString(_cursorIndexOfConfig)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }
        })
    }

    /**
     * Every instance, the adapter and the Callables all pass this one redirect to PatchProxy.
     */
    companion object {
        // Robust hotfix redirect; set when a patch is loaded
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Reports that no type converters are needed, since every column is bound and read as a
         * string; a patch may return its own list instead.
         */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> {
            val proxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 86464, arrayOf(), List::class.java)
            if (proxyResult.isSupported) {
                return proxyResult.result as List<Class<*>>
            }
            return emptyList()
        }
    }
}
