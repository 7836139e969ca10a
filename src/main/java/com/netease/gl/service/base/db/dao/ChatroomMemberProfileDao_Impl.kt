/*
 * Stores and reads ChatroomMemberProfile rows through Room, using the injected RoomDatabase for
 * transactions, cursors and compiled statements. The init block builds one insertion adapter and
 * three shared statements, all taking their SQL from Util.d. Each method first asks PatchProxy
 * whether changeQuickRedirect handles the call, and returns early if it does. Otherwise a write
 * checks it is not inside a suspending transaction, binds its arguments and runs one statement
 * between beginTransaction and endTransaction. queryAll instead walks a cursor and rebuilds each
 * row field by field.
 */
package com.netease.gl.service.base.db.dao

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMemberProfile
import com.netease.xcrash.Util

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "UNNECESSARY_SAFE_CALL",
        "RemoveExplicitTypeArguments")
/**
 * Every adapter and shared statement below is built against __db, so all work this DAO does goes
 * through that one database.
 */
class ChatroomMemberProfileDao_Impl(
        private val __db: RoomDatabase,
) : ChatroomMemberProfileDao {
    /**
     * The insert SQL is compiled once and rebound for each entity; bind fills placeholders 1 to 5
     * as dbid, useScope, targetId, profileType, value, so the SQL placeholders must list the
     * columns in that order.
     */
    private val __insertionAdapterOfChatroomMemberProfile: EntityInsertionAdapter<ChatroomMemberProfile>

    /**
     * Shared statement for deleteAll; nothing is bound to it.
     */
    private val __preparedStmtOfDeleteAll: SharedSQLiteStatement

    /**
     * Shared statement for delete, bound as profileType, targetId, useScope.
     */
    private val __preparedStmtOfDelete: SharedSQLiteStatement

    /**
     * Shared statement for update, bound as value, profileType, targetId, useScope.
     */
    private val __preparedStmtOfUpdate: SharedSQLiteStatement

    init {
        this.__insertionAdapterOfChatroomMemberProfile = object :
                EntityInsertionAdapter<ChatroomMemberProfile>(__db) {
            override fun createQuery(): String = Util.d("")

            override fun bind(statement: SupportSQLiteStatement, entity: ChatroomMemberProfile) {
                // When a redirect claims this call, binding is skipped for this entity.
                if (PatchProxy.proxy(arrayOf(statement,entity), this, changeQuickRedirect, false, 86250, arrayOf(SupportSQLiteStatement::class.java, ChatroomMemberProfile::class.java), Void.TYPE).isSupported) {
                    return
                }
                // dbid is a non-null Long, so it is always bound; each of the four string fields
                // binds SQL NULL when it is null.
                statement.bindLong(1, entity.dbid)
                val useScope: String? = entity.useScope
                if (useScope == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, useScope)
                }
                val targetId: String? = entity.targetId
                if (targetId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, targetId)
                }
                val profileType: String? = entity.profileType
                if (profileType == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, profileType)
                }
                val value: String? = entity.value
                if (value == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, value)
                }
            }
        }
        this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
            override fun createQuery(): String = Util.d("")
        }
        this.__preparedStmtOfDelete = object : SharedSQLiteStatement(__db) {
            override fun createQuery(): String = Util.d("")
        }
        this.__preparedStmtOfUpdate = object : SharedSQLiteStatement(__db) {
            override fun createQuery(): String = Util.d("")
        }
    }

    /**
     * The whole list goes in one transaction: if any row throws, endTransaction runs without
     * setTransactionSuccessful and every row from this call is rolled back. An empty list just
     * opens and commits an empty transaction.
     */
    override fun insertAll(profiles: List<ChatroomMemberProfile>) {
        if (PatchProxy.proxy(arrayOf(profiles), this, changeQuickRedirect, false, 86243, arrayOf(List::class.java), Void.TYPE).isSupported) {
            return
        }
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfChatroomMemberProfile.insert(profiles)
            // Must come after all inserts; marking success is what lets endTransaction commit
            // instead of rolling back.
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Same transaction pattern as insertAll, for a single row.
     */
    override fun insert(profile: ChatroomMemberProfile) {
        if (PatchProxy.proxy(arrayOf(profile), this, changeQuickRedirect, false, 86244, arrayOf(ChatroomMemberProfile::class.java), Void.TYPE).isSupported) {
            return
        }
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfChatroomMemberProfile.insert(profile)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * acquire hands out the cached compiled statement when no other caller holds it; the outer
     * finally releases it even if the delete throws.
     */
    override fun deleteAll() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 86245, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfDeleteAll.release(_stmt)
        }
    }

    /**
     * Parameter order differs from bind order: profileType goes to placeholder 1, targetId to 2
     * and useScope to 3. Each null argument is bound as SQL NULL.
     */
    override fun delete(
        targetId: String?,
        profileType: String?,
        useScope: String?,
    ) {
        if (PatchProxy.proxy(arrayOf(targetId,profileType,useScope), this, changeQuickRedirect, false, 86246, arrayOf(String::class.java, String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDelete.acquire()
        var _argIndex: Int = 1
        if (profileType == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, profileType)
        }
        // _argIndex is set to fixed values rather than incremented, so each argument always lands
        // on its own placeholder.
        _argIndex = 2
        if (targetId == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, targetId)
        }
        _argIndex = 3
        if (useScope == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, useScope)
        }
        // Binding happens before the transaction opens; only execution and commit run inside it.
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfDelete.release(_stmt)
        }
    }

    /**
     * Arguments are bound in a different order from the parameters. For example, update("t", "p",
     * "s", "v") binds 1 = "v", 2 = "p", 3 = "t", 4 = "s". Swapping arguments at a call site
     * therefore binds them to the wrong placeholders without any error.
     */
    override fun update(
        targetId: String?,
        profileType: String?,
        useScope: String?,
        value: String?,
    ) {
        if (PatchProxy.proxy(arrayOf(targetId,profileType,useScope,value), this, changeQuickRedirect, false, 86247, arrayOf(String::class.java, String::class.java, String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdate.acquire()
        var _argIndex: Int = 1
        if (value == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, value)
        }
        _argIndex = 2
        if (profileType == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, profileType)
        }
        _argIndex = 3
        if (targetId == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, targetId)
        }
        _argIndex = 4
        if (useScope == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, useScope)
        }
        try {
            __db.beginTransaction()
            try {
                // executeUpdateDelete returns the affected row count, but it is discarded here, so
                // callers cannot tell whether any row matched.
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfUpdate.release(_stmt)
        }
    }

    /**
     * Reads without opening a transaction, using a query that has no placeholders. When a redirect
     * handles the call, its list is returned unchanged and no database access happens.
     */
    override fun queryAll(): List<ChatroomMemberProfile> {
        val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 86248, arrayOf(), List::class.java)
        if (_proxyResult.isSupported) {
            return _proxyResult.result as List<ChatroomMemberProfile>
        }
        var _sql: String = Util.d("")
        // The query object comes from Room's pool with an argument count of 0; the finally block
        // returns it with release.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire(_sql, 0)
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow
            // throws if the cursor lacks a column, before any row is read.
            val _cursorIndexOfDbid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfUseScope: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfTargetId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfProfileType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfValue: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            // getCount sizes the list up front; with no rows the loop never runs and an empty list
            // is returned.
            val _result: MutableList<ChatroomMemberProfile> = ArrayList<ChatroomMemberProfile>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: ChatroomMemberProfile
                val _tmpDbid: Long
                _tmpDbid = _cursor.getLong(_cursorIndexOfDbid)
                // A fresh profile is created for each row; every string column is checked with
                // isNull so that SQL NULL becomes a Kotlin null.
                _item = ChatroomMemberProfile()
                _item.dbid = _tmpDbid
                val _tmpUseScope: String?
                if (_cursor.isNull(_cursorIndexOfUseScope)) {
                    _tmpUseScope = null
                } else {
                    _tmpUseScope = _cursor.getString(_cursorIndexOfUseScope)
                }
                _item.useScope = _tmpUseScope
                val _tmpTargetId: String?
                if (_cursor.isNull(_cursorIndexOfTargetId)) {
                    _tmpTargetId = null
                } else {
                    _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId)
                }
                _item.targetId = _tmpTargetId
                val _tmpProfileType: String?
                if (_cursor.isNull(_cursorIndexOfProfileType)) {
                    _tmpProfileType = null
                } else {
                    _tmpProfileType = _cursor.getString(_cursorIndexOfProfileType)
                }
                _item.profileType = _tmpProfileType
                val _tmpValue: String?
                if (_cursor.isNull(_cursorIndexOfValue)) {
                    _tmpValue = null
                } else {
                    _tmpValue = _cursor.getString(_cursorIndexOfValue)
                }
                _item.value = _tmpValue
                _result.add(_item)
            }
            return _result
        } finally {
            // Closing the cursor and releasing the query both run even if reading a row throws.
            _cursor.close()
            _statement.release()
        }
    }

    companion object {
        @JvmStatic
        val requiredConverters: List<Class<*>>
            get() {
                // Returns an empty list unless a redirect supplies its own result.
                val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 86252, arrayOf(), List::class.java)
                return if (_proxyResult.isSupported) _proxyResult.result as List<Class<*>> else emptyList()
            }

        /**
         * Every PatchProxy call in this class reads this field, including the one in the insertion
         * adapter's bind. A method skips its own body only when PatchProxy reports isSupported.
         */
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}
