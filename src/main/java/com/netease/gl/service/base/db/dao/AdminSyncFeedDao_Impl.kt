/*
 * Implements AdminSyncFeedDao by hand over a RoomDatabase, storing AdminSyncFeedEntity rows of
 * tid, updateTime and value. Writes go through two adapters built in init: the insertion adapter
 * binds all three fields, while the deletion adapter binds tid alone, so deletes match on tid.
 * Each write opens an explicit transaction, marks it successful and ends it in finally. Each read
 * acquires a pooled RoomSQLiteQuery, maps cursor columns into new entities, then closes the cursor
 * and releases the statement. Each DAO method and each bind first calls PatchProxy.proxy with the
 * companion's changeQuickRedirect and returns the proxy's result instead whenever it reports
 * isSupported.
 */
package com.netease.gl.service.base.db.dao

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.serviceuser.db.entity.AdminSyncFeedEntity
import com.netease.xcrash.Util

class AdminSyncFeedDao_Impl(db: RoomDatabase) : AdminSyncFeedDao {
    /**
     * Shared by both adapters and by the read queries, so all of them work on the same database
     * and transaction state.
     */
    private val db: RoomDatabase

    private val insertionAdapter: EntityInsertionAdapter<AdminSyncFeedEntity>

    private val deletionAdapter: EntityDeletionOrUpdateAdapter<AdminSyncFeedEntity>

