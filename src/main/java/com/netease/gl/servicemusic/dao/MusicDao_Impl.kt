/*
 * Stores MusicEntity rows through Room and reads them back. Insert writes eighteen entity fields
 * into a prepared statement inside its own transaction. Four queries map each cursor row back into
 * a MusicEntity. Two queries return LiveData that Room's invalidation tracker recomputes when a
 * watched table changes; the other two block the calling thread and free their statement at once.
 * Before doing its own work, every method asks PatchProxy whether the shared changeQuickRedirect
 * supports the call and, if it does, returns that result instead. A single StringListConverter
 * turns the categories list into one string on write and back into a list on read.
 */
package com.netease.gl.servicemusic.dao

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
import com.netease.gl.servicemusic.bean.MusicEntity
import com.netease.gl.serviceuser.db.convert.StringListConverter
import com.netease.xcrash.Util
import java.util.concurrent.Callable

/**
 * Implements MusicDao over the RoomDatabase given to the constructor. The only state is three
 * final fields that every call shares, so calls do not depend on one another's order.
 */
class MusicDao_Impl : MusicDao {
    /**
     * Every statement and cursor here is opened against this database. It also supplies the
     * transaction calls and the invalidation tracker used by the LiveData queries.
     */
    private val __db: RoomDatabase

    /**
     * Built once in the constructor. Room's insertion adapter reuses one compiled statement when
     * it is free and calls bind below for each entity passed to insert.
     */
    private val __insertionAdapterOfMusicEntity: EntityInsertionAdapter<MusicEntity>

    /**
     * One converter instance serves both directions: list2Str when binding categories and str2list
     * when reading them. Written and read values therefore go through the same pair of
     * conversions.
     */
    private val __stringListConverter: StringListConverter

