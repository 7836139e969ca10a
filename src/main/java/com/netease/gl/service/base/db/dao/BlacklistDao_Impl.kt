/*
 * Implements BlacklistDao on a RoomDatabase: writes go through an insertion adapter, a deletion
 * adapter and a shared delete-all statement, each run inside its own transaction, and reads turn
 * cursor rows into BlacklistEntity objects that carry only uid. Every public method first asks
 * PatchProxy whether changeQuickRedirect handles the call. If it reports the call as supported,
 * its result is returned and the Room path is skipped. All three helpers are built once from the
 * same db, so they share its connection and transaction state.
 */
package com.netease.gl.service.base.db.dao

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceuser.db.entity.BlacklistEntity
import com.netease.xcrash.Util
import java.util.ArrayList

class BlacklistDao_Impl(private val db: RoomDatabase) : BlacklistDao {

    private val insertionAdapter = BlacklistInsertionAdapter(db)

    private val deletionAdapter = BlacklistDeletionAdapter(db)

    /**
     * Holds one compiled statement that deleteAll acquires and must release after each call so the
     * next call can reuse it.
     */
    private val deleteAllStatement = BlacklistDeleteAllStatement(db)

    override fun insert(user: BlacklistEntity): Long {
        val result = PatchProxy.proxy(arrayOf<Any?>(user), this, changeQuickRedirect, false, 86053, arrayOf<Class<*>>(BlacklistEntity::class.java), Long::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Long
        } else {
            // Throws if the calling thread is inside a suspending Room transaction, and this check
            // happens before any transaction is opened here.
            db.assertNotSuspendingTransaction()
            db.beginTransaction()
            try {
                // Returns the new row id. setTransactionSuccessful is reached only if this does
                // not throw, so a failed insert is rolled back by endTransaction.
                val _result = insertionAdapter.insertAndReturnId(user)
                db.setTransactionSuccessful()
                return _result
            } finally {
                db.endTransaction()
            }
        }
    }

    override fun insert(list: MutableList<BlacklistEntity>) {
        if (!PatchProxy.proxy(arrayOf<Any?>(list), this, changeQuickRedirect, false, 86054, arrayOf<Class<*>>(MutableList::class.java), Void.TYPE).isSupported) {
            db.assertNotSuspendingTransaction()
            db.beginTransaction()
            try {
                // The whole list is written in one transaction, so if any element throws, none of
                // the list is committed.
                insertionAdapter.insert(list)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }

    override fun delete(user: BlacklistEntity): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(user), this, changeQuickRedirect, false, 86055, arrayOf<Class<*>>(BlacklistEntity::class.java), Int::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Int
        } else {
            var _total = 0
            db.assertNotSuspendingTransaction()
            db.beginTransaction()
            try {
                // handle returns how many rows the bound statement changed, for example 0 when
                // nothing was removed, and that count is returned unchanged.
                _total += deletionAdapter.handle(user)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
            return _total
        }
    }

    override fun deleteAll() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 86056, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            db.assertNotSuspendingTransaction()
            // The statement is acquired outside the transaction and released in the outer finally,
            // so it goes back for reuse even when executeUpdateDelete or the commit throws.
            val _stmt = deleteAllStatement.acquire()
            try {
                db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            } finally {
                deleteAllStatement.release(_stmt)
            }
        }
    }

    override fun query(accid: String?): BlacklistEntity? {
        val result = PatchProxy.proxy(arrayOf<Any?>(accid), this, changeQuickRedirect, false, 86057, arrayOf<Class<*>>(String::class.java), BlacklistEntity::class.java)
        if (result.isSupported) {
            return result.result as BlacklistEntity?
        } else {
            // Takes a pooled query with one bind slot. A null accid is bound as SQL NULL rather
            // than skipped, so slot 1 is always filled.
            val _statement = RoomSQLiteQuery.acquire(Util.d(""), 1)
            if (accid == null) {
                _statement.bindNull(1)
            } else {
                _statement.bindString(1, accid)
            }
            db.assertNotSuspendingTransaction()
            val _result = query(db, _statement, false, null)
            try {
                // Throws IllegalArgumentException if the result has no column of that name.
                val _columnIndexOfUid = getColumnIndexOrThrow(_result, Util.d(""))
                val _item: BlacklistEntity
                // Only the first row is read. An empty result returns null, and any further rows
                // are ignored.
                if (_result.moveToFirst()) {
                    _item = BlacklistEntity()
                    _item.uid = _result.getString(_columnIndexOfUid)
                } else {
                    return null
                }
                return _item
            } finally {
                _result.close()
                _statement.release()
            }
        }
    }

    override fun query(): MutableList<BlacklistEntity> {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 86058, arrayOf<Class<*>>(), MutableList::class.java)
        if (result.isSupported) {
            return result.result as MutableList<BlacklistEntity>
        } else {
            val _statement = RoomSQLiteQuery.acquire(Util.d(""), 0)
            db.assertNotSuspendingTransaction()
            val _result = query(db, _statement, false, null)
            try {
                val _columnIndexOfUid = getColumnIndexOrThrow(_result, Util.d(""))
                // Pre-sized from the row count. An empty result gives an empty list, never null,
                // and the finally frees the cursor and pooled query on every path.
                val _list = ArrayList<BlacklistEntity>(_result.count)
                while(_result.moveToNext()) {
                    val _item: BlacklistEntity
                    _item = BlacklistEntity()
                    _item.uid = _result.getString(_columnIndexOfUid)
                    _list.add(_item)
                }
                return _list
            } finally {
                _result.close()
                _statement.release()
            }
        }
    }

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 86064, arrayOf<Class<*>>(), List::class.java)
            return if (result.isSupported) result.result as List<Class<*>> else emptyList()
        }
    }
}
