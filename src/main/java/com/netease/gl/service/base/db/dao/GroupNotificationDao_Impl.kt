/*
 * Moves GroupNotificationEntity rows in and out of a Room database. An insertion adapter binds the
 * nine entity fields into a prepared statement. The read paths run a query, find each column by
 * name and copy every cursor row into a new entity. Reads come in three shapes: a one-shot unread
 * count, a one-shot list capped by a limit, and two LiveData lists that Room's invalidation
 * tracker queries again when the watched table changes. Each method except createQuery first asks
 * PatchProxy.proxy. When the result reports isSupported, that result is returned and the Room body
 * is skipped.
 */
package com.netease.gl.service.base.db.dao

import android.database.Cursor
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
import com.netease.gl.serviceim.entity.GroupNotificationEntity
import com.netease.xcrash.Util
import java.util.concurrent.Callable

/**
 * Holds one RoomDatabase for its whole life. The insertion adapter and every query run against
 * that database.
 */
class GroupNotificationDao_Impl(private val db: RoomDatabase) : GroupNotificationDao {
    companion object {
        /**
         * Redirect handle passed to every PatchProxy.proxy call in the class, including the calls
         * inside the anonymous adapter and the callables.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Lists the type converters this DAO needs. Unless the proxy answers, the list is empty,
         * so none of these columns needs a converter class.
         */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> {
            val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 86542,
                    arrayOf<Class<*>>(), List::class.java)
            return if (proxy.isSupported) {
                // The redirected result replaces the converter list unchanged.
                proxy.result as List<Class<*>>
            } else emptyList()
        }
    }

    /**
     * Built once in init and reused by every insert call, so the prepared INSERT statement is not
     * rebuilt each time.
     */
    private val __insertionAdapter: EntityInsertionAdapter<GroupNotificationEntity>

    init {
        this.__insertionAdapter = object : EntityInsertionAdapter<GroupNotificationEntity>(db) {
            // Supplies the INSERT text from Util.d. bind fills placeholders 1 to 9, so the column
            // order in this text must match the order used in bind.
            public override fun createQuery(): String {
                return Util.d("")
            }

            // Fills the statement for one entity. Nullable strings get bindNull instead of a
            // string. The Boolean unread flag is stored as 1 or 0, because SQLite has no boolean
            // type.
            public override fun bind(statement: SupportSQLiteStatement, value: GroupNotificationEntity) {
                val _proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(statement, value), this, changeQuickRedirect, false, 86540,
                        arrayOf<Class<*>?>(SupportSQLiteStatement::class.java, GroupNotificationEntity::class.java), Void.TYPE)
                // When the call is redirected, nothing is bound here.
                if (_proxy.isSupported) return
                // messageId is bound with no null check, so every entity must carry one. The read
                // paths read it back with getString and no isNull check.
                statement.bindString(1, value.getMessageId())
                // Int fields such as type and status widen to Long, because the statement offers
                // only bindLong for integers.
                statement.bindLong(2, value.getType().toLong())
                val fromAccount = value.getFromAccount()
                if (fromAccount == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, fromAccount)
                }
                val targetId = value.getTargetId()
                if (targetId == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, targetId)
                }
                statement.bindLong(5, value.getTime())
                statement.bindLong(6, value.getStatus().toLong())
                val content = value.getContent()
                if (content == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, content)
                }
                val attach = value.getAttach()
                if (attach == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, attach)
                }
                // true is stored as 1 and false as 0. The readers treat any non-zero value as
                // true.
                val tmp: Int = if (value.isUnread()) 1 else 0
                statement.bindLong(9, tmp.toLong())
            }
        }
    }

    /**
     * Inserts one entity and returns the row id given by insertAndReturnId.
     */
    override fun insert(entity: GroupNotificationEntity): Long {
        val _proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(entity), this, changeQuickRedirect, false, 86534,
                arrayOf<Class<*>?>(GroupNotificationEntity::class.java), Long::class.javaPrimitiveType)
        if (_proxy.isSupported) {
            return _proxy.result as Long
        }
        // Room's guard against running this blocking call inside a suspending transaction.
        db.assertNotSuspendingTransaction()
        val __db: RoomDatabase = db
        // The write runs in an explicit transaction. setTransactionSuccessful is reached only if
        // insertAndReturnId returns normally. If it throws, endTransaction in finally ends the
        // transaction without marking it successful, and the insert is rolled back.
        __db.beginTransaction()
        try {
            val _result: Long = __insertionAdapter.insertAndReturnId(entity)
            __db.setTransactionSuccessful()
            return _result
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Reads one integer from the first column of the first row. A single row holding 3 gives 3. It
     * returns null when the query gives no row, or when that cell is SQL NULL.
     */
    override val unreadCount: Int?
        get() {
            val _proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 86538,
                    arrayOf<Class<*>>(), Integer::class.java)
            if (_proxy.isSupported) {
                return _proxy.result as Int?
            }
            val _sql: String = Util.d("")
            // Taken from Room's statement pool with zero bind slots. It must be released in
            // finally so the pool can hand it out again.
            val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
            db.assertNotSuspendingTransaction()
            // false tells Room not to copy the cursor first, and null means no cancellation
            // signal.
            val _cursor: Cursor = query(db, _statement, false, null)
            return try {
                val _result: Int?
                if (_cursor.moveToFirst()) {
                    // Only column 0 is read. Any extra columns or rows are ignored.
                    if (_cursor.isNull(0)) {
                        _result = null
                    } else {
                        _result = _cursor.getInt(0)
                    }
                } else {
                    _result = null
                }
                _result
            } finally {
                // The cursor is closed and the statement released whether the read succeeds or
                // throws. After release the statement belongs to the pool and must not be used
                // again.
                _cursor.close()
                _statement.release()
            }
        }

    /**
     * Runs the query once with limit bound and returns a fully built list. No LiveData is
     * involved, so later table changes are not reflected in the result.
     */
    override fun queryBlock(limit: Int): MutableList<GroupNotificationEntity> {
        val _proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(limit), this, changeQuickRedirect, false, 86537,
                arrayOf<Class<*>?>(Integer::class.javaPrimitiveType), MutableList::class.java)
        if (_proxy.isSupported) {
            return _proxy.result as MutableList<GroupNotificationEntity>
        }
        val _sql: String = Util.d("")
        // One bind slot, filled by limit.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        // Placeholders are 1-based, and limit fills the first and only one. The value is passed
        // through as given, negatives included.
        _statement.bindLong(_argIndex, limit.toLong())
        db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(db, _statement, false, null)
        return try {
            // Columns are found by name rather than position, so the query may return them in any
            // order. getColumnIndexOrThrow throws if a column is missing from the result.
            val _cursorIndexOfMessageId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfFromAccount: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfTargetId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfAttach: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfIsUnread: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            // getCount sizes the list up front. An empty result gives an empty list, never null.
            val _result: MutableList<GroupNotificationEntity> = ArrayList<GroupNotificationEntity>(_cursor.getCount())
            // The cursor starts before the first row, so each pass reads one row and the loop ends
            // after the last row.
            while (_cursor.moveToNext()) {
                val _item: GroupNotificationEntity = GroupNotificationEntity()
                val _tmpMessageId: kotlin.String
                // Read with no isNull check, matching the non-null bind on insert.
                _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId)
                _item.setMessageId(_tmpMessageId)
                val _tmpType: Int
                _tmpType = _cursor.getInt(_cursorIndexOfType)
                _item.setType(_tmpType)
                val _tmpFromAccount: kotlin.String?
                if (_cursor.isNull(_cursorIndexOfFromAccount)) {
                    _tmpFromAccount = null
                } else {
                    _tmpFromAccount = _cursor.getString(_cursorIndexOfFromAccount)
                }
                _item.setFromAccount(_tmpFromAccount)
                val _tmpTargetId: kotlin.String?
                if (_cursor.isNull(_cursorIndexOfTargetId)) {
                    _tmpTargetId = null
                } else {
                    _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId)
                }
                _item.setTargetId(_tmpTargetId)
                val _tmpTime: Long
                // time is read as a Long, matching bindLong on insert.
                _tmpTime = _cursor.getLong(_cursorIndexOfTime)
                _item.setTime(_tmpTime)
                val _tmpStatus: Int
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
                _item.setStatus(_tmpStatus)
                val _tmpContent: kotlin.String?
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = null
                } else {
                    _tmpContent = _cursor.getString(_cursorIndexOfContent)
                }
                _item.setContent(_tmpContent)
                val _tmpAttach: kotlin.String?
                if (_cursor.isNull(_cursorIndexOfAttach)) {
                    _tmpAttach = null
                } else {
                    _tmpAttach = _cursor.getString(_cursorIndexOfAttach)
                }
                _item.setAttach(_tmpAttach)
                val _tmpIsUnread: Boolean
                val _tmp: Int
                _tmp = _cursor.getInt(_cursorIndexOfIsUnread)
                // Any non-zero stored value counts as unread. Stored values 1 and 2 both read as
                // true; only 0 reads as false.
                _tmpIsUnread = _tmp != 0
                _item.setUnread(_tmpIsUnread)
                _result.add(_item)
            }
            _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Returns a LiveData that runs the query again whenever Room reports a change to the watched
     * table while the LiveData is active. The statement is built once here and shared by every
     * later run.
     */
    override fun query(offset: Int, limit: Int): LiveData<MutableList<GroupNotificationEntity>> {
        val _proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(offset, limit), this, changeQuickRedirect, false, 86536,
                arrayOf<Class<*>?>(Integer::class.javaPrimitiveType, Integer::class.javaPrimitiveType), LiveData::class.java)
        if (_proxy.isSupported) {
            return _proxy.result as LiveData<MutableList<GroupNotificationEntity>>
        }
        val _sql: String = Util.d("")
        // Two bind slots, one for limit and one for offset.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        var _argIndex: Int = 1
        // limit goes to placeholder 1 and offset to placeholder 2, so the SQL must name them in
        // that order. For offset 20 and limit 10, the bound values are 10 then 20.
        _statement.bindLong(_argIndex, limit.toLong())
        _argIndex = 2
        _statement.bindLong(_argIndex, offset.toLong())
        // The array names the table the invalidation tracker watches. false means each run is not
        // wrapped in a transaction.
        return db.invalidationTracker.createLiveData(arrayOf<kotlin.String>(Util.d("")), false, object : Callable<MutableList<GroupNotificationEntity>?> {
            // Called by the LiveData each time it loads. It hands the work to entities.
            override fun call(): MutableList<GroupNotificationEntity>? {
                val _proxy: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 86545,
                        arrayOfNulls<Class<*>>(0), Any::class.java)
                if (_proxy.isSupported) {
                    return _proxy.result as MutableList<GroupNotificationEntity>
                }
                return entities
            }

            // The bound statement is released only when this callable is finalized, because every
            // run through entities reuses it. Releasing it after the first query would leave later
            // runs without their statement.
            fun finalize() {
                val _proxy: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 86544,
                        arrayOfNulls<Class<*>>(0), Void.TYPE)
                if (_proxy.isSupported) return
                _statement.release()
            }

            // Runs one query on the shared statement and builds the list. Unlike queryBlock, it
            // closes only the cursor and keeps the statement for the next run.
            val entities: MutableList<GroupNotificationEntity>?
                get() {
                    val _proxy: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 86543,
                            arrayOfNulls<Class<*>>(0), MutableList::class.java)
                    if (_proxy.isSupported) {
                        return _proxy.result as MutableList<GroupNotificationEntity>
                    }
                    // Each run opens a new cursor over the same bound limit and offset. Changing
                    // the paging values means calling query again for a new LiveData.
                    val _cursor: Cursor = query(db, _statement, false, null)
                    return try {
                        // Same name-based lookup as queryBlock. The two mappings must be kept in
                        // step whenever the entity's columns change.
                        val _cursorIndexOfMessageId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfFromAccount: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfTargetId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfAttach: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfIsUnread: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        // An empty result gives an empty list, which the LiveData delivers as is.
                        val _result: MutableList<GroupNotificationEntity> = ArrayList<GroupNotificationEntity>(_cursor.getCount())
                        while (_cursor.moveToNext()) {
                            val _item: GroupNotificationEntity = GroupNotificationEntity()
                            val _tmpMessageId: kotlin.String
                            _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId)
                            _item.setMessageId(_tmpMessageId)
                            val _tmpType: Int
                            _tmpType = _cursor.getInt(_cursorIndexOfType)
                            _item.setType(_tmpType)
                            val _tmpFromAccount: kotlin.String?
                            if (_cursor.isNull(_cursorIndexOfFromAccount)) {
                                _tmpFromAccount = null
                            } else {
                                _tmpFromAccount = _cursor.getString(_cursorIndexOfFromAccount)
                            }
                            _item.setFromAccount(_tmpFromAccount)
                            val _tmpTargetId: kotlin.String?
                            if (_cursor.isNull(_cursorIndexOfTargetId)) {
                                _tmpTargetId = null
                            } else {
                                _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId)
                            }
                            _item.setTargetId(_tmpTargetId)
                            val _tmpTime: Long
                            _tmpTime = _cursor.getLong(_cursorIndexOfTime)
                            _item.setTime(_tmpTime)
                            val _tmpStatus: Int
                            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
                            _item.setStatus(_tmpStatus)
                            val _tmpContent: kotlin.String?
                            if (_cursor.isNull(_cursorIndexOfContent)) {
                                _tmpContent = null
                            } else {
                                _tmpContent = _cursor.getString(_cursorIndexOfContent)
                            }
                            _item.setContent(_tmpContent)
                            val _tmpAttach: kotlin.String?
                            if (_cursor.isNull(_cursorIndexOfAttach)) {
                                _tmpAttach = null
                            } else {
                                _tmpAttach = _cursor.getString(_cursorIndexOfAttach)
                            }
                            _item.setAttach(_tmpAttach)
                            val _tmpIsUnread: Boolean
                            val _tmp: Int
                            _tmp = _cursor.getInt(_cursorIndexOfIsUnread)
                            // Non-zero means unread, as in queryBlock.
                            _tmpIsUnread = _tmp != 0
                            _item.setUnread(_tmpIsUnread)
                            _result.add(_item)
                        }
                        _result
                    } finally {
                        // Only the cursor is closed here. The statement is left for the next run
                        // until finalize releases it.
                        _cursor.close()
                    }
                }
        })
    }

    /**
     * Same LiveData pattern as query but with no arguments. Every run returns all the rows the SQL
     * selects.
     */
    override fun queryAll(): LiveData<MutableList<GroupNotificationEntity>> {
        val _proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 86535,
                arrayOf<Class<*>>(), LiveData::class.java)
        if (_proxy.isSupported) {
            return _proxy.result as LiveData<MutableList<GroupNotificationEntity>>
        }
        val _sql: String = Util.d("")
        // Zero bind slots, since nothing is bound before the LiveData is built.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        // Watches the table named by Util.d. Any write to it while the LiveData is observed
        // triggers a new call.
        return db.invalidationTracker.createLiveData(arrayOf<kotlin.String>(Util.d("")), false, object : Callable<MutableList<GroupNotificationEntity>?> {
            override fun call(): MutableList<GroupNotificationEntity>? {
                val _proxy: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 86548,
                        arrayOfNulls<Class<*>>(0), Any::class.java)
                if (_proxy.isSupported) {
                    return _proxy.result as MutableList<GroupNotificationEntity>
                }
                return entities
            }

            // As in query, the statement lives as long as the callable, so it is released here
            // rather than after each run.
            fun finalize() {
                val _proxy: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 86547,
                        arrayOfNulls<Class<*>>(0), Void.TYPE)
                if (_proxy.isSupported) return
                _statement.release()
            }

            val entities: MutableList<GroupNotificationEntity>?
                get() {
                    val _proxy: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 86546,
                            arrayOfNulls<Class<*>>(0), MutableList::class.java)
                    if (_proxy.isSupported) {
                        return _proxy.result as MutableList<GroupNotificationEntity>
                    }
                    // Each run opens a new cursor over the shared statement and closes it in
                    // finally.
                    val _cursor: Cursor = query(db, _statement, false, null)
                    return try {
                        val _cursorIndexOfMessageId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfFromAccount: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfTargetId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfAttach: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfIsUnread: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _result: MutableList<GroupNotificationEntity> = ArrayList<GroupNotificationEntity>(_cursor.getCount())
                        while (_cursor.moveToNext()) {
                            val _item: GroupNotificationEntity = GroupNotificationEntity()
                            val _tmpMessageId: kotlin.String
                            _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId)
                            _item.setMessageId(_tmpMessageId)
                            val _tmpType: Int
                            _tmpType = _cursor.getInt(_cursorIndexOfType)
                            _item.setType(_tmpType)
                            val _tmpFromAccount: kotlin.String?
                            if (_cursor.isNull(_cursorIndexOfFromAccount)) {
                                _tmpFromAccount = null
                            } else {
                                _tmpFromAccount = _cursor.getString(_cursorIndexOfFromAccount)
                            }
                            _item.setFromAccount(_tmpFromAccount)
                            val _tmpTargetId: kotlin.String?
                            if (_cursor.isNull(_cursorIndexOfTargetId)) {
                                _tmpTargetId = null
                            } else {
                                _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId)
                            }
                            _item.setTargetId(_tmpTargetId)
                            val _tmpTime: Long
                            _tmpTime = _cursor.getLong(_cursorIndexOfTime)
                            _item.setTime(_tmpTime)
                            val _tmpStatus: Int
                            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
                            _item.setStatus(_tmpStatus)
                            val _tmpContent: kotlin.String?
                            if (_cursor.isNull(_cursorIndexOfContent)) {
                                _tmpContent = null
                            } else {
                                _tmpContent = _cursor.getString(_cursorIndexOfContent)
                            }
                            _item.setContent(_tmpContent)
                            val _tmpAttach: kotlin.String?
                            if (_cursor.isNull(_cursorIndexOfAttach)) {
                                _tmpAttach = null
                            } else {
                                _tmpAttach = _cursor.getString(_cursorIndexOfAttach)
                            }
                            _item.setAttach(_tmpAttach)
                            val _tmpIsUnread: Boolean
                            val _tmp: Int
                            _tmp = _cursor.getInt(_cursorIndexOfIsUnread)
                            // Any non-zero value reads as unread, as in the other mappings.
                            _tmpIsUnread = _tmp != 0
                            _item.setUnread(_tmpIsUnread)
                            _result.add(_item)
                        }
                        _result
                    } finally {
                        _cursor.close()
                    }
                }
        })
    }
}
