/*
 * Implements FeedHistoryDao on top of a RoomDatabase. It writes FeedHistoryEntity rows through one
 * insertion adapter and nine shared prepared statements, and reads them back through three query
 * methods that map each cursor row into a new FeedHistoryEntity. Every method first hands its
 * arguments to PatchProxy with the companion's changeQuickRedirect; when the result reports
 * isSupported, the method returns at once (queries return the proxied list) and never touches the
 * database. Otherwise each write asserts it is not inside a suspending transaction, binds any
 * arguments starting at index 1, and executes between beginTransaction and endTransaction. The
 * text of every statement comes from Util.d, and every acquired statement or query is released in
 * a finally block.
 */
package com.netease.gl.service.base.db.dao

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.util.appendPlaceholders
import androidx.room.util.newStringBuilder
import androidx.sqlite.db.SupportSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.servicefeed.feed.db.entity.FeedHistoryEntity
import com.netease.xcrash.Util

/**
 * Keeps only the database handed in and the statement objects built in init from it, so every read
 * and write of an instance goes to that one database.
 */
class FeedHistoryDao_Impl(private val db: RoomDatabase) : FeedHistoryDao {
    /**
     * Shared by insert and insertAll; its bind override in init writes all eleven entity fields
     * into the compiled insert statement.
     */
    private val insertionAdapterOfFeedHistoryEntity: EntityInsertionAdapter<FeedHistoryEntity>
    /**
     * Each SharedSQLiteStatement below is handed out by acquire and reused across calls while it
     * is not in use. Every acquire must be paired with a release, which the methods do in an outer
     * finally.
     */
    private val preparedStmtOfDeleteAll: SharedSQLiteStatement
    private val preparedStmtOfDeleteAllBySquare: SharedSQLiteStatement
    private val preparedStmtOfDelete: SharedSQLiteStatement
    private val preparedStmtOfDeleteOlderThan: SharedSQLiteStatement
    private val preparedStmtOfDeleteFav: SharedSQLiteStatement
    private val preparedStmtOfDeleteFavBySquare: SharedSQLiteStatement
    private val preparedStmtOfDeleteUnFav: SharedSQLiteStatement
    private val preparedStmtOfDeleteUnFavBySquare: SharedSQLiteStatement
    /**
     * Takes two arguments, as bound in updateFav: the 0/1 flag at index 1 and feedId at index 2.
     */
    private val preparedStmtOfUpdateFav: SharedSQLiteStatement
    /**
     * Inserts one entity in a transaction of its own. The adapter compiles its statement from
     * createQuery and fills it through the bind override defined in init.
     */
    override fun insert(list: FeedHistoryEntity) {
        // When a patch handles the call, isSupported is true and the method returns before any
        // database work is done.
        if (PatchProxy.proxy(arrayOf<Any>(list), this,
                        changeQuickRedirect, false, 86380, arrayOf<Class<*>?>(FeedHistoryEntity::class.java),
                        Void.TYPE).isSupported) return
        // Room raises an error here if the calling thread is inside a suspending transaction,
        // where this blocking call could deadlock.
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            // A failure here skips setTransactionSuccessful, so the endTransaction call in finally
            // rolls the write back instead of committing it.
            insertionAdapterOfFeedHistoryEntity.insert(list)
            db.setTransactionSuccessful()
        } finally {
            // Runs on both success and failure. It commits only if setTransactionSuccessful was
            // reached first.
            db.endTransaction()
        }
    }

    /**
     * Inserts every entity of the list inside one transaction, so an exception on any row leaves
     * none of them written. An empty list opens and commits a transaction that writes nothing.
     */
    override fun insertAll(list: MutableList<FeedHistoryEntity>) {
        if (PatchProxy.proxy(arrayOf<Any>(list), this, changeQuickRedirect, false,
                        86381, arrayOf<Class<*>?>(MutableList::class.java), Void.TYPE).isSupported) return
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            insertionAdapterOfFeedHistoryEntity.insert(list)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Runs the shared statement with feedId as its only argument. A null feedId is bound as SQL
     * NULL rather than being skipped.
     */
    override fun delete(feedId: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(feedId), this, changeQuickRedirect, false,
                        86384, arrayOf<Class<*>?>(String::class.java), Void.TYPE).isSupported) return
        db.assertNotSuspendingTransaction()
        // acquire returns the shared compiled statement, or a fresh one if the shared one is busy.
        // It is handed back in the outer finally after the transaction ends.
        val _stmt: SupportSQLiteStatement = preparedStmtOfDelete.acquire()
        var _argIndex = 1
        if (feedId == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, feedId)
        }
        _argIndex++
        try {
            db.beginTransaction()
            try {
                // The count of affected rows returned here is ignored, so callers cannot tell
                // whether anything matched.
                _stmt.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            preparedStmtOfDelete.release(_stmt)
        }
    }

    /**
     * Builds its SQL on every call, because the number of placeholders depends on the list size; a
     * fixed SharedSQLiteStatement cannot serve it.
     */
    override fun delete(feedIdList: List<String>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(feedIdList), this, changeQuickRedirect, false, 86395,
                        arrayOf<Class<*>?>(MutableList::class.java), Void.TYPE).isSupported) return
        db.assertNotSuspendingTransaction()
        // The statement text is a Util.d prefix, one placeholder per id, then a Util.d suffix.
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append(Util.d(""))
        // A null list still reserves one placeholder, so that SQL NULL has a slot to be bound
        // into. An empty list gets zero placeholders and binds nothing.
        val _inputSize: Int = if (feedIdList != null) feedIdList.size else 1
        // Writes the placeholders comma-separated; for example, a size of 3 appends ?,?,? to the
        // builder.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(Util.d(""))
        val _sql: String = _stringBuilder.toString()
        // Compiled directly on db instead of being drawn from a shared statement, since the text
        // changes with the list size.
        val _stmt: SupportSQLiteStatement = db.compileStatement(_sql)
        var _argIndex = 1
        if (feedIdList == null) {
            _stmt.bindNull(_argIndex)
        } else {
            // Ids are bound in list order at indexes 1 to n; for example, [a, b, c] binds a at 1,
            // b at 2 and c at 3. Duplicate ids are bound as separate arguments.
            for (_item: String in feedIdList) {
                _stmt.bindString(_argIndex, _item)
                _argIndex++
            }
        }
        // Only the execution is inside the transaction. Building the SQL and binding the ids
        // happen before it begins.
        db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Uses the shared statement that takes no arguments, so nothing is bound before it runs.
     */
    override fun deleteAll() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 86382,
                        arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        db.assertNotSuspendingTransaction()
        // Acquired outside the try, then released in the outer finally whether or not the
        // execution throws.
        val _stmt: SupportSQLiteStatement = preparedStmtOfDeleteAll.acquire()
        try {
            db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            preparedStmtOfDeleteAll.release(_stmt)
        }
    }

    /**
     * Follows the same flow as delete(feedId), but with its own shared statement and squareId at
     * index 1. A null squareId binds SQL NULL.
     */
    override fun deleteAll(squareId: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(squareId), this, changeQuickRedirect, false,
                        86383, arrayOf<Class<*>?>(String::class.java), Void.TYPE).isSupported) return
        db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = preparedStmtOfDeleteAllBySquare.acquire()
        var _argIndex = 1
        if (squareId == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, squareId)
        }
        _argIndex++
        try {
            db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            preparedStmtOfDeleteAllBySquare.release(_stmt)
        }
    }

    /**
     * The Long threshold is bound unchanged as the statement's only argument. Nothing is converted
     * or checked, so zero or negative values reach the SQL as they are.
     */
    override fun deleteOlderThan(olderThen: Long) {
        if (PatchProxy.proxy(arrayOf<Any>(olderThen), this, changeQuickRedirect, false,
                        86385, arrayOf<Class<*>?>(Long::class.javaPrimitiveType), Void.TYPE).isSupported) return
        db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = preparedStmtOfDeleteOlderThan.acquire()
        var _argIndex = 1
        _stmt.bindLong(_argIndex, olderThen)
        _argIndex++
        try {
            db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            preparedStmtOfDeleteOlderThan.release(_stmt)
        }
    }

    /**
     * Takes no arguments. Which rows it touches is fixed entirely by the text of its shared
     * statement.
     */
    override fun deleteFav() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 86386,
                        arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = preparedStmtOfDeleteFav.acquire()
        try {
            db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            preparedStmtOfDeleteFav.release(_stmt)
        }
    }

    /**
     * Single-argument form of deleteFav. squareId goes to index 1, or SQL NULL when null, and the
     * statement is released in the outer finally.
     */
    override fun deleteFav(squareId: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(squareId), this, changeQuickRedirect, false,
                        86387, arrayOf<Class<*>?>(String::class.java), Void.TYPE).isSupported) return
        db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = preparedStmtOfDeleteFavBySquare.acquire()
        var _argIndex = 1
        if (squareId == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, squareId)
        }
        _argIndex++
        try {
            db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            preparedStmtOfDeleteFavBySquare.release(_stmt)
        }
    }

    /**
     * Takes no arguments, like deleteFav(), but runs its own shared statement.
     */
    override fun deleteUnFav() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 86388,
                        arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = preparedStmtOfDeleteUnFav.acquire()
        try {
            db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            preparedStmtOfDeleteUnFav.release(_stmt)
        }
    }

    /**
     * Single-argument form of deleteUnFav, with the same null handling for squareId at index 1.
     */
    override fun deleteUnFav(squareId: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(squareId), this, changeQuickRedirect, false,
                        86389, arrayOf<Class<*>?>(String::class.java), Void.TYPE).isSupported) return
        db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = preparedStmtOfDeleteUnFavBySquare.acquire()
        var _argIndex = 1
        if (squareId == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, squareId)
        }
        _argIndex++
        try {
            db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            preparedStmtOfDeleteUnFavBySquare.release(_stmt)
        }
    }

    /**
     * Writes the flag as an integer at index 1 and feedId at index 2. feedId is non-null here, so
     * unlike the delete methods there is no NULL branch.
     */
    override fun updateFav(feedId: String, isFav: Boolean) {
        // the patch hook receives the boolean boxed as a Byte
        if (PatchProxy.proxy(arrayOf<Any>(feedId, (if (isFav) 1 else 0).toByte()), this, changeQuickRedirect,
                false, 86390, arrayOf<Class<*>?>(String::class.java, Boolean::class.javaPrimitiveType),
                Void.TYPE).isSupported) return
        db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = preparedStmtOfUpdateFav.acquire()
        var _argIndex = 1
        // Booleans are stored as integers: true becomes 1L and false becomes 0L. The query methods
        // read the flag back as nonzero means true.
        val _tmp: Int = if (isFav) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex++
        _stmt.bindString(_argIndex, feedId)
        _argIndex++
        try {
            db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            preparedStmtOfUpdateFav.release(_stmt)
        }
    }

    /**
     * Returns a new list holding every row the query yields, in cursor order. An empty result
     * gives an empty list, never null.
     */
    override fun queryAll(): MutableList<FeedHistoryEntity> {
        val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false,
            86391, arrayOf<Class<*>>(), MutableList::class.java)
        if (_proxyResult.isSupported) {
            // A patched implementation supplies the whole result, which is cast unchecked to the
            // list type.
            return _proxyResult.result as MutableList<FeedHistoryEntity>
        }
        val _sql: String = Util.d("")
        // Takes a pooled query object with zero arguments. It must be released, which the finally
        // below does.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        db.assertNotSuspendingTransaction()
        // Runs through Room's query helper on the calling thread, without a cancellation signal.
        val _cursor: Cursor = query(db, _statement, false, null)
        try {
            // Column positions are looked up by name once, before the loop. A missing column
            // throws before any row is read.
            val _cursorIndexOfFeedId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfFeedType: Int = getColumnIndexOrThrow(_cursor,
                Util.d(""))
            val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfSquareId: Int = getColumnIndexOrThrow(_cursor,
                Util.d(""))
            val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfAvatar: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfUsername: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfCover: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfCoverType: Int = getColumnIndexOrThrow(_cursor,
                Util.d(""))
            val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor,
                Util.d(""))
            val _cursorIndexOfIsFav: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            // Presized to the cursor's row count, so adding the rows does not regrow the list.
            val _result: MutableList<FeedHistoryEntity> = ArrayList<FeedHistoryEntity>(_cursor.getCount())
            // The cursor starts before the first row, so this loop visits each row once, the first
            // included.
            while (_cursor.moveToNext()) {
                val _tmpFeedId: String
                _tmpFeedId = _cursor.getString(_cursorIndexOfFeedId)
                val _tmpFeedType: Int
                _tmpFeedType = _cursor.getInt(_cursorIndexOfFeedType)
                val _tmpTitle: String
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
                val _tmpSquareId: String
                _tmpSquareId = _cursor.getString(_cursorIndexOfSquareId)
                val _tmpUid: String
                _tmpUid = _cursor.getString(_cursorIndexOfUid)
                val _tmpAvatar: String
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar)
                val _tmpUsername: String
                _tmpUsername = _cursor.getString(_cursorIndexOfUsername)
                val _tmpCover: String
                _tmpCover = _cursor.getString(_cursorIndexOfCover)
                val _tmpCoverType: Int
                _tmpCoverType = _cursor.getInt(_cursorIndexOfCoverType)
                val _tmpUpdateTime: Long
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                val _tmpIsFav: Boolean
                val _tmp: Int
                _tmp = _cursor.getInt(_cursorIndexOfIsFav)
                // Any nonzero stored value maps to true; for example, 1 or 2 become true and 0
                // becomes false.
                _tmpIsFav = _tmp != 0
                // The constructor arguments follow the same field order that the insertion adapter
                // binds.
                val _item: FeedHistoryEntity = FeedHistoryEntity(_tmpFeedId, _tmpFeedType,
                        _tmpTitle, _tmpSquareId, _tmpUid, _tmpAvatar, _tmpUsername, _tmpCover,
                        _tmpCoverType, _tmpUpdateTime, _tmpIsFav)
                _result.add(_item)
            }
            return _result
        } finally {
            // Closes the cursor and returns the query to Room's pool even if a row fails to map.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Maps rows exactly as queryAll does, but its query takes one argument: time, bound at index
     * 1.
     */
    override fun queryOlderThan(time: Long): MutableList<FeedHistoryEntity> {
        val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(time), this, changeQuickRedirect, false, 86392, arrayOf<Class<*>?>(Long::class.javaPrimitiveType), MutableList::class.java)
        if (_proxyResult.isSupported) {
            return _proxyResult.result as MutableList<FeedHistoryEntity>
        }
        val _sql: String = Util.d("")
        // The argument count of 1 passed to acquire must equal the number of values bound below.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex = 1
        _statement.bindLong(_argIndex, time)
        _argIndex++
        db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(db, _statement, false, null)
        try {
            val _cursorIndexOfFeedId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfFeedType: Int = getColumnIndexOrThrow(_cursor,
                Util.d(""))
            val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfSquareId: Int = getColumnIndexOrThrow(_cursor,
                Util.d(""))
            val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfAvatar: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfUsername: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfCover: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfCoverType: Int = getColumnIndexOrThrow(_cursor,
                Util.d(""))
            val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor,
                Util.d(""))
            val _cursorIndexOfIsFav: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            // Presized from the cursor count. A query matching nothing returns this list empty.
            val _result: MutableList<FeedHistoryEntity> = ArrayList<FeedHistoryEntity>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _tmpFeedId: String
                _tmpFeedId = _cursor.getString(_cursorIndexOfFeedId)
                val _tmpFeedType: Int
                _tmpFeedType = _cursor.getInt(_cursorIndexOfFeedType)
                val _tmpTitle: String
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
                val _tmpSquareId: String
                _tmpSquareId = _cursor.getString(_cursorIndexOfSquareId)
                val _tmpUid: String
                _tmpUid = _cursor.getString(_cursorIndexOfUid)
                val _tmpAvatar: String
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar)
                val _tmpUsername: String
                _tmpUsername = _cursor.getString(_cursorIndexOfUsername)
                val _tmpCover: String
                _tmpCover = _cursor.getString(_cursorIndexOfCover)
                val _tmpCoverType: Int
                _tmpCoverType = _cursor.getInt(_cursorIndexOfCoverType)
                val _tmpUpdateTime: Long
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                val _tmpIsFav: Boolean
                val _tmp: Int
                _tmp = _cursor.getInt(_cursorIndexOfIsFav)
                // Same nonzero rule as queryAll: only a stored 0 reads as false.
                _tmpIsFav = _tmp != 0
                val _item: FeedHistoryEntity = FeedHistoryEntity(_tmpFeedId, _tmpFeedType,
                        _tmpTitle, _tmpSquareId, _tmpUid, _tmpAvatar, _tmpUsername, _tmpCover,
                        _tmpCoverType, _tmpUpdateTime, _tmpIsFav)
                _result.add(_item)
            }
            return _result
        } finally {
            // Cleanup runs even if getColumnIndexOrThrow or a getter throws.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Binds oldestUpdateTime at index 1 and maxSize, widened to Long, at index 2; for example,
     * (1000, 20) binds 1000 and 20L. The list holds whatever rows the query selects, in the order
     * it returns them.
     */
    override fun queryRecent(oldestUpdateTime: Long, maxSize: Int): MutableList<FeedHistoryEntity> {
        val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(oldestUpdateTime, maxSize), this, changeQuickRedirect, false, 86393, arrayOf<Class<*>?>(Long::class.javaPrimitiveType, Int::class.javaPrimitiveType), MutableList::class.java)
        if (_proxyResult.isSupported) {
            return _proxyResult.result as MutableList<FeedHistoryEntity>
        }
        val _sql: String = Util.d("")
        // Two arguments are reserved, matching the two bindLong calls that follow.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        var _argIndex = 1
        _statement.bindLong(_argIndex, oldestUpdateTime)
        _argIndex++
        _argIndex = 2
        // maxSize is widened from Int to Long, because SQLite integer binding takes a Long.
        _statement.bindLong(_argIndex, maxSize.toLong())
        _argIndex++
        db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(db, _statement, false, null)
        try {
            val _cursorIndexOfFeedId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfFeedType: Int = getColumnIndexOrThrow(_cursor,
                Util.d(""))
            val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfSquareId: Int = getColumnIndexOrThrow(_cursor,
                Util.d(""))
            val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfAvatar: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfUsername: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfCover: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfCoverType: Int = getColumnIndexOrThrow(_cursor,
                Util.d(""))
            val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor,
                Util.d(""))
            val _cursorIndexOfIsFav: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            // Rows are collected in cursor order, so any ordering comes from the query itself.
            val _result: MutableList<FeedHistoryEntity> = ArrayList<FeedHistoryEntity>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _tmpFeedId: String
                _tmpFeedId = _cursor.getString(_cursorIndexOfFeedId)
                val _tmpFeedType: Int
                _tmpFeedType = _cursor.getInt(_cursorIndexOfFeedType)
                val _tmpTitle: String
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
                val _tmpSquareId: String
                _tmpSquareId = _cursor.getString(_cursorIndexOfSquareId)
                val _tmpUid: String
                _tmpUid = _cursor.getString(_cursorIndexOfUid)
                val _tmpAvatar: String
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar)
                val _tmpUsername: String
                _tmpUsername = _cursor.getString(_cursorIndexOfUsername)
                val _tmpCover: String
                _tmpCover = _cursor.getString(_cursorIndexOfCover)
                val _tmpCoverType: Int
                _tmpCoverType = _cursor.getInt(_cursorIndexOfCoverType)
                val _tmpUpdateTime: Long
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                val _tmpIsFav: Boolean
                val _tmp: Int
                _tmp = _cursor.getInt(_cursorIndexOfIsFav)
                _tmpIsFav = _tmp != 0
                val _item: FeedHistoryEntity = FeedHistoryEntity(_tmpFeedId, _tmpFeedType,
                        _tmpTitle, _tmpSquareId, _tmpUid, _tmpAvatar, _tmpUsername, _tmpCover,
                        _tmpCoverType, _tmpUpdateTime, _tmpIsFav)
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Takes three arguments: oldestUpdateTime at index 1, squareId at index 2 (SQL NULL when null)
     * and maxSize at index 3.
     */
    override fun queryRecent(
        oldestUpdateTime: Long,
        squareId: String?,
        maxSize: Int
    ): MutableList<FeedHistoryEntity> {
        val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(oldestUpdateTime, squareId, maxSize), this,
                changeQuickRedirect, false, 86394, arrayOf<Class<*>?>(Long::class.javaPrimitiveType,
                String::class.java, Int::class.javaPrimitiveType),
                MutableList::class.java)
        if (_proxyResult.isSupported) {
            return _proxyResult.result as MutableList<FeedHistoryEntity>
        }
        val _sql: String = Util.d("")
        // Three arguments are reserved, one for each value bound below.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 3)
        var _argIndex = 1
        _statement.bindLong(_argIndex, oldestUpdateTime)
        _argIndex++
        _argIndex = 2
        // Binding NULL for a missing squareId keeps all three argument slots filled.
        if (squareId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, squareId)
        }
        _argIndex++
        _argIndex = 3
        _statement.bindLong(_argIndex, maxSize.toLong())
        _argIndex++
        db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(db, _statement, false, null)
        try {
            val _cursorIndexOfFeedId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfFeedType: Int = getColumnIndexOrThrow(_cursor,
                Util.d(""))
            val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfSquareId: Int = getColumnIndexOrThrow(_cursor,
                Util.d(""))
            val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfAvatar: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfUsername: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfCover: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfCoverType: Int = getColumnIndexOrThrow(_cursor,
                Util.d(""))
            val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor,
                Util.d(""))
            val _cursorIndexOfIsFav: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            // Each call builds a fresh list, so changing the result does not affect the database
            // or later calls.
            val _result: MutableList<FeedHistoryEntity> = ArrayList<FeedHistoryEntity>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _tmpFeedId: String
                _tmpFeedId = _cursor.getString(_cursorIndexOfFeedId)
                val _tmpFeedType: Int
                _tmpFeedType = _cursor.getInt(_cursorIndexOfFeedType)
                val _tmpTitle: String
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
                val _tmpSquareId: String
                _tmpSquareId = _cursor.getString(_cursorIndexOfSquareId)
                val _tmpUid: String
                _tmpUid = _cursor.getString(_cursorIndexOfUid)
                val _tmpAvatar: String
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar)
                val _tmpUsername: String
                _tmpUsername = _cursor.getString(_cursorIndexOfUsername)
                val _tmpCover: String
                _tmpCover = _cursor.getString(_cursorIndexOfCover)
                val _tmpCoverType: Int
                _tmpCoverType = _cursor.getInt(_cursorIndexOfCoverType)
                val _tmpUpdateTime: Long
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                val _tmpIsFav: Boolean
                val _tmp: Int
                _tmp = _cursor.getInt(_cursorIndexOfIsFav)
                _tmpIsFav = _tmp != 0
                val _item: FeedHistoryEntity = FeedHistoryEntity(_tmpFeedId, _tmpFeedType,
                        _tmpTitle, _tmpSquareId, _tmpUid, _tmpAvatar, _tmpUsername, _tmpCover,
                        _tmpCoverType, _tmpUpdateTime, _tmpIsFav)
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            // Returns the query to Room's pool after the cursor is closed.
            _statement.release()
        }
    }

    companion object {
        // Robust hot-patch hook
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Reports no type converters unless a patch supplies a list. Every field is mapped by hand
         * here: Int and Long directly, String as text, Boolean as 0/1.
         */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> {
            val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 86399, arrayOf<Class<*>>(), MutableList::class.java)
            if (_proxyResult.isSupported) {
                return _proxyResult.result as List<Class<*>>
            }
            // An empty list tells Room this DAO needs no converter classes.
            return emptyList()
        }
    }

    /**
     * Builds the insertion adapter and the nine shared statements. Room calls each createQuery
     * only when it has to compile that statement.
     */
    init {
        insertionAdapterOfFeedHistoryEntity = object : EntityInsertionAdapter<FeedHistoryEntity>(db) {
            public override fun createQuery(): String {
                return Util.d("")
            }

            // Binds the eleven fields in fixed order from index 1: feedId, feedType, title,
            // squareId, uid, avatar, username, cover, coverType, updateTime, isFav. Each String
            // field goes through bindString, so none is written as NULL here.
            public override fun bind(statement: SupportSQLiteStatement, entity: FeedHistoryEntity) {
                // If a patch handles the binding, the statement is left as the patch set it, and
                // this method binds nothing.
                if (PatchProxy.proxy(arrayOf<Any>(statement, entity), this, changeQuickRedirect, false, 86397, arrayOf<Class<*>?>(SupportSQLiteStatement::class.java, FeedHistoryEntity::class.java), Void.TYPE).isSupported) return
                var _argIndex: Int = 1
                statement.bindString(_argIndex, entity.feedId)
                _argIndex++
                statement.bindLong(_argIndex, entity.feedType.toLong())
                _argIndex++
                statement.bindString(_argIndex, entity.title)
                _argIndex++
                statement.bindString(_argIndex, entity.squareId)
                _argIndex++
                statement.bindString(_argIndex, entity.uid)
                _argIndex++
                statement.bindString(_argIndex, entity.avatar)
                _argIndex++
                statement.bindString(_argIndex, entity.username)
                _argIndex++
                statement.bindString(_argIndex, entity.cover)
                _argIndex++
                statement.bindLong(_argIndex, entity.coverType.toLong())
                _argIndex++
                statement.bindLong(_argIndex, entity.updateTime)
                _argIndex++
                val _tmp: Int = if (entity.isFav) 1 else 0
                statement.bindLong(_argIndex, _tmp.toLong())
                _argIndex++
            }
        }
        // Takes no arguments, matching deleteAll() binding nothing.
        preparedStmtOfDeleteAll = object : SharedSQLiteStatement(db) {
            public override fun createQuery(): String {
                return Util.d("")
            }
        }
        // Takes one argument, which deleteAll(squareId) binds from squareId.
        preparedStmtOfDeleteAllBySquare = object : SharedSQLiteStatement(db) {
            public override fun createQuery(): String {
                return Util.d("")
            }
        }
        // Takes one argument, which delete(feedId) binds from feedId.
        preparedStmtOfDelete = object : SharedSQLiteStatement(db) {
            public override fun createQuery(): String {
                return Util.d("")
            }
        }
        // Takes one Long argument, which deleteOlderThan binds.
        preparedStmtOfDeleteOlderThan = object : SharedSQLiteStatement(db) {
            public override fun createQuery(): String {
                return Util.d("")
            }
        }
        // Takes no arguments, matching deleteFav().
        preparedStmtOfDeleteFav = object : SharedSQLiteStatement(db) {
            public override fun createQuery(): String {
                return Util.d("")
            }
        }
        // Takes one argument, which deleteFav(squareId) binds.
        preparedStmtOfDeleteFavBySquare = object : SharedSQLiteStatement(db) {
            public override fun createQuery(): String {
                return Util.d("")
            }
        }
        // Takes no arguments, matching deleteUnFav().
        preparedStmtOfDeleteUnFav = object : SharedSQLiteStatement(db) {
            public override fun createQuery(): String {
                return Util.d("")
            }
        }
        // Takes one argument, which deleteUnFav(squareId) binds.
        preparedStmtOfDeleteUnFavBySquare = object : SharedSQLiteStatement(db) {
            public override fun createQuery(): String {
                return Util.d("")
            }
        }
        // Takes two arguments, the 0/1 flag and then feedId, in the order updateFav binds them.
        preparedStmtOfUpdateFav = object : SharedSQLiteStatement(db) {
            public override fun createQuery(): String {
                return Util.d("")
            }
        }
    }
}
