/*
 * Implements the user-level DAO on a RoomDatabase for ChatSquareUserLevelEntity rows. It writes
 * rows through one insertion adapter inside a transaction, and reads the single row matching a uid
 * and squareId in one of two ways: as LiveData that re-runs the query whenever the observed table
 * changes, or as a blocking call on the caller's thread. Each method first asks PatchProxy whether
 * an installed patch handles the call; if so, the patch's result is returned instead of running
 * the body. The medals list is stored as one string column, converted by the shared
 * StringListConverter on write and on read.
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
import com.meituan.robust.PatchProxyResult
import com.netease.gl.serviceim.business.feed.model.ChatSquareUserLevelEntity
import com.netease.gl.serviceim.convert.StringListConverter
import com.netease.xcrash.Util
import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST")
class ChatSquareUserLevelDao_Impl(private val db: RoomDatabase) : ChatSquareUserLevelDao {
    /**
     * One converter instance is shared by bind and both read paths; list2Str and str2list must
     * stay inverse of each other, or medals will not round-trip through the database.
     */
    private val stringListConverter: StringListConverter = StringListConverter()

    /**
     * Assigned once in init. The adapter compiles its statement from createQuery and fills the
     * parameters through bind for each entity inserted.
     */
    private val __insertionAdapterOfChatSquareUserLevelEntity: EntityInsertionAdapter<ChatSquareUserLevelEntity>

    init {
        this.__insertionAdapterOfChatSquareUserLevelEntity = object : EntityInsertionAdapter<ChatSquareUserLevelEntity>(db) {
            override fun createQuery(): String {
                // SQL text of the insert statement; the parameter indexes 1 to 5 used in bind must
                // follow the order of its placeholders.
                return Util.d("")
            }

            override fun bind(statement: SupportSQLiteStatement, value: ChatSquareUserLevelEntity) {
                // When a patch supports this call, it replaces the whole binding, and none of the
                // parameters below are set here.
                if (PatchProxy.proxy(arrayOf(statement, value), this, changeQuickRedirect, false, 86222, arrayOf(SupportSQLiteStatement::class.java, ChatSquareUserLevelEntity::class.java), Void.TYPE).isSupported) {
                    return
                }
                // uid and squareId are bound without a null check, unlike the three columns after
                // them.
                statement.bindString(1, value.uid)
                statement.bindString(2, value.squareId)
                // level and levelDescription may be null; bindNull stores SQL NULL, which the read
                // paths turn back into a Kotlin null through isNull.
                val _tmpLevel = value.level
                if (_tmpLevel == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, _tmpLevel)
                }
                val _tmpLevelDescription = value.levelDescription
                if (_tmpLevelDescription == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, _tmpLevelDescription)
                }
                // Medals are converted to a string before binding; a null result from list2Str is
                // stored as NULL.
                val _tmp = stringListConverter.list2Str(value.medals)
                if (_tmp == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, _tmp)
                }
            }
        }
    }

    /**
     * Runs the adapter inside an explicit transaction. setTransactionSuccessful is reached only if
     * insert returns normally, so an exception makes endTransaction roll the write back.
     */
    override fun insert(entity: ChatSquareUserLevelEntity) {
        if (PatchProxy.proxy(arrayOf(entity), this, changeQuickRedirect, false, 86218, arrayOf(ChatSquareUserLevelEntity::class.java), Void.TYPE).isSupported) {
            return
        }
        // Room's guard against running this blocking write inside a suspending transaction.
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            __insertionAdapterOfChatSquareUserLevelEntity.insert(entity)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Returns LiveData that emits the matching row, or null when none matches, and emits again
     * after each change to the observed table while it has active observers.
     */
    override fun query(uid: String?, squareId: String?): LiveData<ChatSquareUserLevelEntity> {
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uid, squareId), this, changeQuickRedirect, false, 86220, arrayOf<Class<*>>(String::class.java, String::class.java), LiveData::class.java)
        if (patchResult.isSupported) {
            return patchResult.result as LiveData<ChatSquareUserLevelEntity>
        }
        val _sql = Util.d("")
        // A pooled statement with two arguments; a null uid or squareId is bound as SQL NULL
        // rather than skipped.
        val _statement = RoomSQLiteQuery.acquire(_sql, 2)
        if (uid == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, uid)
        }
        if (squareId == null) {
            _statement.bindNull(2)
        } else {
            _statement.bindString(2, squareId)
        }
        // The Callable runs on Room's query executor on each refresh and reuses the same bound
        // _statement every time. For that reason the statement is not released after each run,
        // only in finalize. The false argument means the query is not wrapped in a transaction.
        return db.invalidationTracker.createLiveData(arrayOf(Util.d("")), false, object : Callable<ChatSquareUserLevelEntity?> {
            override fun call(): ChatSquareUserLevelEntity? {
                val callResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 86225, arrayOf<Class<*>>(), ChatSquareUserLevelEntity::class.java)
                if (callResult.isSupported) {
                    return callResult.result as ChatSquareUserLevelEntity?
                }
                // Passes false for copying the cursor and no cancellation signal, so the cursor
                // reads directly from the database.
                val _cursor = query(db, _statement, false, null)
                try {
                    // Columns are located by name; getColumnIndexOrThrow throws if the result set
                    // lacks one of them, and the error surfaces on the executor.
                    val _cursorIndexOfUid = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfSquareId = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfLevel = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfLevelDescription = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfMedals = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _result: ChatSquareUserLevelEntity?
                    if (_cursor.moveToFirst()) {
                        var _item: ChatSquareUserLevelEntity
                        _item = ChatSquareUserLevelEntity()
                        _item.uid = _cursor.getString(_cursorIndexOfUid)
                        _item.squareId = _cursor.getString(_cursorIndexOfSquareId)
                        if (_cursor.isNull(_cursorIndexOfLevel)) {
                            _item.level = null
                        } else {
                            _item.level = _cursor.getString(_cursorIndexOfLevel)
                        }
                        if (_cursor.isNull(_cursorIndexOfLevelDescription)) {
                            _item.levelDescription = null
                        } else {
                            _item.levelDescription = _cursor.getString(_cursorIndexOfLevelDescription)
                        }
                        val _tmp: String?
                        _tmp = if (_cursor.isNull(_cursorIndexOfMedals)) {
                            null
                        } else {
                            _cursor.getString(_cursorIndexOfMedals)
                        }
                        // str2list receives null when the column is NULL, so its handling of null
                        // decides what medals holds then.
                        _item.medals = stringListConverter.str2list(_tmp)
                        _result = _item
                    } else {
                        _result = null
                    }
                    return _result

                } finally {
                    // The cursor is closed after every run, while the statement stays held for the
                    // next refresh.
                    _cursor.close()
                }
            }

            // Returns the statement to Room's pool once the Callable is garbage-collected, because
            // the LiveData may re-run it at any point before then.
            protected fun finalize() {
                if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 86226, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                    return
                }
                _statement.release()
            }
        })
    }

    /**
     * Same lookup and row mapping as query, done once on the calling thread. It returns null when
     * no row matches.
     */
    override fun queryBlock(uid: String?, squareId: String?): ChatSquareUserLevelEntity? {
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uid, squareId), this, changeQuickRedirect, false, 86219, arrayOf<Class<*>>(String::class.java, String::class.java), ChatSquareUserLevelEntity::class.java)
        if (patchResult.isSupported) {
            return patchResult.result as ChatSquareUserLevelEntity?
        }
        val _sql = Util.d("")
        val _statement = RoomSQLiteQuery.acquire(_sql, 2)
        if (uid == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, uid)
        }
        if (squareId == null) {
            _statement.bindNull(2)
        } else {
            _statement.bindString(2, squareId)
        }
        db.assertNotSuspendingTransaction()
        val _cursor = query(db, _statement, false, null)
        try {
            val _cursorIndexOfUid = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfSquareId = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfLevel = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfLevelDescription = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfMedals = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _result: ChatSquareUserLevelEntity?
            if (_cursor.moveToFirst()) {
                var _item: ChatSquareUserLevelEntity
                _item = ChatSquareUserLevelEntity()
                _item.uid = _cursor.getString(_cursorIndexOfUid)
                _item.squareId = _cursor.getString(_cursorIndexOfSquareId)
                if (_cursor.isNull(_cursorIndexOfLevel)) {
                    _item.level = null
                } else {
                    _item.level = _cursor.getString(_cursorIndexOfLevel)
                }
                if (_cursor.isNull(_cursorIndexOfLevelDescription)) {
                    _item.levelDescription = null
                } else {
                    _item.levelDescription = _cursor.getString(_cursorIndexOfLevelDescription)
                }
                val _tmp: String?
                _tmp = if (_cursor.isNull(_cursorIndexOfMedals)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfMedals)
                }
                _item.medals = stringListConverter.str2list(_tmp)
                _result = _item
            } else {
                _result = null
            }
            return _result

        } finally {
            // The statement is used once here, so both the cursor and the statement are released
            // on every path, including exceptions.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * changeQuickRedirect is shared by all instances and passed to every PatchProxy check; while
     * it is null, the generated bodies run.
     */
    companion object {
        // Hot-patch redirect used by Robust's PatchProxy dispatch
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Returns a patch-supplied list when a patch handles the call, and an empty list
         * otherwise.
         */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> {
            val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 86224, arrayOf<Class<*>>(), List::class.java)
            return if (patchResult.isSupported) {
                patchResult.result as List<Class<*>>
            } else {
                emptyList()
            }
        }
    }
}
