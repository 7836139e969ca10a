/*
 * Stores GangEntity rows through Room and reads one back, either once or as LiveData that updates
 * when the data changes. An insertion adapter binds five fields, and insert runs it inside a
 * transaction and returns the new row id. query and querySync bind the same three filter values in
 * the same order and map the first cursor row in the same way. query keeps its statement for as
 * long as the LiveData callable exists, while querySync releases the statement right after
 * reading. Every method first calls PatchProxy with the shared changeQuickRedirect and returns the
 * proxy's result when the call is supported.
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
import com.netease.gl.serviceim.business.game.gamegroup.model.GangEntity
import com.netease.xcrash.Util
import java.util.concurrent.Callable

/**
 * The database passed in here serves the transactions, the blocking reads and the invalidation
 * tracker behind the LiveData.
 */
class GangDao_Impl(private val db: RoomDatabase) : GangDao {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> {
            val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 86513, arrayOf(), List::class.java)
            return if (proxy.isSupported) {
                proxy.result as List<Class<*>>
            } else emptyList()
        }
    }

    /**
     * The adapter is created once in init and reused for every insert, and bind fills its prepared
     * statement each time.
     */
    private val insertionAdapterOfGangEntity: EntityInsertionAdapter<GangEntity>

    init {
        this.insertionAdapterOfGangEntity = object : EntityInsertionAdapter<GangEntity>(db) {
            public override fun createQuery(): String {
                return Util.d("")
            }

            public override fun bind(statement: SupportSQLiteStatement, entity: GangEntity) {
                if (PatchProxy.proxy(arrayOf<Any>(statement, entity), this, changeQuickRedirect, false, 86511, arrayOf(SupportSQLiteStatement::class.java, GangEntity::class.java), Void.TYPE).isSupported) {
                    return
                }
                // The first three slots are bound with bindString and no null branch. Only name
                // and aim, in slots 4 and 5, can become SQL NULL.
                statement.bindString(1, entity.appKey)
                statement.bindString(2, entity.server)
                statement.bindString(3, entity.gid)
                val _tmpName = entity.name
                if (_tmpName == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, _tmpName)
                }
                val _tmpAim = entity.aim
                if (_tmpAim == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, _tmpAim)
                }
            }
        }
    }

    /**
     * Returns the row id that insertAndReturnId gives back.
     */
    override fun insert(entity: GangEntity): Long {
        val proxy = PatchProxy.proxy(arrayOf<Any>(entity), this, changeQuickRedirect, false, 86507, arrayOf(GangEntity::class.java), java.lang.Long.TYPE)
        if (proxy.isSupported) {
            return proxy.result as Long
        }
        this.db.assertNotSuspendingTransaction()
        this.db.beginTransaction()
        // The row id is captured before the commit is marked. try is an expression, so the id is
        // returned after endTransaction runs in finally, and a throw from the adapter rolls the
        // transaction back.
        return try {
            val _result : Long = this.insertionAdapterOfGangEntity.insertAndReturnId(entity)
            this.db.setTransactionSuccessful()
            _result
        } finally {
            this.db.endTransaction()
        }
    }

    /**
     * The statement is bound once here and reused by every run of the callable below. For that
     * reason it cannot be released after a single read.
     */
    override fun query(appKey: String?, server: String?, gid: String?): LiveData<GangEntity> {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(appKey, server, gid), this, changeQuickRedirect, false, 86508, arrayOf(String::class.java, String::class.java, String::class.java), LiveData::class.java)
        if (proxy.isSupported) {
            return proxy.result as LiveData<GangEntity>
        }
        val _statement = RoomSQLiteQuery.acquire(Util.d(""), 3)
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
        // createLiveData watches the tables named in the array and runs call again whenever one of
        // them is invalidated. The false argument means the query is not wrapped in a transaction.
        return this.db.invalidationTracker.createLiveData(arrayOf(Util.d("")), false, object : Callable<GangEntity?> {
            // Releases the query once this callable is garbage collected.
            fun finalize() {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 86515, arrayOf(), Void.TYPE).isSupported) {
                    return
                }
                _statement.release();
            }

            // This runs on each refresh of the LiveData. If the cursor is empty it returns null,
            // and the LiveData emits that null.
            override fun call(): GangEntity? {
                val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 86514, arrayOf(), GangEntity::class.java)
                if (proxy.isSupported) {
                    return proxy.result as GangEntity?
                }
                // The captured db and bound statement are reused on every run. No
                // assertNotSuspendingTransaction check happens on this path.
                val _cursor = query(db, _statement, false, null)
                try {
                    val _cursorIndexOfAppKey = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfServer = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfGid = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfName = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfAim = getColumnIndexOrThrow(_cursor, Util.d(""))
                    var _result: GangEntity? = null
                    if (_cursor.moveToFirst()) {
                        _result = GangEntity();
                        // appKey, server and gid are read without isNull checks, matching how they
                        // are bound on insert.
                        _result.appKey = _cursor.getString(_cursorIndexOfAppKey)
                        _result.server = _cursor.getString(_cursorIndexOfServer)
                        _result.gid = _cursor.getString(_cursorIndexOfGid)
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _result.name = null
                        } else {
                            _result.name = _cursor.getString(_cursorIndexOfName)
                        }
                        if (_cursor.isNull(_cursorIndexOfAim)) {
                            _result.aim = null
                        } else {
                            _result.aim = _cursor.getString(_cursorIndexOfAim)
                        }
                    }
                    return _result
                } finally {
                    // Only the cursor is closed here. The statement stays bound for the next
                    // refresh and is released in finalize.
                    _cursor.close()
                }
            }
        })
    }

    /**
     * This is the blocking one-shot form of query and runs on the calling thread. It returns null
     * when no row matches, and when several rows match only the first is used.
     */
    override fun querySync(appKey: String?, server: String?, gid: String?): GangEntity? {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(appKey, server, gid), this, changeQuickRedirect, false, 86509, arrayOf(String::class.java, String::class.java, String::class.java), GangEntity::class.java)
        if (proxy.isSupported) {
            return proxy.result as GangEntity?
        }
        // The statement takes three arguments, bound in the order appKey, server, gid, and it is
        // returned to the pool in finally after the single read.
        val _statement = RoomSQLiteQuery.acquire(Util.d(""), 3)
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
        // The blocking read is refused inside a suspending transaction.
        this.db.assertNotSuspendingTransaction()
        val _cursor = query(this.db, _statement, false, null)
        try {
            // Each lookup throws if the column is missing, so a schema mismatch fails before any
            // row is mapped.
            val _cursorIndexOfAppKey = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfServer = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfGid = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfName = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfAim = getColumnIndexOrThrow(_cursor, Util.d(""))

            var _result: GangEntity? = null
            if (_cursor.moveToFirst()) {
                _result = GangEntity()
                _result.appKey = _cursor.getString(_cursorIndexOfAppKey)
                _result.server = _cursor.getString(_cursorIndexOfServer)
                _result.gid = _cursor.getString(_cursorIndexOfGid)
                // The nullable columns are checked with isNull first, so a SQL NULL becomes a
                // Kotlin null.
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _result.name = null
                } else {
                    _result.name = _cursor.getString(_cursorIndexOfName)
                }
                if (_cursor.isNull(_cursorIndexOfAim)) {
                    _result.aim = null
                } else {
                    _result.aim = _cursor.getString(_cursorIndexOfAim)
                }
            }
            return _result
        } finally {
            _cursor.close()
            // Unlike query, the statement is released right away because it will not be reused.
            _statement.release()
        }
    }
}
