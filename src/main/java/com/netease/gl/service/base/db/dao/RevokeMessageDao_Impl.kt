/*
 * Implements RevokeMessageDao on a Room database. RevokeMessageEntity rows are written through
 * RevokeMessageInsertionAdapter and removed by uuid, using either the shared
 * RevokeMessageDeleteStatement or a statement built on each call for a list. queryAll reads every
 * row back. Each write first checks it is not inside a suspending transaction, then runs in its
 * own transaction, which commits only after setTransactionSuccessful. Every public method first
 * offers the call to PatchProxy and returns early, or returns the redirected value, when
 * PatchProxy reports the call as supported. All SQL text and column names come from Util.d.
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

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.serviceim.entity.RevokeMessageEntity
import com.netease.xcrash.Util

class RevokeMessageDao_Impl(private val __db: RoomDatabase) : RevokeMessageDao {
    /**
     * Built once in init and reused by both insert overloads; for each entity the adapter
     * acquires, binds, executes and releases its pooled statement.
     */
    private val insertionAdapterOfRevokeMessageEntity: EntityInsertionAdapter<RevokeMessageEntity>

    /**
     * Shared single-argument delete statement; delete(String?) must release it after every
     * acquire, even on failure, so the shared instance is not left marked in use.
     */
    private val preparedStmtOfDelete: SharedSQLiteStatement

    init {
        this.insertionAdapterOfRevokeMessageEntity = RevokeMessageInsertionAdapter(__db)
        this.preparedStmtOfDelete = RevokeMessageDeleteStatement(__db)
    }

    override fun insert(pRevokeMessageEntities: RevokeMessageEntity): Unit {
        if (PatchProxy.proxy(arrayOf(pRevokeMessageEntities), this, changeQuickRedirect, false, 86798, arrayOf(RevokeMessageEntity
                        ::class.java), Void.TYPE).isSupported) {
            return
        }
        // The check runs before beginTransaction, so a blocking call from inside a suspending
        // transaction fails before any write is attempted.
        this.__db.assertNotSuspendingTransaction()
        this.__db.beginTransaction()
        try {
            this.insertionAdapterOfRevokeMessageEntity.insert(pRevokeMessageEntities)
            // Success is marked only after the adapter returns, so an exception skips it and
            // endTransaction in finally rolls the insert back.
            this.__db.setTransactionSuccessful()
        } finally {
            this.__db.endTransaction()
        }
    }

    override fun insert(pRevokeMessageEntities: List<RevokeMessageEntity>): Unit {
        if (PatchProxy.proxy(arrayOf(pRevokeMessageEntities), this, changeQuickRedirect, false, 86797, arrayOf(List::class.java), Void
                        .TYPE).isSupported) {
            return
        }
        this.__db.assertNotSuspendingTransaction()
        this.__db.beginTransaction()
        try {
            // Items are inserted one by one inside a single transaction, so a failure on any
            // element also rolls back the earlier elements of the same call.
            this.insertionAdapterOfRevokeMessageEntity.insert(pRevokeMessageEntities)
            this.__db.setTransactionSuccessful()
        } finally {
            this.__db.endTransaction()
        }
    }

    override fun delete(uuid: String?): Unit {
        if (PatchProxy.proxy(arrayOf(uuid), this, changeQuickRedirect, false, 86799, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        this.__db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = this.preparedStmtOfDelete.acquire()
        // A null uuid is bound as SQL NULL rather than skipped, so placeholder 1 is always filled.
        if (uuid == null) {
            _stmt.bindNull(1)
        } else {
            _stmt.bindString(1, uuid)
        }
        try {
            this.__db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                this.__db.setTransactionSuccessful()
            } finally {
                this.__db.endTransaction()
            }
        } finally {
            // The outer finally returns the statement to the shared pool whether the delete or the
            // transaction failed or not.
            this.preparedStmtOfDelete.release(_stmt)
        }
    }

    override fun delete(uuid: List<String>?): Unit {
        if (PatchProxy.proxy(arrayOf(uuid), this, changeQuickRedirect, false, 86801, arrayOf(List::class.java), Void.TYPE).isSupported) {
            return
        }
        this.__db.assertNotSuspendingTransaction()
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append(Util.d(""))
        // A null list still gets one placeholder, which is bound to NULL below; an empty list gets
        // none and no arguments. For example, three uuids give ?,?,? bound at indexes 1 to 3.
        val _inputSize: Int = if (uuid == null) 1 else uuid.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(Util.d(""))
        val _sql: String = _stringBuilder.toString()
        // The statement is compiled on each call because the placeholder count depends on the list
        // size, so no pooled statement fits here.
        val _stmt: SupportSQLiteStatement = this.__db.compileStatement(_sql)
        var _argIndex: Int = 1
        if (uuid == null) {
            _stmt.bindNull(_argIndex)
        } else {
            for (_item: String in uuid) {
                _stmt.bindString(_argIndex, _item)
                _argIndex++
            }
        }
        this.__db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            this.__db.setTransactionSuccessful()
        } finally {
            this.__db.endTransaction()
        }
    }

    override fun queryAll(): List<RevokeMessageEntity> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 86800, arrayOfNulls<Class<*>>(0), List::class.java)
        if (result.isSupported) {
            return result.result as List<RevokeMessageEntity>
        } else {
            val _sql: String = Util.d("")
            // Zero bind arguments, because this query takes no parameters.
            val _statement: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire(_sql, 0)
            this.__db.assertNotSuspendingTransaction()
            val _cursor: Cursor = query(this.__db, _statement, false, null)
            try {
                // Throws if the result lacks the named column, before any row is read.
                val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfRevokeAccount: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                // Sized to the row count; when there are no rows the method returns an empty list,
                // never null.
                val _result: MutableList<RevokeMessageEntity> = ArrayList<RevokeMessageEntity>(_cursor.getCount())
                while (_cursor.moveToNext()) {
                    // The uuid column is read without a null check, while a SQL NULL in
                    // revokeAccount maps to null.
                    val _item: RevokeMessageEntity = RevokeMessageEntity().apply{setUuid(_cursor.getString(_cursorIndexOfUuid))
                        setRevokeAccount(if (_cursor.isNull(_cursorIndexOfRevokeAccount)) null else _cursor.getString(_cursorIndexOfRevokeAccount))}

                    _result.add(_item)
                }
                return _result
            } finally {
                // Closing the cursor and releasing the pooled query both run even if mapping a row
                // throws.
                _cursor.close()
                _statement.release()
            }
        }

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 86805, arrayOfNulls<Class<*>>(0), List::class
                            .java)
            if (result.isSupported) {
                return result.result as List<Class<*>>
            } else {
                return emptyList()
            }
        }
    }
}
