/*
 * Stores SheildEntity rows through Room, where each row carries a single uid string. The
 * constructor builds an insertion adapter and a deletion adapter, and each one binds only the uid.
 * insert and delete run those adapters inside a transaction, and the two query overloads read the
 * uid column from a cursor into new entities. Every method except createQuery first offers the
 * call to the Robust PatchProxy. When the proxy reports isSupported, the method returns at once,
 * with the patch's result where there is one, so the Room code runs only when no patch takes the
 * call.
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
import com.netease.gl.servicefeed.feed.db.entity.SheildEntity
import com.netease.xcrash.Util

@Suppress("CAST_NEVER_SUCCEEDS")
class SheildDao_Impl(private val __db: RoomDatabase) : SheildDao {
    /**
     * Built once in init against the shared database. insert uses it for each write, and Room
     * calls bind to fill the statement that createQuery describes.
     */
    private val __insertionAdapterOfSheildEntity: EntityInsertionAdapter<SheildEntity>

    /**
     * It binds only the uid, so uid is the only entity value the delete statement can see.
     */
    private val __deletionAdapterOfSheildEntity: EntityDeletionOrUpdateAdapter<SheildEntity>

    init {
        __insertionAdapterOfSheildEntity = object : EntityInsertionAdapter<SheildEntity>(__db) {
            public override fun createQuery(): String {
                return Util.d("")
            }

            // SQLite placeholder indices start at 1, so index 1 receives uid, the only value this
            // adapter binds.
            public override fun bind(statement: SupportSQLiteStatement, entity : SheildEntity) {
                if (PatchProxy.proxy(arrayOf<Any>(statement, entity), this, changeQuickRedirect, false, 86899, arrayOf<Class<*>>(SupportSQLiteStatement::class.java, SheildEntity::class.java), Void.TYPE).isSupported) {
                    return
                }
                val _tmpUid: String = entity.uid
                statement.bindString(1, _tmpUid)
            }
        }
        __deletionAdapterOfSheildEntity = object : EntityDeletionOrUpdateAdapter<SheildEntity>(__db) {
            public override fun createQuery(): String {
                return Util.d("")
            }

            public override fun bind(statement: SupportSQLiteStatement, entity : SheildEntity) {
                if (PatchProxy.proxy(arrayOf<Any>(statement, entity), this, changeQuickRedirect, false, 86901, arrayOf<Class<*>>(SupportSQLiteStatement::class.java, SheildEntity::class.java), Void.TYPE).isSupported) {
                    return
                }
                val _tmpUid: String = entity.uid
                statement.bindString(1, _tmpUid)
            }
        }
    }

    override fun insert(entity : SheildEntity) : Long {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(entity), this, changeQuickRedirect, false, 86894, arrayOf<Class<*>>(SheildEntity::class.java), Long::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Long
        }
        var _result: Long
        // Room throws here if this blocking call is made while a suspending transaction is active,
        // rather than running outside it.
        __db.assertNotSuspendingTransaction()
        // The insert runs in its own transaction. setTransactionSuccessful is reached only when
        // insertAndReturnId does not throw, so endTransaction commits on success and rolls back
        // otherwise.
        __db.beginTransaction()
        try {
            // Yields the rowid SQLite reports for the inserted row.
            _result = __insertionAdapterOfSheildEntity.insertAndReturnId(entity)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
        return _result
    }

    override fun delete(entity : SheildEntity) : Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(entity), this, changeQuickRedirect, false, 86895, arrayOf<Class<*>>(SheildEntity::class.java), Int::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Int
        }
        var _total: Int = 0
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // handle returns the number of rows the delete statement changed, so the result is 0
            // when nothing matched the bound uid. It follows the same commit-or-roll-back pattern
            // as insert.
            _total += __deletionAdapterOfSheildEntity.handle(entity)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
        return _total
    }

    override fun query(uid: String?) : SheildEntity? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uid), this, changeQuickRedirect, false, 86896, arrayOf<Class<*>>(String::class.java), SheildEntity::class.java)
        if (result.isSupported) {
            return result.result as SheildEntity?
        }
        // acquire reserves one placeholder. A null uid is bound as SQL NULL instead of being
        // skipped, so the placeholder is always filled.
        val _sql: String = Util.d("")
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        if (uid == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, uid)
        }
        __db.assertNotSuspendingTransaction()
        // Runs on the calling thread with no cancellation signal. The cursor and the pooled
        // statement are both released in finally, even if reading throws.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            // Throws IllegalArgumentException if the result set lacks the named column, so a
            // schema mismatch fails here rather than later.
            val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _result: SheildEntity?
            if (_cursor.moveToFirst()) {
                _result = SheildEntity()
                _result.uid = _cursor.getString(_cursorIndexOfUid)
            } else {
                _result = null
            }
            return _result
        } finally {
            _cursor.close()
            // Returns the statement to Room's shared pool, so it must not be touched after this.
            _statement.release()
        }
    }

    override fun query() : List<SheildEntity> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86897, arrayOf<Class<*>>(), List::class.java)
        if (result.isSupported) {
            return result.result as MutableList<SheildEntity>
        }
        val _sql: String = Util.d("")
        // Zero arguments, because this statement has no placeholders to bind.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            // Presized to the row count. With no rows the loop never runs and an empty list, never
            // null, is returned.
            val _result: MutableList<SheildEntity> = ArrayList<SheildEntity>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: SheildEntity
                _item = SheildEntity()
                _item.uid = _cursor.getString(_cursorIndexOfUid)
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    companion object {
        // Set by the hot-patch runtime; when a patch handles a method, its result is returned instead.
        @JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null

        /**
         * Unless a patch handles the call, this returns an empty list, so the DAO declares no Room
         * type converters.
         */
        @JvmStatic
        fun getRequiredConverters() : List<Class<*>> {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86903, arrayOf<Class<*>>(), List::class.java)
            if (result.isSupported) {
                return result.result as MutableList<Class<*>>
            }
            return emptyList()
        }
    }
}
