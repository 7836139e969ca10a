/*
 * Implements LynxBundleRecordDao directly against a RoomDatabase. Each write hands the record to
 * one of three entity adapters inside its own transaction. Each read runs a pooled RoomSQLiteQuery
 * and maps cursor rows into LynxBundleRecord objects. Every public method first offers the call to
 * PatchProxy with its own method number. When the proxy reports the call supported, its result is
 * used and the normal body is skipped. All methods block, so none may run inside a suspending
 * transaction.
 */
package com.netease.gl.service.rn.lynx.db

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util

class LynxBundleRecordDao_Impl(private val db: RoomDatabase) : LynxBundleRecordDao {
    /**
     * Built once with this DAO and reused for every call; each adapter compiles its statement from
     * its own createQuery text.
     */
    private val insertionAdapter = LynxBundleRecordInsertionAdapter(db)
    private val deletionAdapter = LynxBundleRecordDeletionAdapter(db)
    private val updateAdapter = LynxBundleRecordUpdateAdapter(db)
    override fun insert(record: LynxBundleRecord) {
        // When PatchProxy reports the call as handled, the insert below is skipped entirely.
        if (PatchProxy.proxy(arrayOf<Any>(record), this, changeQuickRedirect, false, 94735, arrayOf<Class<*>>(LynxBundleRecord::class.java), Void.TYPE).isSupported) {
            return
        }
        // Throws if called from inside a suspending transaction, because this method blocks the
        // calling thread.
        db.assertNotSuspendingTransaction()
        // If an exception is thrown before setTransactionSuccessful, endTransaction rolls the
        // write back; endTransaction sits in finally so the transaction is always closed.
        db.beginTransaction()
        try {
            insertionAdapter.insert(record)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    override fun delete(record: LynxBundleRecord) {
        if (PatchProxy.proxy(arrayOf<Any>(record), this, changeQuickRedirect, false, 94736, arrayOf<Class<*>>(LynxBundleRecord::class.java), Void.TYPE).isSupported) {
            return
        }
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            deletionAdapter.handle(record)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    override fun deleteAll(record: List<LynxBundleRecord>) {
        if (PatchProxy.proxy(arrayOf<Any>(record), this, changeQuickRedirect, false, 94737, arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported) {
            return
        }
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            // handleMultiple binds and runs the delete once per list element inside this single
            // transaction, so a failure on any element undoes the whole batch; an empty list
            // changes nothing.
            deletionAdapter.handleMultiple(record)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    override fun update(record: LynxBundleRecord) {
        if (PatchProxy.proxy(arrayOf<Any>(record), this, changeQuickRedirect, false, 94738, arrayOf<Class<*>>(LynxBundleRecord::class.java), Void.TYPE).isSupported) {
            return
        }
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            // handle binds the record and runs the update; the affected-row count it returns is
            // discarded, so a record with no matching row completes without error.
            updateAdapter.handle(record)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    override fun getAllRecords(): List<LynxBundleRecord> {
        // Unlike the void methods, a supported proxy result here is cast and returned as the list
        // itself.
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 94739, arrayOfNulls<Class<*>>(0), List::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as List<LynxBundleRecord>
        }
        // Zero bind arguments; the query object comes from Room's pool and is released in finally
        // only after the cursor has been closed.
        val _statement = RoomSQLiteQuery.acquire(Util.d(""), 0)
        db.assertNotSuspendingTransaction()
        val _cursor = query(db, _statement, false, null)
        try {
            // Column positions are resolved by name once before the loop; getColumnIndexOrThrow
            // throws if a column is missing from the result.
            val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfBundleName = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfBundleUrl = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfLastActiveTime = getColumnIndexOrThrow(_cursor, Util.d(""))
            // Sized from the cursor's row count; an empty table yields an empty list, never null.
            val _result: MutableList<LynxBundleRecord> = ArrayList(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: LynxBundleRecord = LynxBundleRecord()
                _item.id = _cursor.getLong(_cursorIndexOfId)
                // The text columns may hold NULL, so they are checked before reading; the id and
                // lastActiveTime columns are read as longs with no null check.
                if (_cursor.isNull(_cursorIndexOfBundleName)) {
                    _item.bundleName = null
                } else {
                    _item.bundleName = _cursor.getString(_cursorIndexOfBundleName)
                }
                if (_cursor.isNull(_cursorIndexOfBundleUrl)) {
                    _item.bundleUrl = null
                } else {
                    _item.bundleUrl = _cursor.getString(_cursorIndexOfBundleUrl)
                }
                _item.lastActiveTime = _cursor.getLong(_cursorIndexOfLastActiveTime)
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    override fun getRecord(url: String): LynxBundleRecord? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(url), this, changeQuickRedirect, false, 94740, arrayOf<Class<*>>(String::class.java), LynxBundleRecord::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as LynxBundleRecord?
        }
        // One placeholder, filled with url at index 1 because SQLite bind indices start at 1.
        val _statement = RoomSQLiteQuery.acquire(Util.d(""), 1)
        _statement.bindString(1, url)
        db.assertNotSuspendingTransaction()
        val _cursor = query(db, _statement, false, null)
        try {
            val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfBundleName = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfBundleUrl = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfLastActiveTime = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _result: LynxBundleRecord?
            if (_cursor.moveToFirst()) {
                _result = LynxBundleRecord()
                _result.id = _cursor.getLong(_cursorIndexOfId)
                if (_cursor.isNull(_cursorIndexOfBundleName)) {
                    _result.bundleName = null
                } else {
                    _result.bundleName = _cursor.getString(_cursorIndexOfBundleName)
                }
                if (_cursor.isNull(_cursorIndexOfBundleUrl)) {
                    _result.bundleUrl = null
                } else {
                    _result.bundleUrl = _cursor.getString(_cursorIndexOfBundleUrl)
                }
                _result.lastActiveTime = _cursor.getLong(_cursorIndexOfLastActiveTime)
            } else {
                _result = null
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    // No type converters are needed by this DAO.
    private object Converters {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Returns an empty list unless PatchProxy supplies a different one.
         */
        val requiredConverters: List<Class<*>>
            get() {
                val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 94748, arrayOfNulls<Class<*>>(0), List::class.java)
                return if (proxyResult.isSupported) proxyResult.result as List<Class<*>> else emptyList()
            }
    }

    companion object {
        /**
         * PatchProxy consults this field, and the instance methods above read it through the
         * companion as well.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        val requiredConverters: List<Class<*>>
            get() {
                // Static form of the call: it passes null as the target and true as the static
                // flag, then falls back to Converters.requiredConverters.
                val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 94741, arrayOfNulls<Class<*>>(0), List::class.java)
                return if (proxyResult.isSupported) proxyResult.result as List<Class<*>> else Converters.requiredConverters
            }
    }
}
