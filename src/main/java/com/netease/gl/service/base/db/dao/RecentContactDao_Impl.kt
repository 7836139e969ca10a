/*
 * Inserts RecentContactEntity rows and exposes two observable reads over them through Room. insert
 * binds rowId, id, type and time into the adapter's statement inside a transaction. queryAll and
 * queryByType bind their arguments into a pooled query once, then pass a Callable to the
 * invalidation tracker's LiveData, which runs that same bound statement again whenever fresh data
 * is needed. Because every rerun shares that statement, it is released only when the Callable is
 * finalized, never after a single query. Each method, and each step inside the Callables, first
 * offers the call to PatchProxy and returns the proxy's result when the call is supported.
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
import com.netease.gl.serviceim.entity.RecentContactEntity
import com.netease.xcrash.Util
import java.util.concurrent.Callable

class RecentContactDao_Impl(
    private val db: RoomDatabase
) : RecentContactDao {
    /**
     * Created once in init and shared by all inserts; the adapter prepares its statement, calls
     * bind, then executes it.
     */
    private val insertionAdapter: EntityInsertionAdapter<RecentContactEntity>

    init {
        insertionAdapter = object : EntityInsertionAdapter<RecentContactEntity>(db) {
            override fun createQuery(): String {
                // The insert SQL comes from Util.d and must contain exactly four placeholders, in
                // the order that bind fills them.
                return Util.d("")
            }

            override fun bind(
                statement: SupportSQLiteStatement,
                value: RecentContactEntity
            ) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(statement, value),
                        this,
                        changeQuickRedirect,
                        false,
                        86788,
                        arrayOf<Class<*>>(
                            SupportSQLiteStatement::class.java,
                            RecentContactEntity::class.java
                        ),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }

                // Positions are 1-based: 1 is rowId, 2 is id, 3 is type and 4 is time; type is
                // widened to Long because bindLong takes a Long.
                statement.bindLong(1, value.rowId.toLong())
                // Only id is checked for null; rowId, type and time are bound without any null
                // check.
                if (value.id == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, value.id!!)
                }
                statement.bindLong(3, value.type.toLong())
                statement.bindLong(4, value.time)
            }
        }
    }

    override fun insert(entity: RecentContactEntity) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(entity),
                this,
                changeQuickRedirect,
                false,
                86784,
                arrayOf<Class<*>>(RecentContactEntity::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        db.assertNotSuspendingTransaction()
        // If insertionAdapter.insert throws, setTransactionSuccessful is skipped and
        // endTransaction rolls the insert back.
        db.beginTransaction()
        try {
            insertionAdapter.insert(entity)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    override fun queryAll(limit: Int): LiveData<List<RecentContactEntity>> {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(limit),
            this,
            changeQuickRedirect,
            false,
            86785,
            arrayOf<Class<*>>(Int::class.javaPrimitiveType!!),
            LiveData::class.java
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as LiveData<List<RecentContactEntity>>
        }
        // The limit is bound only once, here, so every later refresh of the returned LiveData
        // reuses it; for example queryAll(50) binds 50 at position 1 for every rerun.
        val _statement = RoomSQLiteQuery.acquire(Util.d(""), 1)
        var _argIndex = 1
        _statement.bindLong(_argIndex, limit.toLong())
        // While the LiveData is active, Room reruns call() on its query executor whenever the
        // table named by Util.d is invalidated, for example by insert; false means the callable is
        // not wrapped in a transaction.
        return db.invalidationTracker.createLiveData(
            arrayOf<String>(Util.d("")),
            false,
            object : Callable<List<RecentContactEntity>?> {
                // call only delegates to queryEntities, and each of the two has its own PatchProxy
                // check.
                override fun call(): List<RecentContactEntity>? {
                    val patchProxyResult_IN = PatchProxy.proxy(
                        arrayOf(),
                        this,
                        changeQuickRedirect,
                        false,
                        86793,
                        arrayOf<Class<*>>(),
                        Any::class.java
                    )
                    if (patchProxyResult_IN.isSupported) {
                        return patchProxyResult_IN.result as List<RecentContactEntity>?
                    }
                    return queryEntities()
                }

                fun queryEntities(): List<RecentContactEntity>? {
                    val patchProxyResult_IN = PatchProxy.proxy(
                        arrayOf(),
                        this,
                        changeQuickRedirect,
                        false,
                        86791,
                        arrayOf<Class<*>>(),
                        MutableList::class.java
                    )
                    if (patchProxyResult_IN.isSupported) {
                        return patchProxyResult_IN.result as List<RecentContactEntity>?
                    }
                    // Each run opens a new cursor on the shared _statement and closes only that
                    // cursor, so the statement stays bound and usable for the next refresh.
                    val _cursor = query(db, _statement, false, null)
                    try {
                        val _cursorIndexOfRowId = getColumnIndexOrThrow(
                            _cursor,
                            Util.d("")
                        )
                        val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfType =
                            getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfTime =
                            getColumnIndexOrThrow(_cursor, Util.d(""))
                        // The list is presized to the row count; when no rows match, an empty list
                        // is returned rather than null.
                        val _result =
                            ArrayList<RecentContactEntity>(_cursor.count)
                        while (_cursor.moveToNext()) {
                            val _item: RecentContactEntity
                            val _tmpId: String?
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null
                            } else {
                                _tmpId = _cursor.getString(_cursorIndexOfId)
                            }
                            val _tmpType: Int
                            _tmpType = _cursor.getInt(_cursorIndexOfType)
                            _item = RecentContactEntity(
                                _tmpId,
                                _tmpType
                            )
                            _item.rowId = _cursor.getLong(_cursorIndexOfRowId)
                            _item.time = _cursor.getLong(_cursorIndexOfTime)
                            _result.add(_item)
                        }
                        return _result
                    } finally {
                        _cursor.close()
                    }
                }

                // The Callable can only be collected once the LiveData that holds it is no longer
                // referenced, so releasing the shared statement here never cuts off a later rerun.
                @Suppress("deprecation")
                protected fun finalize() {
                    if (PatchProxy.proxy(
                            arrayOf<Any>(),
                            this,
                            changeQuickRedirect,
                            false,
                            86792,
                            arrayOf<Class<*>>(),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }

                    _statement.release()
                }
            })
    }

    /**
     * Works like queryAll but binds two arguments, type at position 1 and limit at position 2; for
     * example queryByType(3, 20) binds 3 and then 20 for every rerun.
     */
    override fun queryByType(type: Int, limit: Int): LiveData<List<RecentContactEntity>> {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(type,limit),
            this,
            changeQuickRedirect,
            false,
            86786,
            arrayOf<Class<*>>(Int::class.javaPrimitiveType!!,Int::class.javaPrimitiveType!!),
            LiveData::class.java
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as LiveData<List<RecentContactEntity>>
        }
        // The query is declared with two arguments, and both are bound before the LiveData is
        // created.
        val _statement = RoomSQLiteQuery.acquire(Util.d(""), 2)
        var _argIndex = 1
        _statement.bindLong(_argIndex, type.toLong())
        _argIndex = 2
        _statement.bindLong(_argIndex, limit.toLong())
        // This LiveData watches the table named by Util.d, and the mapping in queryEntities below
        // matches queryAll's column for column.
        return db.invalidationTracker.createLiveData(
            arrayOf<String>(Util.d("")),
            false,
            object : Callable<List<RecentContactEntity>?> {
                override fun call(): List<RecentContactEntity>? {
                    val patchProxyResult_IN = PatchProxy.proxy(
                        arrayOf(),
                        this,
                        changeQuickRedirect,
                        false,
                        86796,
                        arrayOf<Class<*>>(),
                        Any::class.java
                    )
                    if (patchProxyResult_IN.isSupported) {
                        return patchProxyResult_IN.result as List<RecentContactEntity>?
                    }
                    return queryEntities()
                }

                fun queryEntities(): List<RecentContactEntity>? {
                    val patchProxyResult_IN = PatchProxy.proxy(
                        arrayOf(),
                        this,
                        changeQuickRedirect,
                        false,
                        86794,
                        arrayOf<Class<*>>(),
                        MutableList::class.java
                    )
                    if (patchProxyResult_IN.isSupported) {
                        return patchProxyResult_IN.result as List<RecentContactEntity>?
                    }
                    // Reruns the shared statement and then closes only the cursor, leaving the
                    // statement open for later refreshes.
                    val _cursor = query(db, _statement, false, null)
                    try {
                        val _cursorIndexOfRowId = getColumnIndexOrThrow(
                            _cursor,
                            Util.d("")
                        )
                        val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfType =
                            getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfTime =
                            getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _result =
                            ArrayList<RecentContactEntity>(_cursor.count)
                        // An empty result yields an empty list; each row becomes a new entity,
                        // built from id and type and then given its rowId and time.
                        while (_cursor.moveToNext()) {
                            val _item: RecentContactEntity
                            val _tmpId: String?
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null
                            } else {
                                _tmpId = _cursor.getString(_cursorIndexOfId)
                            }
                            val _tmpType: Int
                            _tmpType = _cursor.getInt(_cursorIndexOfType)
                            _item = RecentContactEntity(
                                _tmpId,
                                _tmpType
                            )
                            _item.rowId = _cursor.getLong(_cursorIndexOfRowId)
                            _item.time = _cursor.getLong(_cursorIndexOfTime)
                            _result.add(_item)
                        }
                        return _result
                    } finally {
                        _cursor.close()
                    }
                }

                // Returns this query's statement to Room's pool once the Callable is garbage
                // collected, since the statement must stay valid for every rerun before that.
                @Suppress("deprecation")
                protected fun finalize() {
                    if (PatchProxy.proxy(
                            arrayOf<Any>(),
                            this,
                            changeQuickRedirect,
                            false,
                            86795,
                            arrayOf<Class<*>>(),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }

                    _statement.release()
                }
            })
    }

    companion object {
        /**
         * Returns an empty list unless a patch supplies a different list of converter classes.
         */
        @JvmStatic
        val requiredConverters: List<Class<*>>
            get() {
                val patchProxyResult = PatchProxy.proxy(
                    arrayOf<Any?>(),
                    this,
                    changeQuickRedirect,
                    false,
                    86790,
                    arrayOf<Class<*>>(),
                    List::class.java
                )
                return if (patchProxyResult.isSupported) {
                    patchProxyResult.result as List<Class<*>>
                } else emptyList()
            }

        // Set at runtime by the Robust hotfix framework
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
