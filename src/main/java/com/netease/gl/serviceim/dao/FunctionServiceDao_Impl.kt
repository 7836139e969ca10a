/*
 * Persists and reads FunctionServiceInfoEntity rows through Room. Writes use a shared insertion
 * adapter or a shared delete statement, each inside a transaction, and reads build entities column
 * by column from a cursor. Each DAO method first asks PatchProxy whether a replacement is active
 * and, if so, returns that result instead of running its body. menuEnable is stored as 0 or 1, and
 * the menu and notification lists are stored as strings produced and parsed by MenuListConverter
 * and NotificationListConverter, with a null list stored as SQL NULL. Each DAO method asserts it
 * is not inside a suspending transaction before touching the database.
 */
package com.netease.gl.serviceim.dao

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
import com.netease.gl.serviceim.business.functionservice.FunctionServiceInfoEntity
import com.netease.gl.serviceim.business.functionservice.MenuListConverter
import com.netease.gl.serviceim.business.functionservice.NotificationListConverter
import com.netease.gl.serviceim.business.functionservice.ServiceMenu
import com.netease.gl.serviceim.business.functionservice.ServiceNotification
import com.netease.xcrash.Util

/**
 * Builds both statement helpers once in init, so every call on this instance reuses the same
 * compiled insert and delete statements against the database passed in.
 */
class FunctionServiceDao_Impl(private val __db: RoomDatabase) : FunctionServiceDao {

    /**
     * Serves both insert overloads, binding one entity at a time into the compiled insert
     * statement.
     */
    private val __insertionAdapterOfFunctionServiceInfoEntity: EntityInsertionAdapter<FunctionServiceInfoEntity>
    /**
     * Only one compiled instance is handed out by acquire(), so each acquire in delete() must be
     * matched by a release().
     */
    private val __preparedStmtOfDelete: SharedSQLiteStatement

    init {
        this.__insertionAdapterOfFunctionServiceInfoEntity = object : EntityInsertionAdapter<FunctionServiceInfoEntity>(__db) {
            override fun bind(_stmt: SupportSQLiteStatement, _value: FunctionServiceInfoEntity) {
                // When a patch handles this method, the patch does the binding and the default
                // binding below is skipped.
                if (PatchProxy.proxy(arrayOf<Any>(_stmt, _value), this, changeQuickRedirect, false, 114171, arrayOf<Class<*>>(SupportSQLiteStatement::class.java, FunctionServiceInfoEntity::class.java), Void.TYPE).isSupported) {
                    return
                }
                // Bind indexes are 1-based and must match the placeholder order of the SQL from
                // createQuery: id, name, desc, gameCode, avatar, menuEnable, menus, notifications.
                _stmt.bindString(1, _value.id)
                _stmt.bindString(2, _value.name)
                _stmt.bindString(3, _value.desc)
                _stmt.bindString(4, _value.gameCode)
                _stmt.bindString(5, _value.avatar)

                val _tmp: Int
                // SQLite has no boolean type, so true is stored as 1 and false as 0; the readers
                // treat any non-zero value as true.
                _tmp = if (_value.menuEnable) 1 else 0
                _stmt.bindLong(6, _tmp.toLong())
                val _menus: List<ServiceMenu>? = _value.menus
                // A null list is bound as NULL rather than as an encoded string, so the readers
                // can restore null instead of running the converter.
                val _tmp_1: String? = if (_menus == null) null else MenuListConverter.menuListToString(_menus)
                if (_tmp_1 == null) {
                    _stmt.bindNull(7)
                } else {
                    _stmt.bindString(7, _tmp_1)
                }
                val _notifications: List<ServiceNotification>? = _value.notifications
                // Written with NotificationListConverter.menuListToString and read back with its
                // stringToMenuList, so the two must stay in step.
                val _tmp_2: String? = if (_notifications == null) null else NotificationListConverter.menuListToString(_notifications)
                if (_tmp_2 == null) {
                    _stmt.bindNull(8)
                } else {
                    _stmt.bindString(8, _tmp_2)
                }
            }

            override fun createQuery(): String {
                // The SQL text comes from Util.d and must contain eight bind positions, in the
                // order bind() fills them.
                return Util.d("")
            }
        }
        this.__preparedStmtOfDelete = object : SharedSQLiteStatement(__db) {
            override fun createQuery(): String {
                // This statement needs exactly one bind position, which delete() fills with the
                // id.
                return Util.d("")
            }
        }
    }

