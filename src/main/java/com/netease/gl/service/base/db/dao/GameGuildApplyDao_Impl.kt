/*
 * Persists GuildApplyEntity rows through a RoomDatabase: it inserts lists, deletes single
 * entities, runs one update and one delete-all statement, and reads pages or an unread count
 * filtered by an owner string. Every public method first offers the call to PatchProxy with its
 * arguments and returns the proxy's result when isSupported is true; only otherwise does the
 * database code run. Writes run inside beginTransaction/setTransactionSuccessful/endTransaction,
 * so a thrown exception leaves the transaction unmarked and endTransaction rolls it back. Reads
 * bind owner, count and offset into a RoomSQLiteQuery, then copy each cursor row column by column
 * into a new entity. The adapters and shared statements are built once in init and reused by all
 * calls on this instance.
 */
package com.netease.gl.service.base.db.dao

import androidx.lifecycle.LiveData
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceim.business.game.gamegroup.model.GuildApplyEntity
import com.netease.xcrash.Util
import java.util.concurrent.Callable

/**
 * Implements GameGuildApplyDao over the given RoomDatabase; all four adapter and statement fields
 * below are declared without initializers and are assigned in the init block at the end of the
 * class.
 */
class GameGuildApplyDao_Impl(private val __db: RoomDatabase) : GameGuildApplyDao {
    /**
     * Binds all twelve entity fields into its insert statement; used only by insert().
     */
    private val __insertionAdapterOfGuildApplyEntity: EntityInsertionAdapter<GuildApplyEntity>

    /**
     * Binds ownerId, appKey, roleId and server; used only by delete() through handle().
     */
    private val __deletionAdapterOfGuildApplyEntity: EntityDeletionOrUpdateAdapter<GuildApplyEntity>

    /**
     * Room's SharedSQLiteStatement compiles its query once and hands out the same statement
     * between acquire and release, so callers must always release it.
     */
    private val __preparedStmtOfSetGameGuildApplyRead: SharedSQLiteStatement

