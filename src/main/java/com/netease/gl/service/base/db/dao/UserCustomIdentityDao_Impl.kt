/*
 * Stores and reads UserCustomIdentity rows through a RoomDatabase, with SQL text and column names
 * supplied by Util.d. Every public method first calls PatchProxy.proxy, and when that reports
 * isSupported the method returns the proxy's result and skips its own body. Otherwise, writes
 * check assertNotSuspendingTransaction and run inside a transaction that commits only if the step
 * before setTransactionSuccessful does not throw. Reads acquire a RoomSQLiteQuery, map each cursor
 * row to a UserCustomIdentity, and release the cursor and statement in a finally block. The three
 * statement helpers are built once per DAO instance and share its database.
 */
package com.netease.gl.service.base.db.dao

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
import com.netease.gl.serviceconfig.game.UserCustomIdentity
import com.netease.xcrash.Util

class UserCustomIdentityDao_Impl(private val db: RoomDatabase) : UserCustomIdentityDao {

    /**
     * Binds an entity's fields in the fixed order id, name, icon, type to parameters 1 to 4 of the
     * insert statement returned by createQuery, so that order must match the placeholders in that
     * SQL.
     */
    private class InsertionAdapter(database: RoomDatabase) : EntityInsertionAdapter<UserCustomIdentity>(database) {
        override fun createQuery(): String = Util.d("")

