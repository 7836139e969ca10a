/*
 * Implements UserInfoTestDao over a RoomDatabase with three operations: it deletes a batch of
 * UserInfoEntity rows inside one transaction, maps every row of one query into a fully populated
 * UserInfoEntity, and collects column 0 of another query as strings. Each DAO method, the deletion
 * adapter's bind and the requiredConverters getter first call PatchProxy.proxy with a static
 * redirect field, and they return the patched result whenever isSupported is true. Both queries
 * follow the same order: acquire a statement, open a cursor, read it, then close the cursor and
 * release the statement in finally. Deletion goes through the adapter built when the object is
 * constructed.
 */
package com.netease.gl.service.base.db.dao

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.serviceuser.db.convert.StringListConverter
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.xcrash.Util

/**
 * The database passed in is used for transactions, for query execution and by the deletion
 * adapter, so every operation runs against that one instance.
 */
class UserInfoTestDao_Impl(
    private val __db: RoomDatabase
) : UserInfoTestDao {
    /**
     * One converter instance serves both list-typed columns in queryRaw, squareMedals and
     * cooperatePartnerSquares.
     */
    private val __stringListConverter: StringListConverter = StringListConverter()

    /**
     * Built once per DAO instance and reused for every delete call; handleMultiple binds each
     * entity in turn to the statement from createQuery and executes it.
     */
    private val __deletionAdapterOfUserInfoEntity: EntityDeletionOrUpdateAdapter<UserInfoEntity> =
        object : EntityDeletionOrUpdateAdapter<UserInfoEntity>(__db) {
            public override fun createQuery(): String = Util.d("")

            // Binds only the entity's uid, at parameter index 1 (SQLite parameter indices start at
            // 1), so the uid is the only entity value the delete statement receives.
            public override fun bind(statement: SupportSQLiteStatement, entity: UserInfoEntity) {
                // Uses deletionAdapterChangeQuickRedirect rather than changeQuickRedirect, so
                // patching the binding is controlled separately from patching the DAO methods.
                if (PatchProxy.proxy(arrayOf<Any?>(statement, entity), this,
                        deletionAdapterChangeQuickRedirect, false, 87102,
                        arrayOf<Class<*>>(SupportSQLiteStatement::class.java, UserInfoEntity::class.java),
                        Void.TYPE).isSupported) {
                    return
                }
                val _tmp: String = entity.getUid()
                statement.bindString(1, _tmp)
            }
        }

    /**
     * An empty list runs no statements, but the transaction still begins and commits.
     */
    public override fun delete(entities: List<UserInfoEntity>) {
        // When a patch handles the call, nothing is deleted here and no transaction is opened.
        if (PatchProxy.proxy(arrayOf<Any?>(entities), this, changeQuickRedirect, false, 87098,
                arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported) {
            return
        }
        // Throws if the caller is inside a suspending transaction, because this blocking
        // transaction would run on a different connection path.
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // If any single delete throws, setTransactionSuccessful is skipped and endTransaction
            // rolls the whole batch back, so the list is removed all together or not at all.
            __deletionAdapterOfUserInfoEntity.handleMultiple(entities)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Returns one entity per cursor row in cursor order, and an empty list when the query yields
     * no rows.
     */
    public override fun queryRaw(): List<UserInfoEntity> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 87099,
                arrayOf<Class<*>>(), List::class.java)
        if (result.isSupported) {
            return result.result as List<UserInfoEntity>
        }
        val _sql: String = Util.d("")
        // The second argument is the bind-argument count, which is 0 because this query binds
        // nothing.
        val _statement: RoomSQLiteQuery = acquire(_sql, 0)
        __db.assertNotSuspendingTransaction()
        // Passes false for copying the cursor and null for a cancellation signal, so the query
        // cannot be cancelled from outside.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            // All column indexes are resolved once before the loop, and getColumnIndexOrThrow
            // throws if a named column is missing from the result, so a schema mismatch fails
            // before any row is read.
            val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfUrsId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfNick: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfIntro: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfNimAccid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfDeleteTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfIdentityAuthenticInfo: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfIdentityType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfGender: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfLocation: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfBirth: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfIsNew: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfLastLoginTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfState: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfFrame: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfMedal: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfSquareMedals: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfChatBubble: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfCooperatePartnerSquares: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            // The list is pre-sized to the row count so adding items does not trigger regrowth.
            val _result: MutableList<UserInfoEntity> = ArrayList<UserInfoEntity>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: UserInfoEntity
                _item = UserInfoEntity()
                // uid is read without a null check, unlike the nullable string columns below.
                val _tmpUid = _cursor.getString(_cursorIndexOfUid)
                _item.setUid(_tmpUid)
                // Each nullable string column is checked with isNull first, so a SQL NULL becomes
                // a Kotlin null rather than whatever getString would return.
                val _tmpUrsId: String?
                if (_cursor.isNull(_cursorIndexOfUrsId)) {
                    _tmpUrsId = null
                } else {
                    _tmpUrsId = _cursor.getString(_cursorIndexOfUrsId)
                }
                _item.setUrsId(_tmpUrsId)
                val _tmpNick: String?
                if (_cursor.isNull(_cursorIndexOfNick)) {
                    _tmpNick = null
                } else {
                    _tmpNick = _cursor.getString(_cursorIndexOfNick)
                }
                _item.setNick(_tmpNick)
                val _tmpIcon: String?
                if (_cursor.isNull(_cursorIndexOfIcon)) {
                    _tmpIcon = null
                } else {
                    _tmpIcon = _cursor.getString(_cursorIndexOfIcon)
                }
                _item.setIcon(_tmpIcon)
                val _tmpIntro: String?
                if (_cursor.isNull(_cursorIndexOfIntro)) {
                    _tmpIntro = null
                } else {
                    _tmpIntro = _cursor.getString(_cursorIndexOfIntro)
                }
                _item.setIntro(_tmpIntro)
                val _tmpNimAccid: String?
                if (_cursor.isNull(_cursorIndexOfNimAccid)) {
                    _tmpNimAccid = null
                } else {
                    _tmpNimAccid = _cursor.getString(_cursorIndexOfNimAccid)
                }
                _item.setNimAccid(_tmpNimAccid)
                // The Long and Int columns are read directly, without an isNull check.
                val _tmpCreateTime: Long
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime)
                _item.setCreateTime(_tmpCreateTime)
                val _tmpUpdateTime: Long
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                _item.setUpdateTime(_tmpUpdateTime)
                val _tmpDeleteTime: Long
                _tmpDeleteTime = _cursor.getLong(_cursorIndexOfDeleteTime)
                _item.setDeleteTime(_tmpDeleteTime)
                val _tmpIdentityAuthenticInfo: String?
                if (_cursor.isNull(_cursorIndexOfIdentityAuthenticInfo)) {
                    _tmpIdentityAuthenticInfo = null
                } else {
                    _tmpIdentityAuthenticInfo = _cursor.getString(_cursorIndexOfIdentityAuthenticInfo)
                }
                _item.setIdentityAuthenticInfo(_tmpIdentityAuthenticInfo)
                val _tmpIdentityType: String?
                if (_cursor.isNull(_cursorIndexOfIdentityType)) {
                    _tmpIdentityType = null
                } else {
                    _tmpIdentityType = _cursor.getString(_cursorIndexOfIdentityType)
                }
                _item.setIdentityType(_tmpIdentityType)
                val _tmpGender: Int
                _tmpGender = _cursor.getInt(_cursorIndexOfGender)
                _item.setGender(_tmpGender)
                val _tmpLocation: String?
                if (_cursor.isNull(_cursorIndexOfLocation)) {
                    _tmpLocation = null
                } else {
                    _tmpLocation = _cursor.getString(_cursorIndexOfLocation)
                }
                _item.setLocation(_tmpLocation)
                val _tmpBirth: String?
                if (_cursor.isNull(_cursorIndexOfBirth)) {
                    _tmpBirth = null
                } else {
                    _tmpBirth = _cursor.getString(_cursorIndexOfBirth)
                }
                _item.setBirth(_tmpBirth)
                // The column stores an integer, and any nonzero value maps to true: 1 or 2 gives
                // true, while 0 gives false.
                val _tmpIsNew: Boolean
                val _tmp: Int
                _tmp = _cursor.getInt(_cursorIndexOfIsNew)
                _tmpIsNew = _tmp != 0
                _item.setNew(_tmpIsNew)
                val _tmpLastLoginTime: Long
                _tmpLastLoginTime = _cursor.getLong(_cursorIndexOfLastLoginTime)
                _item.setLastLoginTime(_tmpLastLoginTime)
                val _tmpState: String?
                if (_cursor.isNull(_cursorIndexOfState)) {
                    _tmpState = null
                } else {
                    _tmpState = _cursor.getString(_cursorIndexOfState)
                }
                _item.setState(_tmpState)
                val _tmpFrame: String?
                if (_cursor.isNull(_cursorIndexOfFrame)) {
                    _tmpFrame = null
                } else {
                    _tmpFrame = _cursor.getString(_cursorIndexOfFrame)
                }
                _item.setFrame(_tmpFrame)
                val _tmpMedal: String?
                if (_cursor.isNull(_cursorIndexOfMedal)) {
                    _tmpMedal = null
                } else {
                    _tmpMedal = _cursor.getString(_cursorIndexOfMedal)
                }
                _item.setMedal(_tmpMedal)
                val _tmpSquareMedals: String?
                if (_cursor.isNull(_cursorIndexOfSquareMedals)) {
                    _tmpSquareMedals = null
                } else {
                    _tmpSquareMedals = _cursor.getString(_cursorIndexOfSquareMedals)
                }
                // The raw string, or null, is handed to str2list, and whatever it returns is
                // stored as the entity's list.
                _item.setSquareMedals(__stringListConverter.str2list(_tmpSquareMedals))
                val _tmpChatBubble: String?
                if (_cursor.isNull(_cursorIndexOfChatBubble)) {
                    _tmpChatBubble = null
                } else {
                    _tmpChatBubble = _cursor.getString(_cursorIndexOfChatBubble)
                }
                _item.setChatBubble(_tmpChatBubble)
                val _tmpCooperatePartnerSquares: String?
                if (_cursor.isNull(_cursorIndexOfCooperatePartnerSquares)) {
                    _tmpCooperatePartnerSquares = null
                } else {
                    _tmpCooperatePartnerSquares = _cursor.getString(_cursorIndexOfCooperatePartnerSquares)
                }
                _item.setCooperatePartnerSquares(__stringListConverter.str2list(_tmpCooperatePartnerSquares))
                _result.add(_item)
            }
            return _result
        } finally {
            // Runs on normal return and on exceptions alike; closing the cursor frees its window,
            // and release returns the statement to the shared pool, so neither may be used after
            // this point.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Builds the list from column 0 of each row, whatever that column is named, so the query's
     * first selected column must be the uid.
     */
    public override fun queryUids(): List<String> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 87100,
                arrayOf<Class<*>>(), List::class.java)
        if (result.isSupported) {
            return result.result as List<String>
        }
        val _sql: String
        _sql = Util.d("")
        val _statement: RoomSQLiteQuery
        _statement = acquire(_sql, 0)
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor
        _cursor = query(__db, _statement, false, null)
        try {
            val _result: MutableList<String>
            _result = ArrayList<String>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                // Read without an isNull check; the list is declared non-nullable String, so a
                // NULL in column 0 could break that contract.
                val _item = _cursor.getString(0)
                _result.add(_item)
            }
            return _result
        } finally {
            // Uses the same cleanup order as queryRaw: the cursor is closed before the statement
            // is released, on every exit path.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * The three redirect fields stay null unless a patch assigns them, and with null the proxy
     * calls report unsupported, so the original code runs.
     */
    companion object {
        // Robust hot-fix redirects, set when a patch is loaded
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Used only by the requiredConverters getter.
         */
        private var companionChangeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Used only by the deletion adapter's bind.
         */
        private var deletionAdapterChangeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Unpatched, this reports no required converters; StringListConverter is still created
         * directly in the constructor and does not depend on this list.
         */
        @JvmStatic
        public val requiredConverters: List<Class<*>>
            get() {
                val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this,
                        companionChangeQuickRedirect, false, 87104, arrayOf<Class<*>>(), List::class.java)
                if (result.isSupported) {
                    return result.result as List<Class<*>>
                }
                return emptyList()
            }
    }
}