    /**
     * bind reads __stringListConverter from this instance at insert time, not when the adapter is
     * built. Since the field is assigned here, it is set before any insert can happen.
     */
    constructor(__db: RoomDatabase) {
        this.__db = __db
        this.__stringListConverter = StringListConverter()
        this.__insertionAdapterOfMusicEntity = object : EntityInsertionAdapter<MusicEntity>(__db) {
            // The placeholders in the SQL returned here must line up, by position, with indices 1
            // to 18 filled in bind. Changing either side alone would shift every value into the
            // wrong column.
            override fun createQuery(): String {
                return Util.d("")
            }

            // Fills parameters by 1-based index in a fixed order. Nullable text fields become SQL
            // NULL when absent, the four timestamps go in as longs, status is widened to Long and
            // the Boolean flag becomes 1 or 0. For example, cover null, status 3 and
            // videoEditMusic true bind NULL at 2, 3 at 14 and 1 at 18.
            override fun bind(statement: SupportSQLiteStatement, entity: MusicEntity) {
                // If the installed redirect reports it supports this call, bind returns here. None
                // of the parameters below are set by this code in that case.
                if (PatchProxy.proxy(arrayOf<Any>(statement, entity), this,
                        MusicDao_Impl.changeQuickRedirect, false, 116728,
                        arrayOf<Class<*>>(SupportSQLiteStatement::class.java, MusicEntity::class.java),
                        Void.TYPE).isSupported) {
                    return
                }
                // id has no null branch, unlike the optional text columns after it, so it is
                // always written with bindString.
                statement.bindString(1, entity.id)
                // Each nullable text column follows this pattern: bindNull when the property is
                // null, otherwise bindString with the checked value. The !! only repeats the check
                // made just above.
                if (entity.cover == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, entity.cover!!)
                }
                if (entity.duration == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, entity.duration!!)
                }
                if (entity.singer == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, entity.singer!!)
                }
                if (entity.name == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, entity.name!!)
                }
                if (entity.url == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, entity.url!!)
                }
                // Indices 7 to 10 take deleteTime, createTime, updateTime and insertSqlTime in
                // that order. These are primitive longs, so they need no null handling.
                statement.bindLong(7, entity.deleteTime)
                statement.bindLong(8, entity.createTime)
                statement.bindLong(9, entity.updateTime)
                statement.bindLong(10, entity.insertSqlTime)
                if (entity.md5 == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindString(11, entity.md5!!)
                }
                if (entity.filePath == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindString(12, entity.filePath!!)
                }
                if (entity.desc == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindString(13, entity.desc!!)
                }
                // status is an Int, widened with toLong because the statement binds integers only
                // as Long.
                statement.bindLong(14, entity.status.toLong())
                if (entity.content == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindString(15, entity.content!!)
                }
                if (entity.usageTimes == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindString(16, entity.usageTimes!!)
                }
                // The list is flattened to one string by the shared converter. Whatever the
                // converter yields is stored, and a null result goes in as NULL rather than as
                // text.
                val _tmp: String? = __stringListConverter.list2Str(entity.categories)
                if (_tmp == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindString(17, _tmp)
                }
                // The flag is stored as an integer, true as 1 and false as 0. Every reader in this
                // class turns it back with a non-zero test.
                statement.bindLong(18, (if (entity.videoEditMusic) 1 else 0).toLong())
            }
        }
    }

    /**
     * Inserts one entity inside its own transaction. setTransactionSuccessful is reached only when
     * the adapter's insert returns normally, so a throwing insert is rolled back and its exception
     * reaches the caller.
     */
    override fun insert(entities: MusicEntity): Unit {
        if (PatchProxy.proxy(arrayOf<Any>(entities), this,
                MusicDao_Impl.changeQuickRedirect, false, 116722,
                arrayOf<Class<*>>(MusicEntity::class.java),
                Void.TYPE).isSupported) {
            return
        }
        // Room rejects this blocking call when it is made inside a suspending coroutine
        // transaction, before any transaction is opened here.
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // Acquires the adapter's statement, runs bind for this entity, executes it and hands
            // the statement back to the adapter.
            __insertionAdapterOfMusicEntity.insert(entities)
            __db.setTransactionSuccessful()
        } finally {
            // Runs whether or not insert threw. Without the success mark, ending the transaction
            // discards the write.
            __db.endTransaction()
        }
    }

    /**
     * Returns LiveData whose callable runs on Room's query executor while the LiveData is active,
     * and again after each invalidation of the tracked table. The unchecked cast exists because a
     * redirect's result arrives as an untyped value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun queryHistoryMusicLimit(): LiveData<List<MusicEntity>> {
        // When the redirect supports this call, the LiveData it produced is returned and no
        // statement is acquired.
        val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, MusicDao_Impl.changeQuickRedirect,
                false, 116723, arrayOf<Class<*>>(), LiveData::class.java)
        if (_proxyResult.isSupported) {
            return (_proxyResult.result as
                    LiveData<List<MusicEntity>>)
        }
        // Acquired once with zero arguments and shared by every recomputation of the returned
        // LiveData. For that reason it is released in finalize, not after each run.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""),
                0)
        // The table-name array tells the invalidation tracker which changes trigger a new run.
        // false means the callable is not wrapped in a transaction.
        return __db.invalidationTracker.createLiveData(arrayOf(Util.d("")), false,
                object : Callable<List<MusicEntity>?> {
                    // Builds a fresh list on each run, so observers receive a new list object
                    // whenever the table changes.
                    override fun call(): List<MusicEntity> {
                        // The callable checks the same shared redirect with its own number. A
                        // supported result replaces the list this run would build.
                        val _dispatchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this,
                                MusicDao_Impl.changeQuickRedirect, false,
                                116731, arrayOf<Class<*>>(),
                                MutableList::class.java)
                        if (_dispatchResult.isSupported) {
                            return (_dispatchResult.result
                                    as MutableList<MusicEntity>)
                        }
                        // The cursor is read directly from the query, without copying it first,
                        // and with no cancellation signal.
                        val _cursor: Cursor = query(__db, _statement, false, null)
                        try {
                            // Column positions are resolved by name on each run.
                            // getColumnIndexOrThrow throws if a name is missing from the result,
                            // which ends the run before any row is mapped.
                            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor,
                                    Util.d(""))
                            val _cursorIndexOfCover: Int = getColumnIndexOrThrow(_cursor,
                                    Util.d(""))
                            val _cursorIndexOfDuration: Int = getColumnIndexOrThrow(_cursor,
                                    Util.d(""))
                            val _cursorIndexOfSinger: Int = getColumnIndexOrThrow(_cursor,
                                    Util.d(""))
                            val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor,
                                    Util.d(""))
                            val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_cursor,
                                    Util.d(""))
                            val _cursorIndexOfDeleteTime: Int = getColumnIndexOrThrow(_cursor,
                                    Util.d(""))
                            val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor,
                                    Util.d(""))
                            val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor,
                                    Util.d(""))
                            val _cursorIndexOfInsertSqlTime: Int = getColumnIndexOrThrow(_cursor,
                                    Util.d(""))
                            val _cursorIndexOfMd5: Int = getColumnIndexOrThrow(_cursor,
                                    Util.d(""))
                            val _cursorIndexOfFilePath: Int = getColumnIndexOrThrow(_cursor,
                                    Util.d(""))
                            val _cursorIndexOfDesc: Int = getColumnIndexOrThrow(_cursor,
                                    Util.d(""))
                            val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor,
                                    Util.d(""))
                            val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor,
                                    Util.d(""))
                            val _cursorIndexOfUsageTimes: Int = getColumnIndexOrThrow(_cursor,
                                    Util.d(""))
                            val _cursorIndexOfCategories: Int = getColumnIndexOrThrow(_cursor,
                                    Util.d(""))
                            val _cursorIndexOfVideoEditMusic: Int = getColumnIndexOrThrow(_cursor,
                                    Util.d(""))
                            // The initial capacity equals the row count, so adding rows never
                            // grows the list. An empty result yields an empty list, never null.
                            val _result: MutableList<MusicEntity> = ArrayList<MusicEntity>(_cursor.getCount())
                            while (_cursor.moveToNext()) {
                                val _item: MusicEntity
                                // These four values are read first because they feed the
                                // constructor. The other columns are assigned as properties after
                                // the object exists.
                                val _tmpCover: String?
                                if (_cursor.isNull(_cursorIndexOfCover)) {
                                    _tmpCover = null
                                } else {
                                    _tmpCover = _cursor.getString(_cursorIndexOfCover)
                                }
                                val _tmpName: String?
                                if (_cursor.isNull(_cursorIndexOfName)) {
                                    _tmpName = null
                                } else {
                                    _tmpName = _cursor.getString(_cursorIndexOfName)
                                }
                                val _tmpDesc: String?
                                if (_cursor.isNull(_cursorIndexOfDesc)) {
                                    _tmpDesc = null
                                } else {
                                    _tmpDesc = _cursor.getString(_cursorIndexOfDesc)
                                }
                                val _tmpFilePath: String?
                                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                                    _tmpFilePath = null
                                } else {
                                    _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath)
                                }
                                // Constructor order is filePath, cover, name, desc. All four are
                                // String?, so swapping them would compile and silently store
                                // values in the wrong fields.
                                _item = MusicEntity(_tmpFilePath, _tmpCover, _tmpName, _tmpDesc)
                                val _tmpId: String
                                // Read without an isNull check, matching insert, which always
                                // binds id as a string.
                                _tmpId = _cursor.getString(_cursorIndexOfId)
                                _item.id = _tmpId
                                val _tmpDuration: String?
                                if (_cursor.isNull(_cursorIndexOfDuration)) {
                                    _tmpDuration = null
                                } else {
                                    _tmpDuration = _cursor.getString(_cursorIndexOfDuration)
                                }
                                _item.duration = _tmpDuration
                                val _tmpSinger: String?
                                if (_cursor.isNull(_cursorIndexOfSinger)) {
                                    _tmpSinger = null
                                } else {
                                    _tmpSinger = _cursor.getString(_cursorIndexOfSinger)
                                }
                                _item.singer = _tmpSinger
                                val _tmpUrl: String?
                                if (_cursor.isNull(_cursorIndexOfUrl)) {
                                    _tmpUrl = null
                                } else {
                                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl)
                                }
                                _item.url = _tmpUrl
                                val _tmpDeleteTime: Long
                                // The numeric columns are read directly; for a NULL value,
                                // Android's SQLite cursor returns 0 from getLong and getInt.
                                _tmpDeleteTime = _cursor.getLong(_cursorIndexOfDeleteTime)
                                _item.deleteTime = _tmpDeleteTime
                                val _tmpCreateTime: Long
                                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime)
                                _item.createTime = _tmpCreateTime
                                val _tmpUpdateTime: Long
                                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                                _item.updateTime = _tmpUpdateTime
                                val _tmpInsertSqlTime: Long
                                _tmpInsertSqlTime = _cursor.getLong(_cursorIndexOfInsertSqlTime)
                                _item.insertSqlTime = _tmpInsertSqlTime
                                val _tmpMd5: String?
                                if (_cursor.isNull(_cursorIndexOfMd5)) {
                                    _tmpMd5 = null
                                } else {
                                    _tmpMd5 = _cursor.getString(_cursorIndexOfMd5)
                                }
                                _item.md5 = _tmpMd5
                                val _tmpStatus: Int
                                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
                                _item.status = _tmpStatus
                                val _tmpContent: String?
                                if (_cursor.isNull(_cursorIndexOfContent)) {
                                    _tmpContent = null
                                } else {
                                    _tmpContent = _cursor.getString(_cursorIndexOfContent)
                                }
                                _item.content = _tmpContent
                                val _tmpUsageTimes: String?
                                if (_cursor.isNull(_cursorIndexOfUsageTimes)) {
                                    _tmpUsageTimes = null
                                } else {
                                    _tmpUsageTimes = _cursor.getString(_cursorIndexOfUsageTimes)
                                }
                                _item.usageTimes = _tmpUsageTimes
                                val _tmp: String?
                                if (_cursor.isNull(_cursorIndexOfCategories)) {
                                    _tmp = null
                                } else {
                                    _tmp = _cursor.getString(_cursorIndexOfCategories)
                                }
                                // str2list receives null when the column is NULL. Whatever it
                                // returns is assigned to categories as it is.
                                val _tmpCategories = __stringListConverter.str2list(_tmp)
                                _item.categories = _tmpCategories
                                val _tmpVideoEditMusic: Boolean
                                val _tmp_1: Int
                                _tmp_1 = _cursor.getInt(_cursorIndexOfVideoEditMusic)
                                // Any non-zero integer reads as true: 1 gives true, 0 gives false,
                                // and 2 would also give true.
                                _tmpVideoEditMusic = _tmp_1 != 0
                                _item.videoEditMusic = _tmpVideoEditMusic
                                _result.add(_item)
                            }
                            return _result
                        } finally {
                            // The cursor is closed on every run, even when mapping throws. The
                            // statement stays open for later runs.
                            _cursor.close()
                        }
                    }

                    // Frees the shared statement back to Room's query pool only when this callable
                    // is garbage collected. Until then the LiveData may call call() again at any
                    // time.
                    protected fun finalize() {
                        // A supported redirect takes over here as well, and the statement is then
                        // not released by this code.
                        if (PatchProxy.proxy(arrayOf<Any>(), this,
                                MusicDao_Impl.changeQuickRedirect, false,
                                116732, arrayOf<Class<*>>(),
                                Void.TYPE).isSupported) {
                            return
                        }
                        _statement.release()
                    }
                })
    }

    /**
     * Blocking lookup of one entity. A null id is bound as SQL NULL; when several rows match, only
     * the first is mapped, and no row at all gives null.
     */
    override fun queryMusicEntityById(id: String?): MusicEntity? {
        // id is passed in an Any? array because it may be null. The declared parameter type is
        // still String.
        val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(id), this,
                MusicDao_Impl.changeQuickRedirect, false, 116726,
                arrayOf<Class<*>>(String::class.java),
                MusicEntity::class.java)
        if (_proxyResult.isSupported) {
            return (_proxyResult.result as MusicEntity?)
        }
        // One argument slot. This statement is used exactly once, so it is released in the finally
        // block below rather than kept alive.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""),
                1)
        // A null id binds SQL NULL, not an empty string.
        if (id == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, id)
        }
        // Same guard as insert: this blocking read must not run inside a suspending transaction.
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfCover: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfDuration: Int = getColumnIndexOrThrow(_cursor,
                    Util.d(""))
            val _cursorIndexOfSinger: Int = getColumnIndexOrThrow(_cursor,
                    Util.d(""))
            val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfDeleteTime: Int = getColumnIndexOrThrow(_cursor,
                    Util.d(""))
            val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor,
                    Util.d(""))
            val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor,
                    Util.d(""))
            val _cursorIndexOfInsertSqlTime: Int = getColumnIndexOrThrow(_cursor,
                    Util.d(""))
            val _cursorIndexOfMd5: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfFilePath: Int = getColumnIndexOrThrow(_cursor,
                    Util.d(""))
            val _cursorIndexOfDesc: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor,
                    Util.d(""))
            val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor,
                    Util.d(""))
            val _cursorIndexOfUsageTimes: Int = getColumnIndexOrThrow(_cursor,
                    Util.d(""))
            val _cursorIndexOfCategories: Int = getColumnIndexOrThrow(_cursor,
                    Util.d(""))
            val _cursorIndexOfVideoEditMusic: Int = getColumnIndexOrThrow(_cursor,
                    Util.d(""))
            // moveToFirst returns false on an empty cursor, which becomes a null result. Rows
            // after the first are never visited.
            val _result: MusicEntity?
            if (_cursor.moveToFirst()) {
                val _item: MusicEntity
                val _tmpCover: String?
                if (_cursor.isNull(_cursorIndexOfCover)) {
                    _tmpCover = null
                } else {
                    _tmpCover = _cursor.getString(_cursorIndexOfCover)
                }
                val _tmpName: String?
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName)
                }
                val _tmpDesc: String?
                if (_cursor.isNull(_cursorIndexOfDesc)) {
                    _tmpDesc = null
                } else {
                    _tmpDesc = _cursor.getString(_cursorIndexOfDesc)
                }
                val _tmpFilePath: String?
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _tmpFilePath = null
                } else {
                    _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath)
                }
                // Same constructor order as in the list queries: filePath, cover, name, desc.
                _item = MusicEntity(_tmpFilePath, _tmpCover, _tmpName, _tmpDesc)
                val _tmpId: String
                _tmpId = _cursor.getString(_cursorIndexOfId)
                _item.id = _tmpId
                val _tmpDuration: String?
                if (_cursor.isNull(_cursorIndexOfDuration)) {
                    _tmpDuration = null
                } else {
                    _tmpDuration = _cursor.getString(_cursorIndexOfDuration)
                }
                _item.duration = _tmpDuration
                val _tmpSinger: String?
                if (_cursor.isNull(_cursorIndexOfSinger)) {
                    _tmpSinger = null
                } else {
                    _tmpSinger = _cursor.getString(_cursorIndexOfSinger)
                }
                _item.singer = _tmpSinger
                val _tmpUrl: String?
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl)
                }
                _item.url = _tmpUrl
                val _tmpDeleteTime: Long
                _tmpDeleteTime = _cursor.getLong(_cursorIndexOfDeleteTime)
                _item.deleteTime = _tmpDeleteTime
                val _tmpCreateTime: Long
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime)
                _item.createTime = _tmpCreateTime
                val _tmpUpdateTime: Long
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                _item.updateTime = _tmpUpdateTime
                val _tmpInsertSqlTime: Long
                _tmpInsertSqlTime = _cursor.getLong(_cursorIndexOfInsertSqlTime)
                _item.insertSqlTime = _tmpInsertSqlTime
                val _tmpMd5: String?
                if (_cursor.isNull(_cursorIndexOfMd5)) {
                    _tmpMd5 = null
                } else {
                    _tmpMd5 = _cursor.getString(_cursorIndexOfMd5)
                }
                _item.md5 = _tmpMd5
                val _tmpStatus: Int
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
                _item.status = _tmpStatus
                val _tmpContent: String?
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = null
                } else {
                    _tmpContent = _cursor.getString(_cursorIndexOfContent)
                }
                _item.content = _tmpContent
                val _tmpUsageTimes: String?
                if (_cursor.isNull(_cursorIndexOfUsageTimes)) {
                    _tmpUsageTimes = null
                } else {
                    _tmpUsageTimes = _cursor.getString(_cursorIndexOfUsageTimes)
                }
                _item.usageTimes = _tmpUsageTimes
                val _tmp: String?
                if (_cursor.isNull(_cursorIndexOfCategories)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfCategories)
                }
                val _tmpCategories = __stringListConverter.str2list(_tmp)
                _item.categories = _tmpCategories
                val _tmpVideoEditMusic: Boolean
                val _tmp_1: Int
                _tmp_1 = _cursor.getInt(_cursorIndexOfVideoEditMusic)
                _tmpVideoEditMusic = _tmp_1 != 0
                _item.videoEditMusic = _tmpVideoEditMusic
                _result = _item
            } else {
                _result = null
            }
            return _result
        } finally {
            // Both the cursor and the pooled statement are freed on every path: entity found, null
            // result or an exception during mapping.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Observable query built the same way as queryHistoryMusicLimit, but with its own SQL, table
     * list and PatchProxy numbers. The query runs only while the returned LiveData has active
     * observers.
     */
    @Suppress("UNCHECKED_CAST")
    override fun queryVideoEditMusicHistory(): LiveData<List<MusicEntity>> {
        val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, MusicDao_Impl.changeQuickRedirect,
                false, 116724, arrayOf<Class<*>>(),
                LiveData::class.java)
        if (_proxyResult.isSupported) {
            return (_proxyResult.result as
                    LiveData<List<MusicEntity>>)
        }
        // Held for the lifetime of the returned LiveData and freed in finalize below, not after
        // each run.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""),
                0)
        // Recomputation is triggered by changes to the tables named here. The callable again runs
        // outside a transaction.
        return __db.invalidationTracker.createLiveData(arrayOf(Util.d("")), false,
                object : Callable<List<MusicEntity>?> {
                    // Each call maps every row in cursor order into a new list.
                    override fun call(): List<MusicEntity> {
                        val _dispatchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this,
                                MusicDao_Impl.changeQuickRedirect, false,
                                116734, arrayOf<Class<*>>(),
                                MutableList::class.java)
                        if (_dispatchResult.isSupported) {
                            return (_dispatchResult.result
                                    as MutableList<MusicEntity>)
                        }
                        // One cursor per run, closed in the finally block below.
                        val _cursor: Cursor = query(__db, _statement, false, null)
                        try {
                            // Any column name missing from this query's result throws here, before
                            // the list is created.
                            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor,
                                    Util.d(""))
                            val _cursorIndexOfCover: Int = getColumnIndexOrThrow(_cursor,
                                    Util.d(""))
                            val _cursorIndexOfDuration: Int = getColumnIndexOrThrow(_cursor,
                                    Util.d(""))
                            val _cursorIndexOfSinger: Int = getColumnIndexOrThrow(_cursor,
                                    Util.d(""))
                            val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor,
                                    Util.d(""))
                            val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_cursor,
                                    Util.d(""))
                            val _cursorIndexOfDeleteTime: Int = getColumnIndexOrThrow(_cursor,
                                    Util.d(""))
                            val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor,
                                    Util.d(""))
                            val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor,
                                    Util.d(""))
                            val _cursorIndexOfInsertSqlTime: Int = getColumnIndexOrThrow(_cursor,
                                    Util.d(""))
                            val _cursorIndexOfMd5: Int = getColumnIndexOrThrow(_cursor,
                                    Util.d(""))
                            val _cursorIndexOfFilePath: Int = getColumnIndexOrThrow(_cursor,
                                    Util.d(""))
                            val _cursorIndexOfDesc: Int = getColumnIndexOrThrow(_cursor,
                                    Util.d(""))
                            val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor,
                                    Util.d(""))
                            val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor,
                                    Util.d(""))
                            val _cursorIndexOfUsageTimes: Int = getColumnIndexOrThrow(_cursor,
                                    Util.d(""))
                            val _cursorIndexOfCategories: Int = getColumnIndexOrThrow(_cursor,
                                    Util.d(""))
                            val _cursorIndexOfVideoEditMusic: Int = getColumnIndexOrThrow(_cursor,
                                    Util.d(""))
                            // Sized to the row count; zero rows give an empty list that observers
                            // still receive.
                            val _result: MutableList<MusicEntity> = ArrayList<MusicEntity>(_cursor.getCount())
                            while (_cursor.moveToNext()) {
                                val _item: MusicEntity
                                val _tmpCover: String?
                                if (_cursor.isNull(_cursorIndexOfCover)) {
                                    _tmpCover = null
                                } else {
                                    _tmpCover = _cursor.getString(_cursorIndexOfCover)
                                }
                                val _tmpName: String?
                                if (_cursor.isNull(_cursorIndexOfName)) {
                                    _tmpName = null
                                } else {
                                    _tmpName = _cursor.getString(_cursorIndexOfName)
                                }
                                val _tmpDesc: String?
                                if (_cursor.isNull(_cursorIndexOfDesc)) {
                                    _tmpDesc = null
                                } else {
                                    _tmpDesc = _cursor.getString(_cursorIndexOfDesc)
                                }
                                val _tmpFilePath: String?
                                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                                    _tmpFilePath = null
                                } else {
                                    _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath)
                                }
                                // The four constructor values come first; all other fields are set
                                // on the built entity afterward.
                                _item = MusicEntity(_tmpFilePath, _tmpCover, _tmpName, _tmpDesc)
                                val _tmpId: String
                                _tmpId = _cursor.getString(_cursorIndexOfId)
                                _item.id = _tmpId
                                val _tmpDuration: String?
                                if (_cursor.isNull(_cursorIndexOfDuration)) {
                                    _tmpDuration = null
                                } else {
                                    _tmpDuration = _cursor.getString(_cursorIndexOfDuration)
                                }
                                _item.duration = _tmpDuration
                                val _tmpSinger: String?
                                if (_cursor.isNull(_cursorIndexOfSinger)) {
                                    _tmpSinger = null
                                } else {
                                    _tmpSinger = _cursor.getString(_cursorIndexOfSinger)
                                }
                                _item.singer = _tmpSinger
                                val _tmpUrl: String?
                                if (_cursor.isNull(_cursorIndexOfUrl)) {
                                    _tmpUrl = null
                                } else {
                                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl)
                                }
                                _item.url = _tmpUrl
                                val _tmpDeleteTime: Long
                                _tmpDeleteTime = _cursor.getLong(_cursorIndexOfDeleteTime)
                                _item.deleteTime = _tmpDeleteTime
                                val _tmpCreateTime: Long
                                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime)
                                _item.createTime = _tmpCreateTime
                                val _tmpUpdateTime: Long
                                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                                _item.updateTime = _tmpUpdateTime
                                val _tmpInsertSqlTime: Long
                                _tmpInsertSqlTime = _cursor.getLong(_cursorIndexOfInsertSqlTime)
                                _item.insertSqlTime = _tmpInsertSqlTime
                                val _tmpMd5: String?
                                if (_cursor.isNull(_cursorIndexOfMd5)) {
                                    _tmpMd5 = null
                                } else {
                                    _tmpMd5 = _cursor.getString(_cursorIndexOfMd5)
                                }
                                _item.md5 = _tmpMd5
                                val _tmpStatus: Int
                                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
                                _item.status = _tmpStatus
                                val _tmpContent: String?
                                if (_cursor.isNull(_cursorIndexOfContent)) {
                                    _tmpContent = null
                                } else {
                                    _tmpContent = _cursor.getString(_cursorIndexOfContent)
                                }
                                _item.content = _tmpContent
                                val _tmpUsageTimes: String?
                                if (_cursor.isNull(_cursorIndexOfUsageTimes)) {
                                    _tmpUsageTimes = null
                                } else {
                                    _tmpUsageTimes = _cursor.getString(_cursorIndexOfUsageTimes)
                                }
                                _item.usageTimes = _tmpUsageTimes
                                val _tmp: String?
                                if (_cursor.isNull(_cursorIndexOfCategories)) {
                                    _tmp = null
                                } else {
                                    _tmp = _cursor.getString(_cursorIndexOfCategories)
                                }
                                // The stored string is turned back into a list by the converter
                                // shared with insert.
                                val _tmpCategories = __stringListConverter.str2list(_tmp)
                                _item.categories = _tmpCategories
                                val _tmpVideoEditMusic: Boolean
                                val _tmp_1: Int
                                _tmp_1 = _cursor.getInt(_cursorIndexOfVideoEditMusic)
                                // A non-zero integer means true, mirroring the 1 written by bind.
                                _tmpVideoEditMusic = _tmp_1 != 0
                                _item.videoEditMusic = _tmpVideoEditMusic
                                _result.add(_item)
                            }
                            return _result
                        } finally {
                            // Only the cursor is closed; the statement must survive for the next
                            // invalidation.
                            _cursor.close()
                        }
                    }

                    // Releases the statement only once this callable is collected. The two
                    // LiveData queries each keep their own statement until then.
                    protected fun finalize() {
                        if (PatchProxy.proxy(arrayOf<Any>(), this,
                                MusicDao_Impl.changeQuickRedirect, false,
                                116735, arrayOf<Class<*>>(),
                                Void.TYPE).isSupported) {
                            return
                        }
                        _statement.release()
                    }
                })
    }

    /**
     * Synchronous overload that binds limit as its only argument and builds a plain list on the
     * caller's thread. It shares the mapping of the observable variant, but it closes the cursor
     * and frees the statement before returning.
     */
    @Suppress("UNCHECKED_CAST")
    override fun queryVideoEditMusicHistory(limit: Int): List<MusicEntity> {
        // The Int is boxed to fit the Any array, and the declared parameter type is the primitive
        // int class, matching the Kotlin Int parameter.
        val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(Integer(limit)), this,
                MusicDao_Impl.changeQuickRedirect, false, 116725,
                arrayOf<Class<*>>(Int::class.javaPrimitiveType!!),
                MutableList::class.java)
        if (_proxyResult.isSupported) {
            return (_proxyResult.result as
                    MutableList<MusicEntity>)
        }
        // One argument slot, released in the finally block below because the statement serves just
        // this call.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""),
                1)
        // Placeholders are 1-based and there is one argument, so the index never moves past 1. For
        // example, limit 20 binds the long 20 at index 1.
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, limit.toLong())
        // Same blocking-call guard as the other synchronous methods.
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfCover: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfDuration: Int = getColumnIndexOrThrow(_cursor,
                    Util.d(""))
            val _cursorIndexOfSinger: Int = getColumnIndexOrThrow(_cursor,
                    Util.d(""))
            val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfDeleteTime: Int = getColumnIndexOrThrow(_cursor,
                    Util.d(""))
            val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor,
                    Util.d(""))
            val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor,
                    Util.d(""))
            val _cursorIndexOfInsertSqlTime: Int = getColumnIndexOrThrow(_cursor,
                    Util.d(""))
            val _cursorIndexOfMd5: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfFilePath: Int = getColumnIndexOrThrow(_cursor,
                    Util.d(""))
            val _cursorIndexOfDesc: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor,
                    Util.d(""))
            val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor,
                    Util.d(""))
            val _cursorIndexOfUsageTimes: Int = getColumnIndexOrThrow(_cursor,
                    Util.d(""))
            val _cursorIndexOfCategories: Int = getColumnIndexOrThrow(_cursor,
                    Util.d(""))
            val _cursorIndexOfVideoEditMusic: Int = getColumnIndexOrThrow(_cursor,
                    Util.d(""))
            // Capacity equals the row count; an empty result returns an empty list rather than
            // null.
            val _result: MutableList<MusicEntity> = ArrayList<MusicEntity>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: MusicEntity
                val _tmpCover: String?
                if (_cursor.isNull(_cursorIndexOfCover)) {
                    _tmpCover = null
                } else {
                    _tmpCover = _cursor.getString(_cursorIndexOfCover)
                }
                val _tmpName: String?
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName)
                }
                val _tmpDesc: String?
                if (_cursor.isNull(_cursorIndexOfDesc)) {
                    _tmpDesc = null
                } else {
                    _tmpDesc = _cursor.getString(_cursorIndexOfDesc)
                }
                val _tmpFilePath: String?
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _tmpFilePath = null
                } else {
                    _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath)
                }
                // filePath, cover, name, desc: the constructor takes these four in this order, not
                // in column order.
                _item = MusicEntity(_tmpFilePath, _tmpCover, _tmpName, _tmpDesc)
                val _tmpId: String
                _tmpId = _cursor.getString(_cursorIndexOfId)
                _item.id = _tmpId
                val _tmpDuration: String?
                if (_cursor.isNull(_cursorIndexOfDuration)) {
                    _tmpDuration = null
                } else {
                    _tmpDuration = _cursor.getString(_cursorIndexOfDuration)
                }
                _item.duration = _tmpDuration
                val _tmpSinger: String?
                if (_cursor.isNull(_cursorIndexOfSinger)) {
                    _tmpSinger = null
                } else {
                    _tmpSinger = _cursor.getString(_cursorIndexOfSinger)
                }
                _item.singer = _tmpSinger
                val _tmpUrl: String?
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl)
                }
                _item.url = _tmpUrl
                val _tmpDeleteTime: Long
                _tmpDeleteTime = _cursor.getLong(_cursorIndexOfDeleteTime)
                _item.deleteTime = _tmpDeleteTime
                val _tmpCreateTime: Long
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime)
                _item.createTime = _tmpCreateTime
                val _tmpUpdateTime: Long
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                _item.updateTime = _tmpUpdateTime
                val _tmpInsertSqlTime: Long
                _tmpInsertSqlTime = _cursor.getLong(_cursorIndexOfInsertSqlTime)
                _item.insertSqlTime = _tmpInsertSqlTime
                val _tmpMd5: String?
                if (_cursor.isNull(_cursorIndexOfMd5)) {
                    _tmpMd5 = null
                } else {
                    _tmpMd5 = _cursor.getString(_cursorIndexOfMd5)
                }
                _item.md5 = _tmpMd5
                val _tmpStatus: Int
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
                _item.status = _tmpStatus
                val _tmpContent: String?
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = null
                } else {
                    _tmpContent = _cursor.getString(_cursorIndexOfContent)
                }
                _item.content = _tmpContent
                val _tmpUsageTimes: String?
                if (_cursor.isNull(_cursorIndexOfUsageTimes)) {
                    _tmpUsageTimes = null
                } else {
                    _tmpUsageTimes = _cursor.getString(_cursorIndexOfUsageTimes)
                }
                _item.usageTimes = _tmpUsageTimes
                val _tmp: String?
                if (_cursor.isNull(_cursorIndexOfCategories)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfCategories)
                }
                // categories comes back through the same converter instance used when inserting.
                val _tmpCategories = __stringListConverter.str2list(_tmp)
                _item.categories = _tmpCategories
                val _tmpVideoEditMusic: Boolean
                val _tmp_1: Int
                _tmp_1 = _cursor.getInt(_cursorIndexOfVideoEditMusic)
                // Non-zero becomes true, so only a stored 0 reads as false.
                _tmpVideoEditMusic = _tmp_1 != 0
                _item.videoEditMusic = _tmpVideoEditMusic
                _result.add(_item)
            }
            return _result
        } finally {
            // The cursor is closed and the statement returned to the pool on every exit path.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Static state shared by every instance, the insertion adapter and the LiveData callables.
     * Each of their PatchProxy calls reads changeQuickRedirect from here.
     */
    companion object {
        /**
         * A public mutable static that starts as null. Whatever it holds when a method runs is
         * what that method's PatchProxy check uses.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Returns an empty list unless the redirect supports this call, in which case its list is
         * returned instead.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> {
            // The companion object itself is passed as the receiver, since this function has no
            // DAO instance.
            val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect,
                    false, 116730, arrayOf<Class<*>>(),
                    MutableList::class.java)
            if (_proxyResult.isSupported) {
                return (_proxyResult.result as
                        MutableList<Class<*>>)
            }
            // No converter classes are listed by this function's own body.
            return emptyList()
        }
    }
}