    /**
     * Runs the shared delete statement with id bound at position 1, inside its own transaction.
     */
    override fun delete(id: String) {
        if (PatchProxy.proxy(arrayOf<Any>(id), this, changeQuickRedirect, false, 114167, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        __db.assertNotSuspendingTransaction()
        // The statement is acquired before the transaction and released in the outer finally, so
        // it goes back even if beginTransaction or the update throws.
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDelete.acquire()
        _stmt.bindString(1, id)
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                // Without this call, endTransaction rolls the delete back.
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfDelete.release(_stmt)
        }
    }

    /**
     * Inserts one entity inside its own transaction; if the adapter throws, endTransaction rolls
     * the write back.
     */
    override fun insert(info: FunctionServiceInfoEntity) {
        if (PatchProxy.proxy(arrayOf<Any>(info), this, changeQuickRedirect, false, 114165, arrayOf<Class<*>>(FunctionServiceInfoEntity::class.java), Void.TYPE).isSupported) {
            return
        }
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfFunctionServiceInfoEntity.insert(info)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * The whole list goes in one transaction, so an exception on any element also undoes the rows
     * inserted before it.
     */
    override fun insert(infoList: List<FunctionServiceInfoEntity>) {
        if (PatchProxy.proxy(arrayOf<Any>(infoList), this, changeQuickRedirect, false, 114166, arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported) {
            return
        }
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfFunctionServiceInfoEntity.insert(infoList)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Returns the first matching row as an entity, or null when the cursor has no rows.
     */
    override fun query(id: String): FunctionServiceInfoEntity? {
        val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(id), this, changeQuickRedirect, false, 114168, arrayOf<Class<*>>(String::class.java), FunctionServiceInfoEntity::class.java)
        if (_proxyResult.isSupported) {
            return _proxyResult.result as FunctionServiceInfoEntity?
        }
        val _sql: String = Util.d("")
        // Takes a pooled query with one argument slot; the finally block returns it to the pool
        // through release().
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire(_sql, 1)
        _statement.bindString(1, id)
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        val _result: FunctionServiceInfoEntity?
        try {
            // Column indexes are resolved once, before any row is read; a missing column throws
            // here and the finally block still cleans up.
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfDesc: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfGameCode: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfAvatar: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfMenuEnable: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfMenus: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfNotifications: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            // Only the first row is mapped; any further matching rows are ignored.
            if (_cursor.moveToFirst()) {
                _result = FunctionServiceInfoEntity()
                val _tmpId: String
                _tmpId = _cursor.getString(_cursorIndexOfId)
                _result.id = _tmpId
                val _tmpName: String
                _tmpName = _cursor.getString(_cursorIndexOfName)
                _result.name = _tmpName
                val _tmpDesc: String
                _tmpDesc = _cursor.getString(_cursorIndexOfDesc)
                _result.desc = _tmpDesc
                val _tmpGameCode: String
                _tmpGameCode = _cursor.getString(_cursorIndexOfGameCode)
                _result.gameCode = _tmpGameCode
                val _tmpAvatar: String
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar)
                _result.avatar = _tmpAvatar
                val _tmpMenuEnable: Boolean
                val _tmp: Int
                _tmp = _cursor.getInt(_cursorIndexOfMenuEnable)
                // Any non-zero stored value, for example 1 or 2, reads as true, and only 0 reads
                // as false.
                _tmpMenuEnable = _tmp != 0
                _result.menuEnable = _tmpMenuEnable
                val _tmp_1: String?
                if (_cursor.isNull(_cursorIndexOfMenus)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfMenus)
                }
                // A NULL column gives a null list, matching how bind() stores a null list.
                if (_tmp_1 == null) {
                    _result.menus = null
                } else {
                    _result.menus = MenuListConverter.stringToMenuList(_tmp_1)
                }
                val _tmp_2: String?
                if (_cursor.isNull(_cursorIndexOfNotifications)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfNotifications)
                }
                if (_tmp_2 == null) {
                    _result.notifications = null
                } else {
                    _result.notifications = NotificationListConverter.stringToMenuList(_tmp_2)
                }
            } else {
                _result = null
            }
        } finally {
            // The cursor and the pooled statement are freed even when mapping a row throws.
            _cursor.close()
            _statement.release()
        }
        return _result
    }

