/*
 * Stores and reads time tags through Room. insertTimetag writes one TimetagEntity in a transaction
 * through an insertion adapter that binds tag, time and newTime. queryTimetag reads a single long
 * for a tag from the first row of its query. Each method except createQuery first offers the call
 * to the Robust PatchProxy and returns early, with the patch's result where there is one, when it
 * reports isSupported.
 */
package com.netease.gl.service.base.db.dao

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.serviceuser.db.entity.sync.TimetagEntity
import com.netease.xcrash.Util

@Suppress("CAST_NEVER_SUCCEEDS")
class SyncDao_Impl(private val __db: RoomDatabase) : SyncDao {
    /**
     * Created once in init against the same database, and insertTimetag reuses it for each write.
     */
    private val __insertionAdapterOfTimetagEntity: EntityInsertionAdapter<TimetagEntity>

    init {
        __insertionAdapterOfTimetagEntity = object : EntityInsertionAdapter<TimetagEntity>(__db) {
            public override fun createQuery(): String {
                return Util.d("")
            }

            // Placeholders 1, 2 and 3 take tag, time and newTime in that order. Changing the
            // entity fields or the statement's columns means keeping these indices aligned.
            public override fun bind(statement: SupportSQLiteStatement, entity : TimetagEntity) {
                if (PatchProxy.proxy(arrayOf<Any>(statement, entity), this, changeQuickRedirect, false, 86907, arrayOf<Class<*>>(SupportSQLiteStatement::class.java, TimetagEntity::class.java), Void.TYPE).isSupported) {
                    return
                }
                val _tmpTag: String = entity.tag
                statement.bindString(1, _tmpTag)
                statement.bindLong(2, entity.time)
                statement.bindLong(3, entity.newTime)
            }
        }
    }

    override fun insertTimetag(entity : TimetagEntity) {
        if (PatchProxy.proxy(arrayOf<Any>(entity), this, changeQuickRedirect, false, 86904, arrayOf<Class<*>>(TimetagEntity::class.java), Void.TYPE).isSupported) {
            return
        }
        // Fails fast if a suspending transaction is active. Otherwise the insert runs in its own
        // transaction, which commits only when insert returns without throwing.
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // Plain insert discards the rowid, so the method returns Unit.
            __insertionAdapterOfTimetagEntity.insert(entity)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    override fun queryTimetag(tag: String?) : Long {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(tag), this, changeQuickRedirect, false, 86905, arrayOf<Class<*>>(String::class.java), Long::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Long
        }
        // One placeholder is reserved. A null tag is bound as SQL NULL, so the placeholder is
        // always filled.
        val _sql: String = Util.d("")
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        if (tag == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, tag)
        }
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            val _result: Long
            if (_cursor.moveToFirst()) {
                // Reads column 0 whatever its name. A missing row gives 0, so a caller cannot tell
                // an absent tag from a stored value of 0.
                _result = _cursor.getLong(0)
            } else {
                _result = 0
            }
            return _result
        } finally {
            _cursor.close()
            // The cursor is closed and the statement returned to the pool in finally, even when
            // reading throws.
            _statement.release()
        }
    }

    companion object {
        // Set by the hot-patch runtime; when a patch handles a method, its result is returned instead.
        @JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null

        /**
         * No type converters are declared, so unless a patch handles the call this returns an
         * empty list.
         */
        @JvmStatic
        fun getRequiredConverters() : List<Class<*>> {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86909, arrayOf<Class<*>>(), List::class.java)
            if (result.isSupported) {
                return result.result as MutableList<Class<*>>
            }
            return emptyList()
        }
    }
}