    init {
        this.db = db
        // Binds placeholders 1 to 3 in the order tid, updateTime, value; that order must match the
        // insert statement returned by createQuery.
        this.insertionAdapter = object : EntityInsertionAdapter<AdminSyncFeedEntity>(db) {
            public override fun createQuery(): String {
                return Util.d("")
            }

            public override fun bind(
                statement: SupportSQLiteStatement,
                entity: AdminSyncFeedEntity
            ) {
                // If PatchProxy reports the call as supported, the default binding below is
                // skipped entirely.
                if (PatchProxy.proxy(arrayOf<Any>(statement, entity), this, changeQuickRedirect, false, 86013, arrayOf<Class<*>>(
                        SupportSQLiteStatement::class.java, AdminSyncFeedEntity::class.java), Void.TYPE).isSupported) {
                    return
                }
                statement.bindString(1, entity.tid)
                statement.bindLong(2, entity.updateTime)
                // value is nullable and bindString takes no null, so a missing value is stored as
                // SQL NULL.
                if (entity.value == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, entity.value!!)
                }
            }
        }
        // Binds only tid at position 1, so the delete statement's single argument is the tid key
        // and the other fields are ignored.
        this.deletionAdapter = object : EntityDeletionOrUpdateAdapter<AdminSyncFeedEntity>(db) {
            public override fun createQuery(): String {
                return Util.d("")
            }

            public override fun bind(
                statement: SupportSQLiteStatement,
                entity: AdminSyncFeedEntity
            ) {
                if (PatchProxy.proxy(arrayOf<Any>(statement, entity), this, changeQuickRedirect, false, 86015, arrayOf<Class<*>>(
                        SupportSQLiteStatement::class.java, AdminSyncFeedEntity::class.java), Void.TYPE).isSupported) {
                    return
                }
                statement.bindString(1, entity.tid)
            }
        }
    }

    override fun insert(entity: AdminSyncFeedEntity): Long {
        // Asks PatchProxy first; a supported result is returned as the row id and no insert runs.
        val result: PatchProxyResult? = PatchProxy.proxy(arrayOf<Any>(entity), this, changeQuickRedirect, false, 86007, arrayOf<Class<*>>(
            AdminSyncFeedEntity::class.java), Long::class.javaPrimitiveType!!)
        if (result!!.isSupported) {
            return result.result as Long
        }
        // Room's check that this blocking call is not being made from within a suspending
        // transaction.
        this.db.assertNotSuspendingTransaction()
        this.db.beginTransaction()
        try {
            // insertAndReturnId gives the rowid of the new row; setTransactionSuccessful must come
            // before the return so that endTransaction in finally commits rather than rolls back.
            val _result: Long = this.insertionAdapter.insertAndReturnId(entity)
            this.db.setTransactionSuccessful()
            return _result
        } finally {
            // Runs even when the insert throws; without the successful mark the transaction is
            // rolled back.
            this.db.endTransaction()
        }
    }

    override fun insertAll(entity: List<AdminSyncFeedEntity>) {
        if (PatchProxy.proxy(arrayOf<Any>(entity), this, changeQuickRedirect, false, 86008, arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported) {
            return
        }
        this.db.assertNotSuspendingTransaction()
        this.db.beginTransaction()
        try {
            // All items share one transaction, so a throw on any item rolls back every item in the
            // list; an empty list commits with no rows.
            this.insertionAdapter.insert(entity)
            this.db.setTransactionSuccessful()
        } finally {
            this.db.endTransaction()
        }
    }

    override fun delete(entity: AdminSyncFeedEntity): Int {
        val result: PatchProxyResult? = PatchProxy.proxy(arrayOf<Any>(entity), this, changeQuickRedirect, false, 86009, arrayOf<Class<*>>(
            AdminSyncFeedEntity::class.java), Int::class.javaPrimitiveType!!)
        if (result!!.isSupported) {
            return result.result as Int
        }
        // handle returns how many rows the statement affected, so the result is 0 when no row has
        // that tid and 1 when one does.
        var _total: Int = 0
        this.db.assertNotSuspendingTransaction()
        this.db.beginTransaction()
        try {
            _total += this.deletionAdapter.handle(entity)
            this.db.setTransactionSuccessful()
            return _total
        } finally {
            this.db.endTransaction()
        }
    }

    /**
     * Returns the first row matching tid, or null when the cursor is empty.
     */
    override fun query(tid: String?): AdminSyncFeedEntity? {
        val result: PatchProxyResult? = PatchProxy.proxy(arrayOf<Any?>(tid), this, changeQuickRedirect, false, 86010, arrayOf<Class<*>>(
            String::class.java), AdminSyncFeedEntity::class.java)
        if (result!!.isSupported) {
            return result.result as AdminSyncFeedEntity?
        }
        val _sql: String = Util.d("")
        // Takes a statement from Room's pool with room for one argument; it is returned to the
        // pool by release in finally.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        // A null tid is bound as SQL NULL instead of being passed to bindString.
        if (tid == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, tid)
        }
        this.db.assertNotSuspendingTransaction()
        // false asks Room not to copy the cursor, and null passes no cancellation signal.
        val _cursor: Cursor = query(this.db, _statement, false, null)
        try {
            // Column positions are looked up by name once before reading; a missing column throws
            // instead of reading the wrong index.
            val _cursorIndexOfTid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfValue: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _result: AdminSyncFeedEntity?
            if (_cursor.moveToFirst()) {
                _result = AdminSyncFeedEntity()
                _result.tid = _cursor.getString(_cursorIndexOfTid)
                _result.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                // A NULL value column becomes a null value field rather than being read as a
                // string.
                if (_cursor.isNull(_cursorIndexOfValue)) {
                    _result.value = null
                } else {
                    _result.value = _cursor.getString(_cursorIndexOfValue)
                }
            } else {
                _result = null
            }
            return _result
        } finally {
            // Closes the cursor before returning the statement, on success or on exception.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Maps every row into a new entity; an empty table yields an empty list, not null.
     */
    override fun queryAll(): MutableList<AdminSyncFeedEntity?>? {
        val result: PatchProxyResult? = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 86011, arrayOf<Class<*>>(), MutableList::class.java)
        if (result!!.isSupported) {
            return result.result as MutableList<AdminSyncFeedEntity?>?
        }
        val _sql: String = Util.d("")
        // Zero arguments, since this query binds nothing.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        this.db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(this.db, _statement, false, null)
        try {
            val _cursorIndexOfTid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfValue: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            // The list is presized to the row count, so for example 5 rows allocate room for
            // exactly 5 items.
            val _result: MutableList<AdminSyncFeedEntity?> = ArrayList<AdminSyncFeedEntity?>(_cursor.getCount())
            // The cursor starts before the first row, so moveToNext visits each row once and stops
            // after the last.
            while (_cursor.moveToNext()) {
                val _item: AdminSyncFeedEntity = AdminSyncFeedEntity()
                _item.tid = _cursor.getString(_cursorIndexOfTid)
                _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                if (_cursor.isNull(_cursorIndexOfValue)) {
                    _item.value = null
                } else {
                    _item.value = _cursor.getString(_cursorIndexOfValue)
                }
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
            val result: PatchProxyResult? = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 86017, arrayOf<Class<*>>(), MutableList::class.java)
            return if (result!!.isSupported) result.result as List<Class<*>> else emptyList()
        }

        /**
         * Static hook passed to every PatchProxy.proxy call in this class, including the calls in
         * both anonymous adapters.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