    /**
     * Maps every row into a list pre-sized to the cursor count; with no rows it returns an empty
     * list, never null.
     */
    override fun queryAll(): List<FunctionServiceInfoEntity> {
        val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 114169, arrayOf<Class<*>>(), List::class.java)
        if (_proxyResult.isSupported) {
            return _proxyResult.result as List<FunctionServiceInfoEntity>
        }
        val _sql: String = Util.d("")
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire(_sql, 0)
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfDesc: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfGameCode: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfAvatar: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfMenuEnable: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfMenus: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfNotifications: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _result: MutableList<FunctionServiceInfoEntity> = ArrayList<FunctionServiceInfoEntity>(_cursor.count)
            // The cursor starts before the first row, so moveToNext() visits each row exactly
            // once.
            while (_cursor.moveToNext()) {
                val _item: FunctionServiceInfoEntity
                _item = FunctionServiceInfoEntity()
                val _tmpId: String
                _tmpId = _cursor.getString(_cursorIndexOfId)
                _item.id = _tmpId
                val _tmpName: String
                _tmpName = _cursor.getString(_cursorIndexOfName)
                _item.name = _tmpName
                val _tmpDesc: String
                _tmpDesc = _cursor.getString(_cursorIndexOfDesc)
                _item.desc = _tmpDesc
                val _tmpGameCode: String
                _tmpGameCode = _cursor.getString(_cursorIndexOfGameCode)
                _item.gameCode = _tmpGameCode
                val _tmpAvatar: String
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar)
                _item.avatar = _tmpAvatar
                val _tmpMenuEnable: Boolean
                val _tmp: Int
                _tmp = _cursor.getInt(_cursorIndexOfMenuEnable)
                _tmpMenuEnable = _tmp != 0
                _item.menuEnable = _tmpMenuEnable
                val _tmp_1: String?
                if (_cursor.isNull(_cursorIndexOfMenus)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfMenus)
                }
                if (_tmp_1 == null) {
                    _item.menus = null
                } else {
                    _item.menus = MenuListConverter.stringToMenuList(_tmp_1)
                }
                val _tmp_2: String?
                if (_cursor.isNull(_cursorIndexOfNotifications)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfNotifications)
                }
                if (_tmp_2 == null) {
                    _item.notifications = null
                } else {
                    _item.notifications = NotificationListConverter.stringToMenuList(_tmp_2)
                }
                _result.add(_item)
            }
            // The return still runs the finally block, so the cursor is closed after the list is
            // fully built.
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    companion object {

        // Hot-patch redirect consulted by the Robust PatchProxy checks
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Tries the static patch slot first and then the instance-style slot; if neither handles
         * the call, it returns an empty list.
         */
        @JvmStatic
        val requiredConverters: List<Class<*>>
            get() {
                val _staticResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 114170, arrayOf<Class<*>>(), List::class.java)
                if (_staticResult.isSupported) {
                    return _staticResult.result as List<Class<*>>
                }
                val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 114173, arrayOf<Class<*>>(), List::class.java)
                if (_proxyResult.isSupported) {
                    return _proxyResult.result as List<Class<*>>
                }
                return emptyList()
            }
    }
}
