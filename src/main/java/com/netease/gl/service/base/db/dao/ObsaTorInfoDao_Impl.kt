/*
 * Stores and reads ObsaTorInfoEntity rows through Room. insert runs a single-entity insert inside
 * a transaction. The two query overloads return either one row looked up by uid or every row,
 * mapping the uid, avatar and nick columns into new entities. The insertion adapter built in init
 * supplies the insert SQL and binds the three fields by position. Each method first offers the
 * call to PatchProxy and, when the proxy reports it as supported, returns the proxy's result
 * without running its own body.
 */
package com.netease.gl.service.base.db.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceim.business.obsator.attach.ObsaTorInfoEntity
import com.netease.xcrash.Util

class ObsaTorInfoDao_Impl(
    private val db: RoomDatabase
) : ObsaTorInfoDao {
    /**
     * Built once in init and reused by every insert; the adapter prepares its statement, calls
     * bind, then executes it.
     */
    private val insertionAdapter: EntityInsertionAdapter<ObsaTorInfoEntity>

    init {
        insertionAdapter = object : EntityInsertionAdapter<ObsaTorInfoEntity>(db) {
            override fun createQuery(): String {
                // The insert SQL comes from Util.d; it must contain exactly three placeholders, in
                // the order that bind fills them.
                return Util.d("")
            }

            override fun bind(
                statement: SupportSQLiteStatement,
                value: ObsaTorInfoEntity
            ) {
                // When a patch handles binding, the default bindings below are skipped and the
                // statement keeps whatever the patch bound.
                if (PatchProxy.proxy(
                        arrayOf<Any?>(statement, value),
                        this,
                        changeQuickRedirect,
                        false,
                        86781,
                        arrayOf<Class<*>>(
                            SupportSQLiteStatement::class.java,
                            ObsaTorInfoEntity::class.java
                        ),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }

                val uid: String = value.uid
                // Positions are 1-based: 1 is uid, 2 is avatar and 3 is nick.
                statement.bindString(1, uid)
                // A null avatar or nick is bound as SQL NULL explicitly, because bindString cannot
                // take a null value.
                if (value.avatar == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, value.avatar!!)
                }
                if (value.nick == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, value.nick!!)
                }
            }
        }
    }

    override fun insert(entity: ObsaTorInfoEntity) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(entity),
                this,
                changeQuickRedirect,
                false,
                86777,
                arrayOf<Class<*>>(ObsaTorInfoEntity::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        // Fails fast if this blocking insert is called from within a suspending Room transaction.
        db.assertNotSuspendingTransaction()
        // setTransactionSuccessful is reached only if the insert does not throw, so endTransaction
        // in finally commits on success and rolls back on failure.
        db.beginTransaction()
        try {
            insertionAdapter.insert(entity)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    override fun query(uid: String?): ObsaTorInfoEntity? {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(uid),
            this,
            changeQuickRedirect,
            false,
            86779,
            arrayOf<Class<*>>(String::class.java),
            ObsaTorInfoEntity::class.java
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as ObsaTorInfoEntity?
        }
        // The pooled query is declared with one argument and goes back to the pool in finally, so
        // it must not be kept after this method returns.
        val _statement = RoomSQLiteQuery.acquire(Util.d(""), 1)

        var _argIndex = 1
        // A null uid is bound as NULL; for example uid = "42" binds "42" at position 1.
        if (uid == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, uid)
        }

        db.assertNotSuspendingTransaction()

        // With maybeCopy false the cursor reads directly from the database, which is why it is
        // closed in finally before the statement is released.
        val _cursor = query(db, _statement, false, null)
        try {
            // Each column index is looked up by name once per call; getColumnIndexOrThrow throws
            // if the result set lacks that column.
            val _cursorIndexOfUid = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfAvatar = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfNick = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _result: ObsaTorInfoEntity?
            if (_cursor.moveToFirst()) {
                _result = ObsaTorInfoEntity()
                val _tmpUid: String?
                _tmpUid = _cursor.getString(_cursorIndexOfUid)
                _result.uid = _tmpUid
                if (_cursor.isNull(_cursorIndexOfAvatar)) {
                    _result.avatar = null
                } else {
                    _result.avatar = _cursor.getString(_cursorIndexOfAvatar)
                }
                if (_cursor.isNull(_cursorIndexOfNick)) {
                    _result.nick = null
                } else {
                    _result.nick = _cursor.getString(_cursorIndexOfNick)
                }
            } else {
                _result = null
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    override fun query(): List<ObsaTorInfoEntity>? {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            86778,
            arrayOf<Class<*>>(),
            MutableList::class.java
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as List<ObsaTorInfoEntity>?
        }
        // No arguments are bound here; the loop below uses moveToNext, so an empty table gives an
        // empty list rather than null.
        val _statement = RoomSQLiteQuery.acquire(Util.d(""), 0)
        db.assertNotSuspendingTransaction()
        val _cursor = query(db, _statement, false, null)
        try {
            val _cursorIndexOfUid = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfAvatar = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfNick = getColumnIndexOrThrow(_cursor, Util.d(""))
            // The list is presized to the cursor's row count, so it never grows during the loop.
            val _result =
                ArrayList<ObsaTorInfoEntity>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: ObsaTorInfoEntity
                _item = ObsaTorInfoEntity()
                val _tmpUid: String?
                _tmpUid = _cursor.getString(_cursorIndexOfUid)
                _item.uid = _tmpUid
                if (_cursor.isNull(_cursorIndexOfAvatar)) {
                    _item.avatar = null
                } else {
                    _item.avatar = _cursor.getString(_cursorIndexOfAvatar)
                }
                if (_cursor.isNull(_cursorIndexOfNick)) {
                    _item.nick = null
                } else {
                    _item.nick = _cursor.getString(_cursorIndexOfNick)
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
                    86783,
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
