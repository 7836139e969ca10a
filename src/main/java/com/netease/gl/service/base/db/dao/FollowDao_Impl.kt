/*
 * Implements the follow DAO on top of a Room database. Two insertion adapters write
 * AppFollowEntity and FollowEntity rows by binding fields to numbered placeholders, and the insert
 * methods run them inside a transaction. The query methods bind their arguments into a pooled
 * RoomSQLiteQuery, walk the cursor, and map rows back to FollowEntity objects or to a count. Each
 * DAO method and each adapter's bind first asks PatchProxy whether a patch handles the call; if it
 * does, the patch's result is used and the database is never touched. All SQL text and column
 * names come from Util.d, so the binding order in each method must match that text.
 */
package com.netease.gl.service.base.db.dao

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.service.base.db.entity.AppFollowEntity
import com.netease.gl.serviceuser.db.entity.FollowEntity
import com.netease.xcrash.Util
import java.util.ArrayList

/**
 * __db is shared by every method, and the adapters built in init are tied to it and reused across
 * calls.
 */
class FollowDao_Impl(
    private val __db: RoomDatabase
) : FollowDao {
    /**
     * Writes AppFollowEntity rows, binding five values per entity.
     */
    private val __insertionAdapterOfAppFollowEntity: EntityInsertionAdapter<AppFollowEntity>
    /**
     * Writes FollowEntity rows, binding eight values per entity, two of which may be NULL.
     */
    private val __insertionAdapterOfFollowEntity: EntityInsertionAdapter<FollowEntity>
    init {
        this.__insertionAdapterOfAppFollowEntity = object : EntityInsertionAdapter<AppFollowEntity>(__db) {
            public override fun createQuery(): String {
                // Supplies the insert statement text, whose placeholders must line up with the
                // five indexes bound in bind below.
                return Util.d("")
            }

            public override fun bind(statement: SupportSQLiteStatement, entity: AppFollowEntity) {
                // When a patch claims this bind, the field binding below is skipped and the
                // statement is left as the patch set it.
                if (PatchProxy.proxy(
                        arrayOf<Any?>(statement, entity),
                        this,
                        changeQuickRedirect,
                        false,
                        86451,
                        arrayOf<Class<*>>(SupportSQLiteStatement::class.java,
                            AppFollowEntity::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                // Indexes start at 1: uid, app key, flag, create time and update time fill
                // placeholders 1 through 5 in that order.
                statement.bindString(1, entity.getUid())
                statement.bindString(2, entity.getAppKey())
                statement.bindLong(3, entity.getFlag())
                statement.bindLong(4, entity.getCreateTime())
                statement.bindLong(5, entity.getUpdateTime())
            }
        }
        this.__insertionAdapterOfFollowEntity = object : EntityInsertionAdapter<FollowEntity>(__db) {
            public override fun createQuery(): String {
                // Statement text for FollowEntity, which must carry eight placeholders in the
                // order bound below.
                return Util.d("")
            }

            public override fun bind(statement: SupportSQLiteStatement, entity: FollowEntity) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(statement, entity),
                        this,
                        changeQuickRedirect,
                        false,
                        86453,
                        arrayOf<Class<*>>(SupportSQLiteStatement::class.java,
                            FollowEntity::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                statement.bindString(1, entity.getUid())
                statement.bindString(2, entity.getFid())
                // Alias and source are nullable, so a missing value is bound as SQL NULL instead
                // of calling bindString with null.
                if (entity.getAlias() == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, entity.getAlias()!!)
                }
                if (entity.getSource() == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, entity.getSource()!!)
                }
                statement.bindLong(5, entity.getFlag())
                statement.bindLong(6, entity.getCreateTime())
                statement.bindLong(7, entity.getUpdateTime())
                // The boolean is stored as an integer, true as 1 and false as 0, which matches the
                // non-zero test used when the row is read back.
                val _tmp: Int = if (entity.isEachFollow()) 1 else 0
                statement.bindLong(8, _tmp.toLong())
            }
        }
    }

    /**
     * Inserts the whole list in one transaction, so either every row is written or, if an
     * exception is thrown, none are.
     */
    public override fun insertAppFollows(appFollows: List<AppFollowEntity>) {
        if (PatchProxy.proxy(
                arrayOf<Any>(appFollows),
                this,
                changeQuickRedirect,
                false,
                86443,
                arrayOf<Class<*>>(List::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Fails fast when called from inside a suspending transaction, because this method opens
        // its own blocking transaction.
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfAppFollowEntity.insert(appFollows)
            // The transaction is marked successful only after insert returns; if insert throws,
            // the endTransaction call in finally rolls the batch back.
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Single-entity overload with the same transaction wrapping as the list version.
     */
    public override fun insertFollows(follow: FollowEntity) {
        if (PatchProxy.proxy(
                arrayOf<Any>(follow),
                this,
                changeQuickRedirect,
                false,
                86445,
                arrayOf<Class<*>>(FollowEntity::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfFollowEntity.insert(follow)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Batch overload where the adapter binds and executes once per element inside a single
     * transaction, so an empty list commits without writing anything.
     */
    public override fun insertFollows(follows: List<FollowEntity>) {
        if (PatchProxy.proxy(
                arrayOf<Any>(follows),
                this,
                changeQuickRedirect,
                false,
                86444,
                arrayOf<Class<*>>(List::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfFollowEntity.insert(follows)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Returns the first column of the first row as an Int, or 0 when the query yields no rows.
     */
    public override fun queryEachFollowCount(uid: String?): Int {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(uid),
            this,
            changeQuickRedirect,
            false,
            86449,
            arrayOf<Class<*>>(String::class.java),
            Integer.TYPE
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        val _sql: String = Util.d("")
        // Takes a pooled query object sized for one argument, which must be released in finally so
        // the pool can reuse it.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        // A null uid is bound as SQL NULL rather than rejected.
        if (uid == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, uid)
        }
        __db.assertNotSuspendingTransaction()
        // The false argument means the cursor is not copied into memory first, and null means no
        // cancellation signal is attached.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            val result: Int
            // If the first row's first column holds 7, result is 7; an empty cursor makes
            // moveToFirst return false, so result is 0.
            if (_cursor.moveToFirst()) {
                val _tmp: Int
                _tmp = _cursor.getInt(0)
                result = _tmp
            } else {
                result = 0
            }
            return result
        } finally {
            // The cursor is closed before the statement goes back to the pool, on both the normal
            // return path and the exception path.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Looks up one follow row by uid, fid and flag, returning null when no row matches and only
     * the first row when several do.
     */
    public override fun queryFollow(
        uid: String?,
        fid: String?,
        flag: Long
    ): FollowEntity? {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(uid, fid, flag),
            this,
            changeQuickRedirect,
            false,
            86446,
            arrayOf<Class<*>>(String::class.java, String::class.java, java.lang.Long.TYPE),
            FollowEntity::class.java
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as FollowEntity?
        }
        val _sql: String = Util.d("")
        // Sized for three arguments, bound as uid, fid and flag at indexes 1 to 3.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 3)
        var _argIndex: Int = 1
        if (uid == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, uid)
        }
        _argIndex = 2
        if (fid == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, fid)
        }
        _argIndex = 3
        _statement.bindLong(_argIndex, flag)
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            // Column positions are resolved by name once per query, and a missing column throws
            // IllegalArgumentException before any row is read.
            val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfFid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfAlias: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfSource: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfFlag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfIsEachFollow: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _result: FollowEntity?
            if (_cursor.moveToFirst()) {
                // The entity is built only when the cursor has a first row, and any further rows
                // are ignored.
                _result = FollowEntity()
                val _tmpUid: String
                _tmpUid = _cursor.getString(_cursorIndexOfUid)
                _result.setUid(_tmpUid)
                val _tmpFid: String
                _tmpFid = _cursor.getString(_cursorIndexOfFid)
                _result.setFid(_tmpFid)
                // Nullable columns are checked with isNull first and mapped to a Kotlin null.
                val _tmpAlias: String?
                if (_cursor.isNull(_cursorIndexOfAlias)) {
                    _tmpAlias = null
                } else {
                    _tmpAlias = _cursor.getString(_cursorIndexOfAlias)
                }
                _result.setAlias(_tmpAlias)
                val _tmpSource: String?
                if (_cursor.isNull(_cursorIndexOfSource)) {
                    _tmpSource = null
                } else {
                    _tmpSource = _cursor.getString(_cursorIndexOfSource)
                }
                _result.setSource(_tmpSource)
                val _tmpFlag: Long
                _tmpFlag = _cursor.getLong(_cursorIndexOfFlag)
                _result.setFlag(_tmpFlag)
                val _tmpCreateTime: Long
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime)
                _result.setCreateTime(_tmpCreateTime)
                val _tmpUpdateTime: Long
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                _result.setUpdateTime(_tmpUpdateTime)
                val _tmpIsEachFollow: Int
                _tmpIsEachFollow = _cursor.getInt(_cursorIndexOfIsEachFollow)
                // Any non-zero integer reads as true, so 1 and 2 both set eachFollow; only 0 gives
                // false.
                _result.setEachFollow(_tmpIsEachFollow != 0)
            } else {
                _result = null
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Returns every row matching uid and flag, in cursor order; an empty result gives an empty
     * list, never null.
     */
    public override fun queryFollow(uid: String?, flag: Long): List<FollowEntity> {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(uid, flag),
            this,
            changeQuickRedirect,
            false,
            86447,
            arrayOf<Class<*>>(String::class.java, java.lang.Long.TYPE),
            List::class.java
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as List<FollowEntity>
        }
        val _sql: String = Util.d("")
        // Sized for two arguments: uid at index 1 and flag at index 2.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        var _argIndex: Int = 1
        if (uid == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, uid)
        }
        _argIndex = 2
        _statement.bindLong(_argIndex, flag)
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfFid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfAlias: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfSource: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfFlag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfIsEachFollow: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            // Capacity is preset to the cursor's row count, so a 12-row result allocates room for
            // 12 items up front.
            val _result: MutableList<FollowEntity> = ArrayList<FollowEntity>(_cursor.getCount())
            // The cursor starts before the first row, so moveToNext visits each row exactly once
            // and stops after the last.
            while (_cursor.moveToNext()) {
                val _item: FollowEntity
                _item = FollowEntity()
                val _tmpUid: String
                _tmpUid = _cursor.getString(_cursorIndexOfUid)
                _item.setUid(_tmpUid)
                val _tmpFid: String
                _tmpFid = _cursor.getString(_cursorIndexOfFid)
                _item.setFid(_tmpFid)
                val _tmpAlias: String?
                if (_cursor.isNull(_cursorIndexOfAlias)) {
                    _tmpAlias = null
                } else {
                    _tmpAlias = _cursor.getString(_cursorIndexOfAlias)
                }
                _item.setAlias(_tmpAlias)
                val _tmpSource: String?
                if (_cursor.isNull(_cursorIndexOfSource)) {
                    _tmpSource = null
                } else {
                    _tmpSource = _cursor.getString(_cursorIndexOfSource)
                }
                _item.setSource(_tmpSource)
                val _tmpFlag: Long
                _tmpFlag = _cursor.getLong(_cursorIndexOfFlag)
                _item.setFlag(_tmpFlag)
                val _tmpCreateTime: Long
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime)
                _item.setCreateTime(_tmpCreateTime)
                val _tmpUpdateTime: Long
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                _item.setUpdateTime(_tmpUpdateTime)
                val _tmpIsEachFollow: Int
                _tmpIsEachFollow = _cursor.getInt(_cursorIndexOfIsEachFollow)
                _item.setEachFollow(_tmpIsEachFollow != 0)
                // Each row gets a fresh FollowEntity, so no object in the list is shared with
                // another.
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Follows the same count pattern as queryEachFollowCount, but with uid and flag as its two
     * arguments; it returns 0 when the cursor is empty.
     */
    public override fun queryFollowCount(uid: String?, flag: Long): Int {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(uid, flag),
            this,
            changeQuickRedirect,
            false,
            86448,
            arrayOf<Class<*>>(String::class.java, java.lang.Long.TYPE),
            Integer.TYPE
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        val _sql: String = Util.d("")
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        var _argIndex: Int = 1
        if (uid == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, uid)
        }
        _argIndex = 2
        _statement.bindLong(_argIndex, flag)
        __db.assertNotSuspendingTransaction()
        // No transaction is opened here, since only a single read statement runs.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            val result: Int
            if (_cursor.moveToFirst()) {
                val _tmp: Int
                _tmp = _cursor.getInt(0)
                result = _tmp
            } else {
                result = 0
            }
            return result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * changeQuickRedirect is the hook consulted by every PatchProxy call in this class; it lives
     * in the companion object, so setting it affects all instances.
     */
    public companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Returns an empty list unless a patch supplies one.
         */
        @JvmStatic
        public fun getRequiredConverters(): List<Class<*>> {
            val proxyResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                86455,
                arrayOf<Class<*>>(),
                List::class.java
            )
            return if (proxyResult.isSupported) proxyResult.result as List<Class<*>> else emptyList()
        }
    }
}