        override fun bind(statement: SupportSQLiteStatement, entity: UserCustomIdentity) {
            // When the proxy reports isSupported, this method returns without binding anything,
            // and the statement is left as the proxy leaves it.
            if (PatchProxy.proxy(
                    arrayOf<Any>(statement, entity),
                    this,
                    changeQuickRedirect,
                    false,
                    86993,
                    arrayOf<Class<*>>(SupportSQLiteStatement::class.java, UserCustomIdentity::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            // Only id is bound without a null check; name, icon and type each go through bindNull
            // when null, so a missing value is stored as SQL NULL instead of failing the bind.
            statement.bindString(1, entity.id)
            val name = entity.name
            if (name == null) {
                statement.bindNull(2)
            } else {
                statement.bindString(2, name)
            }
            val icon = entity.icon
            if (icon == null) {
                statement.bindNull(3)
            } else {
                statement.bindString(3, icon)
            }
            val type = entity.type
            if (type == null) {
                statement.bindNull(4)
            } else {
                statement.bindString(4, type)
            }
        }

        /**
         * Each nested class has its own static redirect field, so a value set on one class's field
         * is not passed to PatchProxy by the methods of the others.
         */
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * The adapters are created once when the DAO is constructed and reused for every call, so they
     * live as long as the DAO.
     */
    private val insertionAdapter = InsertionAdapter(db)

    /**
     * Binds only the entity's id to the single parameter of its statement, so the other three
     * fields play no part in a delete.
     */
    private class DeletionAdapter(database: RoomDatabase) :
        EntityDeletionOrUpdateAdapter<UserCustomIdentity>(database) {
        override fun createQuery(): String = Util.d("")

        override fun bind(statement: SupportSQLiteStatement, entity: UserCustomIdentity) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(statement, entity),
                    this,
                    changeQuickRedirect,
                    false,
                    86995,
                    arrayOf<Class<*>>(SupportSQLiteStatement::class.java, UserCustomIdentity::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            statement.bindString(1, entity.id)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    private val deletionAdapter = DeletionAdapter(db)

    /**
     * Has no bind step: its statement takes no parameters and is borrowed with acquire and handed
     * back with release on each deleteAll call.
     */
    private class DeleteAllStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
        override fun createQuery(): String = Util.d("")

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    private val deleteAllStatement = DeleteAllStatement(db)

    /**
     * Inserts the whole list in one transaction: if any row throws, setTransactionSuccessful is
     * never reached and endTransaction discards every row of the batch. An empty list still opens
     * and commits a transaction with no inserts.
     */
    override fun insertAll(entity: List<UserCustomIdentity>) {
        if (PatchProxy.proxy(
                arrayOf<Any>(entity),
                this,
                changeQuickRedirect,
                false,
                86986,
                arrayOf<Class<*>>(java.util.List::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // This check runs before beginTransaction, so a call it rejects never opens a transaction.
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            insertionAdapter.insert(entity)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Returns the row id from insertAndReturnId; a proxied result is cast to Long instead.
     */
    override fun insert(entity: UserCustomIdentity): Long {
        val result = PatchProxy.proxy(
            arrayOf<Any>(entity),
            this,
            changeQuickRedirect,
            false,
            86987,
            arrayOf<Class<*>>(UserCustomIdentity::class.java),
            Long::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return (result.result as Long)
        }
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            val insertedId = insertionAdapter.insertAndReturnId(entity)
            db.setTransactionSuccessful()
            // The return inside try still runs the finally, so the transaction is ended, and with
            // it committed, before the id reaches the caller.
            return insertedId
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Returns the number of rows the delete statement changed, as reported by handle; this is 0
     * when no row has the entity's id.
     */
    override fun delete(entity: UserCustomIdentity): Int {
        val _total: Int
        val result = PatchProxy.proxy(
            arrayOf<Any?>(entity),
            this,
            changeQuickRedirect,
            false,
            86988,
            arrayOf<Class<*>>(UserCustomIdentity::class.java),
            Int::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return (result.result as Int)
        }
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            _total = deletionAdapter.handle(entity)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        return _total
    }

    override fun deleteAll() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                86989,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        db.assertNotSuspendingTransaction()
        // The statement is acquired before the transaction and released in the outer finally, so
        // it is handed back even when beginTransaction or the delete throws.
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

    /**
     * Binds id as the query's only parameter, with null going through bindNull, and returns the
     * first matching row, or null when the cursor has no rows.
     */
    override fun query(id: String?): UserCustomIdentity? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(id),
            this,
            changeQuickRedirect,
            false,
            86990,
            arrayOf<Class<*>>(String::class.java),
            UserCustomIdentity::class.java
        )
        if (result.isSupported) {
            return (result.result as UserCustomIdentity?)
        }
        val _sql: String = Util.d("")

        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        if (id == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, id)
        }

        db.assertNotSuspendingTransaction()
        // Because of its argument types, this call goes to the imported androidx.room.util.query
        // helper, not to this method, and it returns the cursor that is read below.
        val _cursor = query(db, _statement, false, null)
        try {
            // Column positions are looked up once, before any row is read; getColumnIndexOrThrow
            // throws if the result has no column of that name, and the finally still closes the
            // cursor.
            val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfName = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfIcon = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfType = getColumnIndexOrThrow(_cursor, Util.d(""))

            // Only the first row is turned into an entity; any further rows the query returns are
            // ignored.
            if (_cursor.moveToFirst()) {
                val _result: UserCustomIdentity = UserCustomIdentity(
                    _cursor.getString(_cursorIndexOfId),
                    if (_cursor.isNull(_cursorIndexOfName)) null else _cursor.getString(_cursorIndexOfName),
                    if (_cursor.isNull(_cursorIndexOfIcon)) null else _cursor.getString(_cursorIndexOfIcon),
                    if (_cursor.isNull(_cursorIndexOfType)) null else _cursor.getString(_cursorIndexOfType)
                )
                return _result
            } else {
                return null
            }
        } finally {
            // Both the cursor and the pooled statement are freed on every exit path, including the
            // early returns above and any exception.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Reads every row the query returns, in cursor order, into a new list; an empty result gives
     * an empty list, never null.
     */
    override fun queryAll(): List<UserCustomIdentity> {
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            86991,
            arrayOf<Class<*>>(),
            java.util.List::class.java
        )
        if (result.isSupported) {
            return (result.result as MutableList<UserCustomIdentity>)
        }
        val _sql: String = Util.d("")
        val _statement = RoomSQLiteQuery.acquire(_sql, 0)
        db.assertNotSuspendingTransaction()
        val _cursor = query(db, _statement, false, null)
        try {
            val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfName = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfIcon = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfType = getColumnIndexOrThrow(_cursor, Util.d(""))

            // The list is given the cursor's row count as its initial capacity, so a result of 50
            // rows fills it without growing.
            val _result = ArrayList<UserCustomIdentity>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item = UserCustomIdentity(
                    _cursor.getString(_cursorIndexOfId),
                    if (_cursor.isNull(_cursorIndexOfName)) null else _cursor.getString(_cursorIndexOfName),
                    if (_cursor.isNull(_cursorIndexOfIcon)) null else _cursor.getString(_cursorIndexOfIcon),
                    if (_cursor.isNull(_cursorIndexOfType)) null else _cursor.getString(_cursorIndexOfType)
                )
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Returns the proxy's list when the proxy reports isSupported, and otherwise the default
         * from defaultRequiredConverters.
         */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> {
            val result = PatchProxy.proxy(
                arrayOf<Any>(),
                null,
                changeQuickRedirect,
                true,
                86992,
                arrayOf<Class<*>>(),
                java.util.List::class.java
            )
            if (result.isSupported) {
                return (result.result as MutableList<Class<*>>)
            }
            return defaultRequiredConverters()
        }

        /**
         * A redirect field of its own, separate from changeQuickRedirect, which
         * defaultRequiredConverters passes to PatchProxy.
         */
        private var converterChangeQuickRedirect: ChangeQuickRedirect? = null
        private fun defaultRequiredConverters(): List<Class<*>> {
            val result = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                converterChangeQuickRedirect,
                false,
                86997,
                arrayOf<Class<*>>(),
                java.util.List::class.java
            )
            if (result.isSupported) {
                return (result.result as MutableList<Class<*>>)
            }
            // With no proxy result, no type converters are reported, so callers get an empty list.
            return emptyList()
        }
    }
}
