/*
 * Inserts, deletes and looks up CircleBlockState rows, each bound as an appConfigEntityId and a
 * squareId. The init block builds one insertion adapter and one deletion adapter, which bind both
 * fields in the same order. The insert methods route entities through the first adapter and the
 * delete methods through the second, each call inside its own transaction. Each public method
 * first offers the call to PatchProxy and returns the hook's result when supported, so a return
 * value may come from the hook rather than the database. query reads the rows for one squareId
 * into new objects.
 */
package com.netease.gl.service.base.db.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicefeed.feed.bean.circle.CircleBlockState
import com.netease.xcrash.Util

class CircleBlockStateDao_Impl(private val db: RoomDatabase) : CircleBlockStateDao {

    /**
     * Both insert overloads use this adapter's id-returning calls, which is how they hand row ids
     * back.
     */
    private val __insertionAdapterOfCircleBlockState: EntityInsertionAdapter<CircleBlockState>

    private val __deletionAdapterOfCircleBlockState: EntityDeletionOrUpdateAdapter<CircleBlockState>

    init {
        this.__insertionAdapterOfCircleBlockState = object : EntityInsertionAdapter<CircleBlockState>(db) {
            override fun createQuery(): String {
                return Util.d("")
            }

            // Binds appConfigEntityId at 1 and squareId at 2, so the insert SQL from createQuery
            // must expect that order.
            override fun bind(statement: SupportSQLiteStatement, entity: CircleBlockState) {
                if (insertionChangeQuickRedirect != null && PatchProxy.proxy(
                        arrayOf(statement, entity),
                        this,
                        insertionChangeQuickRedirect,
                        false,
                        86267,
                        arrayOf(SupportSQLiteStatement::class.java, CircleBlockState::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                val appConfigEntityId: String = entity.appConfigEntityId
                statement.bindString(1, appConfigEntityId)

                val squareId: String = entity.squareId
                statement.bindString(2, squareId)
            }
        }
        // Its handle and handleMultiple calls report affected-row counts, which the delete methods
        // pass back.
        this.__deletionAdapterOfCircleBlockState = object : EntityDeletionOrUpdateAdapter<CircleBlockState>(db) {
            override fun createQuery(): String {
                return Util.d("")
            }

            // Binds the same two fields at the same positions as the insertion bind, but is
            // guarded by its own hook, deletionChangeQuickRedirect.
            override fun bind(statement: SupportSQLiteStatement, entity: CircleBlockState) {
                if (deletionChangeQuickRedirect != null && PatchProxy.proxy(
                        arrayOf(statement, entity),
                        this,
                        deletionChangeQuickRedirect,
                        false,
                        86269,
                        arrayOf(SupportSQLiteStatement::class.java, CircleBlockState::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                val appConfigEntityId: String = entity.appConfigEntityId
                statement.bindString(1, appConfigEntityId)

                val squareId: String = entity.squareId
                statement.bindString(2, squareId)

            }
        }
    }

    override fun insert(circleBlockState: CircleBlockState): Long {
        // When the hook handles the call, its boxed result is cast to Long and returned without
        // touching the database.
        if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(circleBlockState),
                this,
                changeQuickRedirect,
                false,
                86261,
                arrayOf<Class<*>>(CircleBlockState::class.java),
                Long::class.javaPrimitiveType
            )
            if (patchProxyResult.isSupported) {
                return (patchProxyResult.result as Long).toLong()
            }
        }
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        return try {
            // The id is captured before the commit mark and returned after endTransaction in
            // finally; if the insert throws, nothing is returned and the write rolls back.
            val _result = __insertionAdapterOfCircleBlockState.insertAndReturnId(circleBlockState)
            db.setTransactionSuccessful()
            _result
        } finally {
            db.endTransaction()
        }
    }

    override fun insert(circleBlockStates: List<CircleBlockState>): List<Long> {
        if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(circleBlockStates),
                this,
                changeQuickRedirect,
                false,
                86262,
                arrayOf<Class<*>>(MutableList::class.java),
                MutableList::class.java
            )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as List<Long>
            }
        }
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        return try {
            // Returns one id per entity in list order, so three entities yield three ids; if any
            // insert throws, none of the list is committed.
            val _result = __insertionAdapterOfCircleBlockState.insertAndReturnIdsList(circleBlockStates)
            db.setTransactionSuccessful()
            _result
        } finally {
            db.endTransaction()
        }
    }

    override fun delete(circleBlockState: CircleBlockState): Int {
        if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(circleBlockState),
                this,
                changeQuickRedirect,
                false,
                86263,
                arrayOf<Class<*>>(CircleBlockState::class.java),
                Int::class.javaPrimitiveType
            )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Int
            }
        }
        db.assertNotSuspendingTransaction()
        var _total = 0
        db.beginTransaction()
        try {
            // handle returns the rows affected by this one entity, so a result of 0 means no row
            // matched its bound values.
            _total += __deletionAdapterOfCircleBlockState.handle(circleBlockState)
            db.setTransactionSuccessful()
            return _total
        } finally {
            db.endTransaction()
        }
    }

    override fun delete(circleBlockStates: List<CircleBlockState>): Int {
        if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(circleBlockStates),
                this,
                changeQuickRedirect,
                false,
                86264,
                arrayOf<Class<*>>(MutableList::class.java),
                Int::class.javaPrimitiveType
            )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Int
            }
        }
        db.assertNotSuspendingTransaction()
        var _total = 0
        db.beginTransaction()
        try {
            // handleMultiple sums the per-entity counts: deleting three entities of which two
            // exist returns 2, and an empty list returns 0.
            _total += __deletionAdapterOfCircleBlockState.handleMultiple(circleBlockStates)
            db.setTransactionSuccessful()
            return _total
        } finally {
            db.endTransaction()
        }
    }

    override fun query(squareId: String?): List<CircleBlockState> {
        if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(squareId),
                this,
                changeQuickRedirect,
                false,
                86265,
                arrayOf<Class<*>>(String::class.java),
                MutableList::class.java
            )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as MutableList<CircleBlockState>
            }
        }
        val _sql = Util.d("")
        // The query takes one bound argument, filled at position 1 from squareId.
        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        // A null squareId is bound as SQL NULL, not as a string.
        if (squareId == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, squareId)
        }

        db.assertNotSuspendingTransaction()
        val _cursor = query(db, _statement, false, null)
        try {
            // Column lookups throw if the result lacks the column, and the finally still closes
            // the cursor and releases the pooled query.
            val _cursorIndexOfAppConfigEntityId = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfSquareId = getColumnIndexOrThrow(_cursor, Util.d(""))
            // Sized to the row count up front, so no matches give an empty list.
            val _result = ArrayList<CircleBlockState>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item = CircleBlockState()
                _item.appConfigEntityId = _cursor.getString(_cursorIndexOfAppConfigEntityId)
                _item.squareId = _cursor.getString(_cursorIndexOfSquareId)
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> {
            // Returns an empty list unless the hook supplies one.
            if (changeQuickRedirect != null) {
                val patchProxyResult = PatchProxy.proxy(
                    arrayOf<Any>(),
                    this,
                    changeQuickRedirect,
                    false,
                    86271,
                    arrayOf<Class<*>>(),
                    MutableList::class.java
                )
                if (patchProxyResult.isSupported) {
                    return patchProxyResult.result as List<Class<*>>
                }
            }
            return emptyList()
        }

        // Hotfix redirect hooks, set by the Robust patch loader
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Checked only by the insertion adapter's bind.
         */
        @JvmField
        var insertionChangeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Checked only by the deletion adapter's bind, separately from the insertion hook and the
         * method-level hook.
         */
        @JvmField
        var deletionChangeQuickRedirect: ChangeQuickRedirect? = null
    }
}
