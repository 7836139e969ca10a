/*
 * Maps AppInfoEntity objects to and from rows of a Room-managed SQLite table, with batch insert,
 * delete-all, lookup by app key, a full snapshot list and an observable LiveData list. Writes go
 * through one EntityInsertionAdapter and one SharedSQLiteStatement, both built once in init and
 * reused. Reads use pooled RoomSQLiteQuery objects, resolve every column by name and copy each row
 * field by field into a fresh AppInfoEntity. The newAuthBindStyleConfig field is stored as a
 * string through a single converter instance shared by the write and read paths. Every public
 * method first asks PatchProxy.proxy and, when its result reports isSupported, returns that result
 * instead of running its own body.
 */
package com.netease.gl.service.base.db.dao

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.xcrash.Util
import java.util.concurrent.Callable

/**
 * Room-backed implementation of AppInfoDao over the given RoomDatabase. All SQL and column names
 * come from Util.d, so the bind positions in the insertion adapter and the column lookups in the
 * readers must stay in step with those texts.
 */
@Suppress("UNCHECKED_CAST")
class AppInfoDao_Impl(
    private val db: RoomDatabase
) : AppInfoDao {
    /**
     * One converter instance serves both directions: entityToString when binding column 19 on
     * insert, and stringToEntity when rebuilding newAuthBindStyleConfig from a row in every
     * reader.
     */
    private val newAuthBindStyleConfigTypeConverters: AppInfoEntity.NewAuthBindStyleConfig.NewAuthBindStyleConfigTypeConverters =
        AppInfoEntity.NewAuthBindStyleConfig.NewAuthBindStyleConfigTypeConverters()

    /**
     * Built once in init and reused for every insert call; it prepares its statement from
     * createQuery and fills it through bind for each entity.
     */
    private val insertionAdapterOfAppInfoEntity: EntityInsertionAdapter<AppInfoEntity>

    /**
     * Shared prepared statement for deleteAll; acquire/release lets repeated calls reuse one
     * compiled statement instead of compiling a new one each time.
     */
    private val preparedStmtOfDeleteAll: SharedSQLiteStatement

    /**
     * Both write helpers are assigned here rather than inline so they can capture db; they must
     * exist before any insert or deleteAll call.
     */
    init {
        this.insertionAdapterOfAppInfoEntity = object : EntityInsertionAdapter<AppInfoEntity>(db) {
            // Per-object redirect consulted by the PatchProxy checks inside this anonymous
            // adapter, separate from the companion's field used by the DAO methods.
            var changeQuickRedirect: ChangeQuickRedirect? = null

            // The returned SQL must declare exactly 19 placeholders in the order that bind fills
            // them below.
            public override fun createQuery(): String = Util.d("")

            // Fills placeholders 1 to 19 for one entity; the adapter calls this once per element
            // during insert. Nullable strings become SQL NULL rather than an empty string, and
            // booleans and ints are widened to long.
            public override fun bind(statement: SupportSQLiteStatement, value: AppInfoEntity) {
                // When the proxy reports isSupported, nothing is bound and the statement runs with
                // whatever the proxy left in place.
                if (PatchProxy.proxy(arrayOf(statement, value), this, changeQuickRedirect, false, 86047,
                        arrayOf(SupportSQLiteStatement::class.java, AppInfoEntity::class.java), Void.TYPE).isSupported) {
                    return
                }
                // appKey is bound without a null check, unlike the other text columns, which take
                // the bindNull branch when empty.
                statement.bindString(1, value.appKey)
                // Each nullable text field follows the same pattern: null goes to bindNull,
                // otherwise the value goes to bindString at the same position.
                if (value.icon == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, value.icon!!)
                }
                if (value.banner == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, value.banner!!)
                }
                if (value.appName == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, value.appName!!)
                }
                // flag is an Int widened to long; for example, a flag of 3 is stored as 3L.
                statement.bindLong(5, value.flag.toLong())
                statement.bindLong(6, value.createTime)
                statement.bindLong(7, value.updateTime)
                statement.bindLong(8, value.needAuth)
                statement.bindLong(9, value.deleteTime)
                if (value.configRaw == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindString(10, value.configRaw!!)
                }
                if (value.bindRoleConfigRaw == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindString(11, value.bindRoleConfigRaw!!)
                }
                if (value.registerRoleConfigRaw == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindString(12, value.registerRoleConfigRaw!!)
                }
                // The boolean is stored as 1L or 0L; the readers turn any non-zero integer back
                // into true, so a stored 2 would also read as true.
                statement.bindLong(13, if (value.enabledGameMap) 1L else 0L)
                if (value.starDarkIcon == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindString(14, value.starDarkIcon!!)
                }
                if (value.starBrightIcon == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindString(15, value.starBrightIcon!!)
                }
                if (value.noMarkIcon == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindString(16, value.noMarkIcon!!)
                }
                if (value.neteaseMarkIcon == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindString(17, value.neteaseMarkIcon!!)
                }
                statement.bindLong(18, value.multipleBind.toLong())
                // The converter's string result decides the branch: a null result stores SQL NULL
                // in column 19, and any other string is stored as it is.
                val tmp = value.newAuthBindStyleConfig
                val _tmp = newAuthBindStyleConfigTypeConverters.entityToString(tmp)
                if (_tmp == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindString(19, _tmp)
                }
            }
        }
        // Statement text for deleteAll; it takes no bound arguments, since deleteAll binds nothing
        // before executing it.
        this.preparedStmtOfDeleteAll = object : SharedSQLiteStatement(db) {
            public override fun createQuery(): String = Util.d("")
        }
    }

    /**
     * Inserts the whole list inside one transaction, so the batch lands as a unit: if any element
     * throws, setTransactionSuccessful is skipped and endTransaction rolls back every row of this
     * call. An empty list opens and commits a transaction that writes nothing.
     */
    public override fun insert(entities: List<AppInfoEntity>) {
        if (PatchProxy.proxy(arrayOf(entities), this, changeQuickRedirect, false, 86041,
                arrayOf(MutableList::class.java), Void.TYPE).isSupported) {
            return
        }
        // Room throws here if the caller is inside a suspending transaction, so this blocking
        // write must be called from plain blocking code.
        db.assertNotSuspendingTransaction()
        // begin, mark successful and end in finally is the required order; omitting
        // setTransactionSuccessful would roll back even a fully successful batch.
        db.beginTransaction()
        try {
            insertionAdapterOfAppInfoEntity.insert(entities)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Runs the shared delete statement once inside its own transaction; the count of affected rows
     * from executeUpdateDelete is discarded.
     */
    public override fun deleteAll() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 86042, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        db.assertNotSuspendingTransaction()
        // Acquiring before the transaction, and releasing in the outer finally, returns the shared
        // statement even when beginTransaction or the delete throws.
        val _stmt = preparedStmtOfDeleteAll.acquire()
        try {
            db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            // Must be the last step so a later deleteAll can reuse the same compiled statement.
            preparedStmtOfDeleteAll.release(_stmt)
        }
    }

    /**
     * Looks up a single entity by app key and returns the first matching row, or null when the
     * query yields no rows.
     */
    public override fun getAppInfoByAppkey(appKey: String?): AppInfoEntity? {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(appKey), this, changeQuickRedirect, false, 86043,
                arrayOf(String::class.java), AppInfoEntity::class.java)
        if (patchResult.isSupported) {
            return patchResult.result as AppInfoEntity?
        }

        val _sql = Util.d("")
        // The pooled query is sized for exactly one argument; release in the finally block returns
        // it to the pool.
        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        // A null key is bound as SQL NULL rather than rejected, so the result then depends on how
        // the query text compares against NULL.
        if (appKey == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, appKey)
        }
        db.assertNotSuspendingTransaction()
        // Runs synchronously on the calling thread with no cancellation signal; the cursor must be
        // closed by the finally block below.
        val _cursor = query(db, _statement, false, null)
        try {
            // Columns are located by name, so the mapping does not depend on the SELECT column
            // order, but getColumnIndexOrThrow throws if any name is absent from the result.
            val _cursorIndexOfAppKey = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfIcon = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfBanner = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfAppName = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfFlag = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfCreateTime = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfUpdateTime = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfNeedAuth = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfDeleteTime = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfConfigRaw = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfBindRoleConfigRaw = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfRegisterRoleConfigRaw = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfEnabledGameMap = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfStarDarkIcon = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfStarBrightIcon = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfNoMarkIcon = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfNeteaseMarkIcon = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfMultipleBind = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfNewAuthBindStyleConfig = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _result: AppInfoEntity?
            if (_cursor.moveToFirst()) {
                _result = AppInfoEntity()
                _result.appKey = _cursor.getString(_cursorIndexOfAppKey)
                _result.icon = if (_cursor.isNull(_cursorIndexOfIcon)) null else _cursor.getString(_cursorIndexOfIcon)
                _result.banner = if (_cursor.isNull(_cursorIndexOfBanner)) null else _cursor.getString(_cursorIndexOfBanner)
                _result.appName = if (_cursor.isNull(_cursorIndexOfAppName)) null else _cursor.getString(_cursorIndexOfAppName)
                _result.flag = _cursor.getInt(_cursorIndexOfFlag)
                _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime)
                _result.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                _result.needAuth = _cursor.getLong(_cursorIndexOfNeedAuth)
                _result.deleteTime = _cursor.getLong(_cursorIndexOfDeleteTime)
                _result.configRaw = if (_cursor.isNull(_cursorIndexOfConfigRaw)) null else _cursor.getString(_cursorIndexOfConfigRaw)
                _result.bindRoleConfigRaw = if (_cursor.isNull(_cursorIndexOfBindRoleConfigRaw)) null else _cursor.getString(_cursorIndexOfBindRoleConfigRaw)
                _result.registerRoleConfigRaw = if (_cursor.isNull(_cursorIndexOfRegisterRoleConfigRaw)) null else _cursor.getString(_cursorIndexOfRegisterRoleConfigRaw)
                // An integer column read as a boolean: 0 gives false and any other value gives
                // true.
                _result.enabledGameMap = _cursor.getInt(_cursorIndexOfEnabledGameMap) != 0
                if (_cursor.isNull(_cursorIndexOfStarDarkIcon)) {
                    _result.starDarkIcon = null
                } else {
                    _result.starDarkIcon = _cursor.getString(_cursorIndexOfStarDarkIcon)
                }
                if (_cursor.isNull(_cursorIndexOfStarBrightIcon)) {
                    _result.starBrightIcon = null
                } else {
                    _result.starBrightIcon = _cursor.getString(_cursorIndexOfStarBrightIcon)
                }
                if (_cursor.isNull(_cursorIndexOfNoMarkIcon)) {
                    _result.noMarkIcon = null
                } else {
                    _result.noMarkIcon = _cursor.getString(_cursorIndexOfNoMarkIcon)
                }
                if (_cursor.isNull(_cursorIndexOfNeteaseMarkIcon)) {
                    _result.neteaseMarkIcon = null
                } else {
                    _result.neteaseMarkIcon = _cursor.getString(_cursorIndexOfNeteaseMarkIcon)
                }
                _result.multipleBind = _cursor.getInt(_cursorIndexOfMultipleBind)
                // The stored string, or null for SQL NULL, is handed to the shared converter,
                // which rebuilds the configuration object for the entity.
                val _tmp: String?
                _tmp = if (_cursor.isNull(_cursorIndexOfNewAuthBindStyleConfig)) null else _cursor.getString(_cursorIndexOfNewAuthBindStyleConfig)
                _result.newAuthBindStyleConfig = newAuthBindStyleConfigTypeConverters.stringToEntity(_tmp)
            } else {
                // No rows means null, not an empty entity.
                _result = null
            }
            return _result
        } finally {
            // The cursor is closed before the statement goes back to the pool, and both happen
            // even when mapping throws, for example on a missing column.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Returns a LiveData that re-runs the full-table query whenever Room's invalidation tracker
     * reports a change to the named table while the LiveData is observed. The query itself runs in
     * the Callable, not on the calling thread.
     */
    public override fun getAllAppInfo(): LiveData<List<AppInfoEntity>> {
        val patchResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 86044, arrayOf(),
                LiveData::class.java)
        if (patchResult.isSupported) {
            return patchResult.result as LiveData<List<AppInfoEntity>>
        }

        val _sql = Util.d("")
        // This statement is acquired once and reused by every run of the Callable, which is why it
        // is not released in call.
        val _statement = RoomSQLiteQuery.acquire(_sql, 0)
        // The second argument, false, means the Callable is not wrapped in a transaction on each
        // run.
        return db.invalidationTracker.createLiveData(arrayOf(Util.d("")), false, object : Callable<List<AppInfoEntity>?> {
            var changeQuickRedirect: ChangeQuickRedirect? = null

            // Builds a new list on every invalidation, so observers receive a fresh list each time
            // rather than a mutated one.
            override fun call(): List<AppInfoEntity> {
                val callResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 86050, arrayOf(),
                        MutableList::class.java)
                if (callResult.isSupported) {
                    return callResult.result as List<AppInfoEntity>
                }

                // Unlike the blocking readers there is no assertNotSuspendingTransaction here,
                // because Room invokes this Callable on its own executor.
                val _cursor = query(db, _statement, false, null)
                try {
                    val _cursorIndexOfAppKey = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfIcon = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfBanner = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfAppName = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfFlag = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfCreateTime = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfUpdateTime = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfNeedAuth = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfDeleteTime = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfConfigRaw = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfBindRoleConfigRaw = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfRegisterRoleConfigRaw = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfEnabledGameMap = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfStarDarkIcon = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfStarBrightIcon = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfNoMarkIcon = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfNeteaseMarkIcon = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfMultipleBind = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfNewAuthBindStyleConfig = getColumnIndexOrThrow(_cursor,
                            Util.d(""))
                    // Presized to the cursor's row count; an empty table yields an empty list,
                    // never null.
                    val _result = ArrayList<AppInfoEntity>(_cursor.count)
                    // moveToNext starts before the first row, so every row, including the first,
                    // is mapped in order.
                    while (_cursor.moveToNext()) {
                        val _item: AppInfoEntity
                        _item = AppInfoEntity()
                        _item.appKey = _cursor.getString(_cursorIndexOfAppKey)
                        _item.icon = if (_cursor.isNull(_cursorIndexOfIcon)) null else _cursor.getString(_cursorIndexOfIcon)
                        _item.banner = if (_cursor.isNull(_cursorIndexOfBanner)) null else _cursor.getString(_cursorIndexOfBanner)
                        _item.appName = if (_cursor.isNull(_cursorIndexOfAppName)) null else _cursor.getString(_cursorIndexOfAppName)
                        _item.flag = _cursor.getInt(_cursorIndexOfFlag)
                        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime)
                        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                        _item.needAuth = _cursor.getLong(_cursorIndexOfNeedAuth)
                        _item.deleteTime = _cursor.getLong(_cursorIndexOfDeleteTime)
                        _item.configRaw = if (_cursor.isNull(_cursorIndexOfConfigRaw)) null else _cursor.getString(_cursorIndexOfConfigRaw)
                        _item.bindRoleConfigRaw = if (_cursor.isNull(_cursorIndexOfBindRoleConfigRaw)) null else _cursor.getString(_cursorIndexOfBindRoleConfigRaw)
                        _item.registerRoleConfigRaw = if (_cursor.isNull(_cursorIndexOfRegisterRoleConfigRaw)) null else _cursor.getString(_cursorIndexOfRegisterRoleConfigRaw)
                        _item.enabledGameMap = _cursor.getInt(_cursorIndexOfEnabledGameMap) != 0
                        if (_cursor.isNull(_cursorIndexOfStarDarkIcon)) {
                            _item.starDarkIcon = null
                        } else {
                            _item.starDarkIcon = _cursor.getString(_cursorIndexOfStarDarkIcon)
                        }
                        if (_cursor.isNull(_cursorIndexOfStarBrightIcon)) {
                            _item.starBrightIcon = null
                        } else {
                            _item.starBrightIcon = _cursor.getString(_cursorIndexOfStarBrightIcon)
                        }
                        if (_cursor.isNull(_cursorIndexOfNoMarkIcon)) {
                            _item.noMarkIcon = null
                        } else {
                            _item.noMarkIcon = _cursor.getString(_cursorIndexOfNoMarkIcon)
                        }
                        if (_cursor.isNull(_cursorIndexOfNeteaseMarkIcon)) {
                            _item.neteaseMarkIcon = null
                        } else {
                            _item.neteaseMarkIcon = _cursor.getString(_cursorIndexOfNeteaseMarkIcon)
                        }
                        _item.multipleBind = _cursor.getInt(_cursorIndexOfMultipleBind)
                        val _tmp: String?
                        _tmp = if (_cursor.isNull(_cursorIndexOfNewAuthBindStyleConfig)) null else _cursor.getString(_cursorIndexOfNewAuthBindStyleConfig)
                        _item.newAuthBindStyleConfig = newAuthBindStyleConfigTypeConverters.stringToEntity(_tmp)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // Only the cursor is closed; _statement stays alive for the next invalidation
                    // run and is released in finalize.
                    _cursor.close()
                }
            }

            // The query is released only when the LiveData source is collected.
            protected fun finalize() {
                // If the proxy reports isSupported, the pooled statement is not released here.
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 86051, arrayOf(),
                        Void.TYPE).isSupported) {
                    return
                }
                _statement.release()
            }
        })
    }

    /**
     * Blocking, one-shot version of getAllAppInfo: runs the same style of full-table read on the
     * calling thread and returns a plain list.
     */
    public override fun getAllAppInfoList(): List<AppInfoEntity> {
        val patchResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 86045, arrayOf(),
                MutableList::class.java)
        if (patchResult.isSupported) {
            return patchResult.result as List<AppInfoEntity>
        }

        val _sql = Util.d("")
        val _statement = RoomSQLiteQuery.acquire(_sql, 0)
        // Like the other blocking calls, this throws if used inside a suspending transaction.
        db.assertNotSuspendingTransaction()
        val _cursor = query(db, _statement, false, null)
        try {
            val _cursorIndexOfAppKey = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfIcon = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfBanner = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfAppName = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfFlag = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfCreateTime = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfUpdateTime = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfNeedAuth = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfDeleteTime = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfConfigRaw = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfBindRoleConfigRaw = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfRegisterRoleConfigRaw = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfEnabledGameMap = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfStarDarkIcon = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfStarBrightIcon = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfNoMarkIcon = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfNeteaseMarkIcon = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfMultipleBind = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfNewAuthBindStyleConfig = getColumnIndexOrThrow(_cursor, Util.d(""))
            // Presized to the cursor's row count; an empty table returns an empty list.
            val _result = ArrayList<AppInfoEntity>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: AppInfoEntity
                _item = AppInfoEntity()
                _item.appKey = _cursor.getString(_cursorIndexOfAppKey)
                _item.icon = if (_cursor.isNull(_cursorIndexOfIcon)) null else _cursor.getString(_cursorIndexOfIcon)
                _item.banner = if (_cursor.isNull(_cursorIndexOfBanner)) null else _cursor.getString(_cursorIndexOfBanner)
                _item.appName = if (_cursor.isNull(_cursorIndexOfAppName)) null else _cursor.getString(_cursorIndexOfAppName)
                _item.flag = _cursor.getInt(_cursorIndexOfFlag)
                _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime)
                _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                _item.needAuth = _cursor.getLong(_cursorIndexOfNeedAuth)
                _item.deleteTime = _cursor.getLong(_cursorIndexOfDeleteTime)
                _item.configRaw = if (_cursor.isNull(_cursorIndexOfConfigRaw)) null else _cursor.getString(_cursorIndexOfConfigRaw)
                _item.bindRoleConfigRaw = if (_cursor.isNull(_cursorIndexOfBindRoleConfigRaw)) null else _cursor.getString(_cursorIndexOfBindRoleConfigRaw)
                _item.registerRoleConfigRaw = if (_cursor.isNull(_cursorIndexOfRegisterRoleConfigRaw)) null else _cursor.getString(_cursorIndexOfRegisterRoleConfigRaw)
                _item.enabledGameMap = _cursor.getInt(_cursorIndexOfEnabledGameMap) != 0
                if (_cursor.isNull(_cursorIndexOfStarDarkIcon)) {
                    _item.starDarkIcon = null
                } else {
                    _item.starDarkIcon = _cursor.getString(_cursorIndexOfStarDarkIcon)
                }
                if (_cursor.isNull(_cursorIndexOfStarBrightIcon)) {
                    _item.starBrightIcon = null
                } else {
                    _item.starBrightIcon = _cursor.getString(_cursorIndexOfStarBrightIcon)
                }
                if (_cursor.isNull(_cursorIndexOfNoMarkIcon)) {
                    _item.noMarkIcon = null
                } else {
                    _item.noMarkIcon = _cursor.getString(_cursorIndexOfNoMarkIcon)
                }
                if (_cursor.isNull(_cursorIndexOfNeteaseMarkIcon)) {
                    _item.neteaseMarkIcon = null
                } else {
                    _item.neteaseMarkIcon = _cursor.getString(_cursorIndexOfNeteaseMarkIcon)
                }
                _item.multipleBind = _cursor.getInt(_cursorIndexOfMultipleBind)
                val _tmp: String?
                _tmp = if (_cursor.isNull(_cursorIndexOfNewAuthBindStyleConfig)) null else _cursor.getString(_cursorIndexOfNewAuthBindStyleConfig)
                _item.newAuthBindStyleConfig = newAuthBindStyleConfigTypeConverters.stringToEntity(_tmp)
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            // The statement is released right away here, unlike the LiveData variant, because the
            // query runs only once.
            _statement.release()
        }
    }

    /**
     * The companion's changeQuickRedirect is the one read by the DAO's own methods and by
     * getRequiredConverters, while each anonymous adapter or Callable has its own field.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Lists converter classes that Room must supply to this DAO from outside.
         */
        @JvmStatic
        public fun getRequiredConverters(): List<Class<*>> {
            val patchResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 86049, arrayOf(),
                    MutableList::class.java)
            if (patchResult.isSupported) {
                return patchResult.result as List<Class<*>>
            }

            // An empty list tells Room that nothing external is needed;
            // newAuthBindStyleConfigTypeConverters is built directly by this class.
            return emptyList()
        }
    }
}