    private val __preparedStmtOfDeleteAll: SharedSQLiteStatement
    /**
     * Inserts every entity in one transaction, so either the whole list is written or, if any row
     * fails, none of it is; an empty list commits an empty transaction.
     */
    override fun insert(entities: List<GuildApplyEntity>) {
        // Robust hotfix hook: a loaded patch may take over the method.
        if (PatchProxy.proxy(arrayOf(entities), this, changeQuickRedirect, false, 86485, arrayOf(MutableList::class.java), Void.TYPE).isSupported) {
            return
        }
        // Room's guard against running this blocking call inside a suspending transaction; it
        // throws before any write starts.
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfGuildApplyEntity.insert(entities)
            // Marking success is what makes endTransaction commit; skipping this line would roll
            // back every insert.
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Deletes the one row matched by the entity's bound fields and returns how many rows were
     * affected, so 0 means nothing matched and the entity is left as is.
     */
    override fun delete(entity: GuildApplyEntity): Int {
        val result = PatchProxy.proxy(arrayOf(entity), this, changeQuickRedirect, false, 86486, arrayOf(GuildApplyEntity::class.java), Int::class.javaPrimitiveType)
        if (result.isSupported) {
            // A supported patch result must be an Int here, since it is cast directly and replaces
            // the database count.
            return result.result as Int
        }
        __db.assertNotSuspendingTransaction()
        // Starts at zero and adds handle's affected-row count, so a failed transaction throws
        // instead of returning a partial total.
        var _total = 0
        __db.beginTransaction()
        try {
            _total += __deletionAdapterOfGuildApplyEntity.handle(entity)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
        return _total
    }

    /**
     * Runs the shared read-flag statement with owner bound to placeholder 1 and returns the number
     * of rows it changed; a null owner is bound as SQL NULL rather than skipped.
     */
    override fun setGameGuildApplyRead(owner: String?): Int {
        val result = PatchProxy.proxy(arrayOf(owner), this, changeQuickRedirect, false, 86487, arrayOf(String::class.java), Int::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Int
        }
        __db.assertNotSuspendingTransaction()
        val __stmt = __preparedStmtOfSetGameGuildApplyRead.acquire()
        if (owner == null) {
            __stmt.bindNull(1)
        } else {
            __stmt.bindString(1, owner)
        }
        // The outer finally returns the statement to the shared pool even when beginTransaction or
        // the update throws, so the next caller can acquire it.
        try {
            __db.beginTransaction()
            try {
                // executeUpdateDelete returns the affected-row count, which becomes the method's
                // result only after the transaction is marked successful.
                val _result = __stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
                return _result
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfSetGameGuildApplyRead.release(__stmt)
        }
    }

    /**
     * Runs the shared delete-all statement in its own transaction; the affected-row count from
     * executeUpdateDelete is discarded.
     */
    override fun deleteAll() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86488, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        __db.assertNotSuspendingTransaction()
        val __stmt = __preparedStmtOfDeleteAll.acquire()
        try {
            __db.beginTransaction()
            try {
                __stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfDeleteAll.release(__stmt)
        }
    }

    /**
     * Returns one page of entities for an owner; count and offset are passed straight into the
     * query's second and third placeholders without range checks.
     */
    override fun queryGuildApply(offset: Int, count: Int, owner: String?): List<GuildApplyEntity> {
        val result = PatchProxy.proxy(arrayOf(offset, count, owner), this, changeQuickRedirect, false, 86489, arrayOf(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java), MutableList::class.java)
        if (result.isSupported) {
            return result.result as MutableList<GuildApplyEntity>
        }
        val _sql: String = Util.d("")
        // Acquires a pooled query sized for three arguments, which matches the three binds below;
        // it is released in the finally block.
        val _statement = RoomSQLiteQuery.acquire(_sql, 3)
        var _argIndex = 1
        if (owner == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, owner)
        }
        // Count is bound before offset: for offset 20 and count 10, placeholder 2 receives 10 and
        // placeholder 3 receives 20, so swapping the arguments at a call site silently changes the
        // page.
        _argIndex = 2
        _statement.bindLong(_argIndex, count.toLong())
        _argIndex = 3
        _statement.bindLong(_argIndex, offset.toLong())
        __db.assertNotSuspendingTransaction()
        // Room's query helper with no cancellation signal; the cursor it returns must be closed,
        // which the finally block does.
        val _cursor = query(__db, _statement, false, null)
        try {
            // Each column index is looked up by name once before the loop, and
            // getColumnIndexOrThrow throws if the result set lacks that column, so a schema
            // mismatch fails before any entity is built.
            val _cursorIndexOfOwnerId = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfAppKey = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfApplyMessage = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfOccupId = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfOccupName = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfRoleIcon = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfRoleId = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfRoleLevel = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfRoleName = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfServer = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfApplyTime = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfHasRead = getColumnIndexOrThrow(_cursor, Util.d(""))
            // Sizing the list to the cursor's row count avoids regrowth while rows are appended.
            val _result = ArrayList<GuildApplyEntity>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item = GuildApplyEntity()
                // ownerId, appKey, roleId and server are read with getString directly, while the
                // other text columns get an explicit isNull check first.
                val _tmpOwnerId: String?
                _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId)
                _item.ownerId = _tmpOwnerId
                val _tmpAppKey: String?
                _tmpAppKey = _cursor.getString(_cursorIndexOfAppKey)
                _item.appKey = _tmpAppKey
                val _tmpApplyMessage: String?
                if (_cursor.isNull(_cursorIndexOfApplyMessage)) {
                    _tmpApplyMessage = null
                } else {
                    _tmpApplyMessage = _cursor.getString(_cursorIndexOfApplyMessage)
                }
                _item.applyMessage = _tmpApplyMessage
                val _tmpOccupId: String?
                if (_cursor.isNull(_cursorIndexOfOccupId)) {
                    _tmpOccupId = null
                } else {
                    _tmpOccupId = _cursor.getString(_cursorIndexOfOccupId)
                }
                _item.occupId = _tmpOccupId
                val _tmpOccupName: String?
                if (_cursor.isNull(_cursorIndexOfOccupName)) {
                    _tmpOccupName = null
                } else {
                    _tmpOccupName = _cursor.getString(_cursorIndexOfOccupName)
                }
                _item.occupName = _tmpOccupName
                val _tmpRoleIcon: String?
                if (_cursor.isNull(_cursorIndexOfRoleIcon)) {
                    _tmpRoleIcon = null
                } else {
                    _tmpRoleIcon = _cursor.getString(_cursorIndexOfRoleIcon)
                }
                _item.roleIcon = _tmpRoleIcon
                val _tmpRoleId: String?
                _tmpRoleId = _cursor.getString(_cursorIndexOfRoleId)
                _item.roleId = _tmpRoleId
                val _tmpRoleLevel: String?
                if (_cursor.isNull(_cursorIndexOfRoleLevel)) {
                    _tmpRoleLevel = null
                } else {
                    _tmpRoleLevel = _cursor.getString(_cursorIndexOfRoleLevel)
                }
                _item.roleLevel = _tmpRoleLevel
                val _tmpRoleName: String?
                if (_cursor.isNull(_cursorIndexOfRoleName)) {
                    _tmpRoleName = null
                } else {
                    _tmpRoleName = _cursor.getString(_cursorIndexOfRoleName)
                }
                _item.roleName = _tmpRoleName
                val _tmpServer: String?
                _tmpServer = _cursor.getString(_cursorIndexOfServer)
                _item.server = _tmpServer
                val _tmpApplyTime: Long
                _tmpApplyTime = _cursor.getLong(_cursorIndexOfApplyTime)
                _item.applyTime = _tmpApplyTime
                val _tmpHasRead: Boolean
                val _tmp: Int
                _tmp = _cursor.getInt(_cursorIndexOfHasRead)
                // hasRead is stored as an integer: 0 maps to false and any other value, such as 1
                // or 2, maps to true.
                _tmpHasRead = _tmp != 0
                _item.hasRead = _tmpHasRead
                _result.add(_item)
            }
            return _result
        } finally {
            // The cursor is closed before the pooled statement is released, and both happen even
            // if mapping a row throws.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Binds the same three arguments as queryGuildApply, but returns a LiveData that reruns the
     * query whenever Room's invalidation tracker reports a change to the listed table.
     */
    override fun queryGuildApplyLiveData(offset: Int, count: Int, owner: String?): LiveData<List<GuildApplyEntity>> {
        val result = PatchProxy.proxy(arrayOf(offset, count, owner), this, changeQuickRedirect, false, 86490, arrayOf(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java), LiveData::class.java)
        if (result.isSupported) {
            return result.result as LiveData<List<GuildApplyEntity>>
        }
        val _sql: String = Util.d("")
        val _statement = RoomSQLiteQuery.acquire(_sql, 3)
        var _argIndex = 1
        if (owner == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, owner)
        }
        _argIndex = 2
        _statement.bindLong(_argIndex, count.toLong())
        _argIndex = 3
        _statement.bindLong(_argIndex, offset.toLong())
        // The false argument means the callable is not wrapped in a transaction; the callable runs
        // on each invalidation, and its result is posted to the LiveData.
        return __db.invalidationTracker.createLiveData(arrayOf(Util.d("")), false, object : Callable<List<GuildApplyEntity>?> {
            private var changeQuickRedirect: ChangeQuickRedirect? = null
            // The bound statement is shared by every rerun of the callable, so it is released only
            // when this callable object is finalized, not after each query.
            protected fun finalize() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86499, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                    return
                }
                _statement.release()
            }

            // Delegates to callInner unless the patch proxy supplies a list.
            override fun call(): List<GuildApplyEntity>? {
                val callResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86500, arrayOf<Class<*>>(), Any::class.java)
                return if (callResult.isSupported) {
                    callResult.result as List<GuildApplyEntity>?
                } else callInner()
            }

            // Repeats queryGuildApply's column mapping against the statement captured from the
            // enclosing method, yielding a fresh list for every invalidation.
            private fun callInner(): List<GuildApplyEntity> {
                val innerResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86498, arrayOf<Class<*>>(), List::class.java)
                if (innerResult.isSupported) {
                    return innerResult.result as List<GuildApplyEntity>
                }
                // Unlike queryGuildApply, this path makes no assertNotSuspendingTransaction call
                // before querying.
                val _cursor = query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfOwnerId = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfAppKey = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfApplyMessage = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfOccupId = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfOccupName = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfRoleIcon = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfRoleId = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfRoleLevel = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfRoleName = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfServer = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfApplyTime = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfHasRead = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _result = ArrayList<GuildApplyEntity>(_cursor.count)
                    while (_cursor.moveToNext()) {
                        val _item = GuildApplyEntity()
                        val _tmpOwnerId: String?
                        _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId)
                        _item.ownerId = _tmpOwnerId
                        val _tmpAppKey: String?
                        _tmpAppKey = _cursor.getString(_cursorIndexOfAppKey)
                        _item.appKey = _tmpAppKey
                        val _tmpApplyMessage: String?
                        if (_cursor.isNull(_cursorIndexOfApplyMessage)) {
                            _tmpApplyMessage = null
                        } else {
                            _tmpApplyMessage = _cursor.getString(_cursorIndexOfApplyMessage)
                        }
                        _item.applyMessage = _tmpApplyMessage
                        val _tmpOccupId: String?
                        if (_cursor.isNull(_cursorIndexOfOccupId)) {
                            _tmpOccupId = null
                        } else {
                            _tmpOccupId = _cursor.getString(_cursorIndexOfOccupId)
                        }
                        _item.occupId = _tmpOccupId
                        val _tmpOccupName: String?
                        if (_cursor.isNull(_cursorIndexOfOccupName)) {
                            _tmpOccupName = null
                        } else {
                            _tmpOccupName = _cursor.getString(_cursorIndexOfOccupName)
                        }
                        _item.occupName = _tmpOccupName
                        val _tmpRoleIcon: String?
                        if (_cursor.isNull(_cursorIndexOfRoleIcon)) {
                            _tmpRoleIcon = null
                        } else {
                            _tmpRoleIcon = _cursor.getString(_cursorIndexOfRoleIcon)
                        }
                        _item.roleIcon = _tmpRoleIcon
                        val _tmpRoleId: String?
                        _tmpRoleId = _cursor.getString(_cursorIndexOfRoleId)
                        _item.roleId = _tmpRoleId
                        val _tmpRoleLevel: String?
                        if (_cursor.isNull(_cursorIndexOfRoleLevel)) {
                            _tmpRoleLevel = null
                        } else {
                            _tmpRoleLevel = _cursor.getString(_cursorIndexOfRoleLevel)
                        }
                        _item.roleLevel = _tmpRoleLevel
                        val _tmpRoleName: String?
                        if (_cursor.isNull(_cursorIndexOfRoleName)) {
                            _tmpRoleName = null
                        } else {
                            _tmpRoleName = _cursor.getString(_cursorIndexOfRoleName)
                        }
                        _item.roleName = _tmpRoleName
                        val _tmpServer: String?
                        _tmpServer = _cursor.getString(_cursorIndexOfServer)
                        _item.server = _tmpServer
                        val _tmpApplyTime: Long
                        _tmpApplyTime = _cursor.getLong(_cursorIndexOfApplyTime)
                        _item.applyTime = _tmpApplyTime
                        val _tmpHasRead: Boolean
                        val _tmp: Int
                        _tmp = _cursor.getInt(_cursorIndexOfHasRead)
                        _tmpHasRead = _tmp != 0
                        _item.hasRead = _tmpHasRead
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // Only the cursor is closed here; releasing the statement would break the next
                    // rerun, which binds nothing and reuses it as is.
                    _cursor.close()
                }
            }
        })
    }

    /**
     * Returns the integer in the first column of the first result row, or null when there is no
     * row or that column is NULL.
     */
    override fun queryGuildApplyUnread(owner: String?): Int? {
        val result = PatchProxy.proxy(arrayOf(owner), this, changeQuickRedirect, false, 86491, arrayOf(String::class.java), Int::class.javaObjectType)
        if (result.isSupported) {
            return result.result as Int?
        }
        val _sql: String = Util.d("")
        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex = 1
        if (owner == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, owner)
        }
        __db.assertNotSuspendingTransaction()
        val _cursor = query(__db, _statement, false, null)
        try {
            val _result: Int?
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null
                } else {
                    _result = _cursor.getInt(0)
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

    companion object {
        /**
         * Static field passed to every PatchProxy.proxy call in the outer class; the anonymous
         * objects below each keep their own field instead.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Returns the converter classes this DAO needs, which is the empty list from
         * requiredConverters unless a patch supplies another list.
         */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> {
            val result = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 86492, arrayOf<Class<*>>(), List::class.java)
            if (result.isSupported) {
                return result.result as MutableList<Class<*>>
            }
            return requiredConverters
        }

        /**
         * The getter is given a JVM name different from getRequiredConverters, so the two don't
         * clash as getter and static method in the companion.
         */
        @get:JvmName("requiredConvertersValue")
        private val requiredConverters: List<Class<*>>
            private get() {
                val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86497, arrayOf<Class<*>>(), List::class.java)
                if (result.isSupported) {
                    return result.result as List<Class<*>>
                }
                return emptyList()
            }
    }

    /**
     * Builds the two entity adapters and the two shared statements once, tying each to this
     * database; every method above depends on these assignments having run.
     */
    init {
        __insertionAdapterOfGuildApplyEntity = object : EntityInsertionAdapter<GuildApplyEntity>(__db) {
            override fun createQuery(): String {
                return Util.d("")
            }

            private var changeQuickRedirect: ChangeQuickRedirect? = null

            // Binds the entity to placeholders 1 to 12 in a fixed order that must match the insert
            // query's column order; a nullable field is bound with bindNull when it is null.
            override fun bind(stmt: SupportSQLiteStatement, value: GuildApplyEntity) {
                if (PatchProxy.proxy(arrayOf(stmt, value), this, changeQuickRedirect, false, 86493, arrayOf(SupportSQLiteStatement::class.java, GuildApplyEntity::class.java), Void.TYPE).isSupported) {
                    return
                }
                // ownerId, appKey, roleId and server are bound with bindString and no null branch,
                // unlike the nullable fields below.
                stmt.bindString(1, value.ownerId)
                stmt.bindString(2, value.appKey)
                val _tmpApplyMessage = value.applyMessage
                if (_tmpApplyMessage == null) {
                    stmt.bindNull(3)
                } else {
                    stmt.bindString(3, _tmpApplyMessage)
                }
                val _tmpOccupId = value.occupId
                if (_tmpOccupId == null) {
                    stmt.bindNull(4)
                } else {
                    stmt.bindString(4, _tmpOccupId)
                }
                val _tmpOccupName = value.occupName
                if (_tmpOccupName == null) {
                    stmt.bindNull(5)
                } else {
                    stmt.bindString(5, _tmpOccupName)
                }
                val _tmpRoleIcon = value.roleIcon
                if (_tmpRoleIcon == null) {
                    stmt.bindNull(6)
                } else {
                    stmt.bindString(6, _tmpRoleIcon)
                }
                stmt.bindString(7, value.roleId)
                val _tmpRoleLevel = value.roleLevel
                if (_tmpRoleLevel == null) {
                    stmt.bindNull(8)
                } else {
                    stmt.bindString(8, _tmpRoleLevel)
                }
                val _tmpRoleName = value.roleName
                if (_tmpRoleName == null) {
                    stmt.bindNull(9)
                } else {
                    stmt.bindString(9, _tmpRoleName)
                }
                stmt.bindString(10, value.server)
                stmt.bindLong(11, value.applyTime)
                val _tmp: Int
                // Stores true as 1 and false as 0, the inverse of the != 0 check used when reading
                // rows back.
                _tmp = if (value.hasRead) 1 else 0
                stmt.bindLong(12, _tmp.toLong())
            }
        }
        // Room's deletion adapter runs its statement once per entity passed to handle and reports
        // the rows affected; this one binds four values.
        __deletionAdapterOfGuildApplyEntity = object : EntityDeletionOrUpdateAdapter<GuildApplyEntity>(__db) {
            override fun createQuery(): String {
                return Util.d("")
            }

            private var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun bind(stmt: SupportSQLiteStatement, value: GuildApplyEntity) {
                if (PatchProxy.proxy(arrayOf(stmt, value), this, changeQuickRedirect, false, 86495, arrayOf(SupportSQLiteStatement::class.java, GuildApplyEntity::class.java), Void.TYPE).isSupported) {
                    return
                }
                // Only these four fields reach the deletion statement, in this order, so changing
                // any other field of the entity does not change which row handle targets.
                stmt.bindString(1, value.ownerId)
                stmt.bindString(2, value.appKey)
                stmt.bindString(3, value.roleId)
                stmt.bindString(4, value.server)
            }
        }
        // Shared statement for setGameGuildApplyRead, which binds a single owner value to
        // placeholder 1.
        __preparedStmtOfSetGameGuildApplyRead = object : SharedSQLiteStatement(__db) {
            override fun createQuery(): String {
                return Util.d("")
            }
        }
        // Shared statement for deleteAll, which executes it without binding any argument.
        __preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
            override fun createQuery(): String {
                return Util.d("")
            }
        }
    }
}
