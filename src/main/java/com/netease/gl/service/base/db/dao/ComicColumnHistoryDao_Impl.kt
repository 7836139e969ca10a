/*
 * Implements ComicColumnHistoryDao on top of a Room database, storing one record per uid and
 * column id with name, icon, show index, play position, last watch time, state and episode count.
 * Writes go through an insertion adapter, a deletion adapter, two shared compiled statements, or a
 * statement built at run time; each binds its values by position and runs inside a transaction.
 * Reads take a pooled RoomSQLiteQuery, bind the uid first, open a cursor, map each row to
 * ComicColumnHistoryEntity by column index, then close the cursor and release the query. Every
 * public method first offers its arguments to PatchProxy and returns that result unchanged when it
 * reports the call as supported. All SQL and column-name text comes from Util.d calls.
 */
package com.netease.gl.service.base.db.dao

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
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
import com.netease.gl.servicefeed.feed.db.entity.ComicColumnHistoryEntity
import com.netease.xcrash.Util

/**
 * Holds one RoomDatabase and four statement helpers that init builds once per instance. Every
 * method runs synchronously on the caller's thread, and each one that touches the database first
 * asserts that the thread is not inside a suspending Room transaction.
 */
public class ComicColumnHistoryDao_Impl(
  private val __db: RoomDatabase,
) : ComicColumnHistoryDao {
  /**
   * Binds nine entity values to positions 1 to 9 of its insert text. insertOrUpdate uses it for
   * one entity and insertAll for a list, so both write rows the same way.
   */
  private val __insertionAdapterOfComicColumnHistoryEntity: EntityInsertionAdapter<ComicColumnHistoryEntity>

  /**
   * Binds only uid and columnId. delete uses it, so the other fields of the entity passed in have
   * no effect on which row the statement reaches.
   */
  private val __deletionAdapterOfComicColumnHistoryEntity: EntityDeletionOrUpdateAdapter<ComicColumnHistoryEntity>

  /**
   * Compiled once and reused across calls through acquire and release in insertIfProgressGreater,
   * which binds twelve arguments to it.
   */
  private val __preparedStmtOfInsertIfProgressGreater: SharedSQLiteStatement

  /**
   * Reused the same way by updateColumnInfo, which binds six arguments to it.
   */
  private val __preparedStmtOfUpdateColumnInfo: SharedSQLiteStatement

  /**
   * All four helpers must exist before any DAO method runs. Each one reads its SQL from
   * createQuery, whose text comes from Util.d.
   */
  init {
    this.__insertionAdapterOfComicColumnHistoryEntity = object : EntityInsertionAdapter<ComicColumnHistoryEntity>(__db) {
      public override fun createQuery(): String = Util.d("")

      public override fun bind(statement: SupportSQLiteStatement, entity: ComicColumnHistoryEntity) {
        // When the patch hook handles this call, no values are bound here and the statement is
        // left exactly as the hook leaves it.
        if (PatchProxy.proxy(arrayOf<Any?>(statement, entity), this, changeQuickRedirect, false, 86284, arrayOf<Class<*>?>(SupportSQLiteStatement::class.java, ComicColumnHistoryEntity::class.java), Void.TYPE).isSupported) {
          return
        }
        // These positions must match the placeholder order in the insert text. uid, columnId and
        // columnState are bound as they are because the entity types them as non-null.
        statement.bindString(1, entity.uid)
        statement.bindString(2, entity.columnId)
        val _tmpColumnName: String? = entity.columnName
        // A null name becomes SQL NULL rather than a string. The icon below follows the same rule.
        if (_tmpColumnName == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpColumnName)
        }
        val _tmpColumnIcon: String? = entity.columnIcon
        if (_tmpColumnIcon == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpColumnIcon)
        }
        // SQLite binds integers as 64-bit values, so the Int fields are widened. For example, a
        // show index of 3 is bound as 3L.
        statement.bindLong(5, entity.columnShowIndex.toLong())
        statement.bindLong(6, entity.playPositionMs)
        statement.bindLong(7, entity.lastWatchTime)
        statement.bindString(8, entity.columnState)
        statement.bindLong(9, entity.totalEpisodes.toLong())
      }
    }
    this.__deletionAdapterOfComicColumnHistoryEntity = object : EntityDeletionOrUpdateAdapter<ComicColumnHistoryEntity>(__db) {
      public override fun createQuery(): String = Util.d("")

      public override fun bind(statement: SupportSQLiteStatement, entity: ComicColumnHistoryEntity) {
        // When the patch hook reports the call as supported, nothing is bound for this entity.
        if (PatchProxy.proxy(arrayOf<Any?>(statement, entity), this, changeQuickRedirect, false, 86286, arrayOf<Class<*>?>(SupportSQLiteStatement::class.java, ComicColumnHistoryEntity::class.java), Void.TYPE).isSupported) {
          return
        }
        // These two values are the only link between the entity and the delete statement.
        // Reordering them would swap which placeholder each value fills.
        statement.bindString(1, entity.uid)
        statement.bindString(2, entity.columnId)
      }
    }
    // Positions 1 to 9 take the same fields in the same order as the insertion adapter. Positions
    // 10 to 12 take uid, columnId and show index a second time.
    this.__preparedStmtOfInsertIfProgressGreater = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = Util.d("9tzc3Nzc3NzctbKvua6o3LOu3K65rLC9v7nctbKos9yfk5GVn6Ofk5CJkZKjlJWPiJOOhfbc3Nzc\n3Nzc3NSJlZjQ3J+TkImRkqOVmNDcn5OQiZGSo5KdkZnQ3J+TkImRkqOVn5OS0Nyfk5CJkZKjj5ST\ni6OVkpiZhNDcjJCdhaOMk4+ViJWTkqORj9DckJ2PiKOLnYiflKOIlZGZ0Nyfk5CJkZKjj4idiJnQ\n3IiTiJ2Qo5mMlY+TmJmP1fbc3Nzc3Nzc3K+5sLm/qNzD0NzD0NzD0NzD0NzD0NzD0NzD0NzD0NzD\n9tzc3Nzc3Nzcq7S5rrncsrOo3Lmkta+or9zU9tzc3Nzc3Nzc3Nzc3K+5sLm/qNzN3Lqus7Hcn5OR\nlZ+jn5OQiZGSo5SVj4iTjoX23Nzc3Nzc3Nzc3Nzcq7S5rrnciZWY3MHcw9y9srjcn5OQiZGSo5WY\n3MHcw9y9srjcn5OQiZGSo4+Uk4ujlZKYmYTcwtzD9tzc3Nzc3Nzc1fbc3Nzc\n")
    }
    // Positions 1 to 4 take name, icon, state and episode count. Positions 5 and 6 take uid and
    // columnId.
    this.__preparedStmtOfUpdateColumnInfo = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = Util.d("9tzc3Nzc3Nzcqay4vai53J+TkZWfo5+TkImRkqOUlY+Ik46F9tzc3Nzc3Nzcr7mo3J+TkImRkqOS\nnZGZ3MHcw9D23Nzc3Nzc3Nzc3Nzcn5OQiZGSo5Wfk5LcwdzD0Pbc3Nzc3Nzc3Nzc3Nyfk5CJkZKj\nj4idiJncwdzD0Pbc3Nzc3Nzc3Nzc3NyIk4idkKOZjJWPk5iZj9zB3MP23Nzc3Nzc3NyrtLmuudyJ\nlZjcwdzD3L2yuNyfk5CJkZKjlZjcwdzD9tzc3Nw=\n")
    }
  }

  public override fun insertOrUpdate(entity: ComicColumnHistoryEntity): Long {
    // The patch hook's result is cast to Long, so a handled call must supply a Long there.
    val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(entity), this, changeQuickRedirect, false, 86272, arrayOf<Class<*>?>(ComicColumnHistoryEntity::class.java), java.lang.Long.TYPE)
    if (_proxyResult.isSupported) {
      return _proxyResult.result as Long
    }
    // Room throws here if the thread is inside a suspending transaction, because this blocking
    // transaction would not join it.
    __db.assertNotSuspendingTransaction()
    // If insertAndReturnId throws, setTransactionSuccessful is never reached and endTransaction
    // rolls the insert back.
    __db.beginTransaction()
    try {
      // Returns the SQLite row id of the row the insert text produced.
      val _result_1: Long = __insertionAdapterOfComicColumnHistoryEntity.insertAndReturnId(entity)
      __db.setTransactionSuccessful()
      return _result_1
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * The whole list is written in one transaction. If any entity fails, none of the list is kept,
   * and an empty list commits an empty transaction.
   */
  public override fun insertAll(entities: List<ComicColumnHistoryEntity>) {
    if (PatchProxy.proxy(arrayOf<Any?>(entities), this, changeQuickRedirect, false, 86273, arrayOf<Class<*>?>(MutableList::class.java), Void.TYPE).isSupported) {
      return
    }
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // Inserts each entity in list order through the same adapter and bindings that
      // insertOrUpdate uses.
      __insertionAdapterOfComicColumnHistoryEntity.insert(entities)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Returns how many rows the delete statement affected, which is 0 when no stored row matches.
   */
  public override fun delete(entity: ComicColumnHistoryEntity): Int {
    val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(entity), this, changeQuickRedirect, false, 86274, arrayOf<Class<*>?>(ComicColumnHistoryEntity::class.java), Integer.TYPE)
    if (_proxyResult.isSupported) {
      return _proxyResult.result as Int
    }
    // Starts at zero and adds the count from handle, so a handled call with no match returns 0.
    var _total: Int = 0
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // handle binds the entity through the deletion adapter, runs the statement and returns its
      // affected-row count.
      _total += __deletionAdapterOfComicColumnHistoryEntity.handle(entity)
      __db.setTransactionSuccessful()
      return _total
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * The SQL is assembled on every call because the number of placeholders depends on
   * columnIds.size. For this reason it cannot use a shared compiled statement.
   */
  public override fun deleteByColumnIds(uid: String, columnIds: List<String>): Int {
    val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uid, columnIds), this, changeQuickRedirect, false, 86282, arrayOf<Class<*>?>(String::class.java, MutableList::class.java), Integer.TYPE)
    if (_proxyResult.isSupported) {
      return _proxyResult.result as Int
    }
    __db.assertNotSuspendingTransaction()
    val _stringBuilder: StringBuilder = newStringBuilder()
    // The same fragment is appended at three places, so one change to it affects all three.
    val _sqlPart: String = Util.d("")
    _stringBuilder.append(_sqlPart)
    _stringBuilder.append(Util.d(""))
    _stringBuilder.append(_sqlPart)
    _stringBuilder.append(Util.d(""))
    _stringBuilder.append(Util.d(""))
    _stringBuilder.append(Util.d(""))
    val _inputSize: Int = columnIds.size
    // Appends one comma-separated placeholder per id; three ids give three placeholders. An empty
    // list appends none, and only uid is bound.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(Util.d(""))
    _stringBuilder.append(_sqlPart)
    _stringBuilder.append(Util.d(""))
    val _sql: String = _stringBuilder.toString()
    // Compiles a new statement for this exact SQL text rather than taking one from a pool.
    val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
    // uid fills position 1 and the ids fill positions 2 onward in list order; ids ["a","b","c"]
    // land at 2, 3 and 4. A duplicate id is simply bound twice.
    var _argIndex: Int = 1
    _stmt.bindString(_argIndex, uid)
    _argIndex = 2
    for (_item: String in columnIds) {
      _stmt.bindString(_argIndex, _item)
      _argIndex++
    }
    // Binding happens outside the transaction; only executing the statement happens inside it, so
    // a failure rolls back the delete.
    __db.beginTransaction()
    try {
      // executeUpdateDelete returns how many rows the statement changed.
      val _result_1: Int = _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
      return _result_1
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Writes one row through the shared statement using these values in place of an entity. Returns
   * the new row id, or -1 when the statement inserted no row.
   */
  public override fun insertIfProgressGreater(
    uid: String,
    columnId: String,
    columnName: String?,
    columnIcon: String?,
    columnShowIndex: Int,
    playPositionMs: Long,
    lastWatchTime: Long,
    columnState: String,
    totalEpisodes: Int,
  ): Long {
    // The patch hook receives all nine arguments, with the Int and Long values boxed, and its
    // result must be a Long.
    val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uid, columnId, columnName, columnIcon, columnShowIndex, playPositionMs, lastWatchTime, columnState, totalEpisodes), this, changeQuickRedirect, false, 86275, arrayOf<Class<*>?>(String::class.java, String::class.java, String::class.java, String::class.java, java.lang.Integer.TYPE, java.lang.Long.TYPE, java.lang.Long.TYPE, String::class.java, java.lang.Integer.TYPE), java.lang.Long.TYPE)
    if (_proxyResult.isSupported) {
      return _proxyResult.result as Long
    }
    __db.assertNotSuspendingTransaction()
    // The statement is borrowed from the shared statement and must be given back by release in the
    // outer finally.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfInsertIfProgressGreater.acquire()
    var _argIndex: Int = 1
    _stmt.bindString(_argIndex, uid)
    _argIndex = 2
    _stmt.bindString(_argIndex, columnId)
    _argIndex = 3
    // A null name is bound as SQL NULL, and a null icon below follows the same rule.
    if (columnName == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, columnName)
    }
    _argIndex = 4
    if (columnIcon == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, columnIcon)
    }
    _argIndex = 5
    _stmt.bindLong(_argIndex, columnShowIndex.toLong())
    _argIndex = 6
    _stmt.bindLong(_argIndex, playPositionMs)
    _argIndex = 7
    _stmt.bindLong(_argIndex, lastWatchTime)
    _argIndex = 8
    _stmt.bindString(_argIndex, columnState)
    _argIndex = 9
    _stmt.bindLong(_argIndex, totalEpisodes.toLong())
    // From here on, uid, columnId and show index are bound again at positions 10 to 12 for the
    // statement's second group of placeholders. Changing a parameter means updating both groups.
    _argIndex = 10
    _stmt.bindString(_argIndex, uid)
    _argIndex = 11
    _stmt.bindString(_argIndex, columnId)
    _argIndex = 12
    _stmt.bindLong(_argIndex, columnShowIndex.toLong())
    // The outer try releases the statement even if beginTransaction or the insert throws.
    try {
      __db.beginTransaction()
      try {
        // Android's executeInsert gives the id of the inserted row, or -1 when nothing was
        // inserted, and that value is returned as is.
        val _result_1: Long = _stmt.executeInsert()
        __db.setTransactionSuccessful()
        return _result_1
      } finally {
        __db.endTransaction()
      }
    } finally {
      // Returning the statement lets the next call reuse it. The statement must not be used after
      // this point.
      __preparedStmtOfInsertIfProgressGreater.release(_stmt)
    }
  }

  /**
   * Updates name, icon, state and episode count for one uid and columnId and returns the number of
   * rows changed. Show index, play position and last watch time are not passed to the statement.
   */
  public override fun updateColumnInfo(
    uid: String,
    columnId: String,
    columnName: String?,
    columnIcon: String?,
    columnState: String,
    totalEpisodes: Int,
  ): Int {
    // The patch hook's result is cast to Int, so a handled call must supply an Int.
    val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uid, columnId, columnName, columnIcon, columnState, totalEpisodes), this, changeQuickRedirect, false, 86276, arrayOf<Class<*>?>(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, java.lang.Integer.TYPE), Integer.TYPE)
    if (_proxyResult.isSupported) {
      return _proxyResult.result as Int
    }
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateColumnInfo.acquire()
    var _argIndex: Int = 1
    // A null name or icon is bound as SQL NULL, so passing null writes NULL rather than leaving
    // the stored value alone.
    if (columnName == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, columnName)
    }
    _argIndex = 2
    if (columnIcon == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, columnIcon)
    }
    _argIndex = 3
    _stmt.bindString(_argIndex, columnState)
    _argIndex = 4
    _stmt.bindLong(_argIndex, totalEpisodes.toLong())
    _argIndex = 5
    // uid and columnId fill the last two positions, after the four values being written.
    _stmt.bindString(_argIndex, uid)
    _argIndex = 6
    _stmt.bindString(_argIndex, columnId)
    // The outer try releases the shared statement whether or not the transaction succeeds.
    try {
      __db.beginTransaction()
      try {
        // executeUpdateDelete returns the changed-row count, which is 0 when the statement changed
        // nothing.
        val _result_1: Int = _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
        return _result_1
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfUpdateColumnInfo.release(_stmt)
    }
  }

  /**
   * Reads at most one record for a uid and column id, or null when the query returns no row.
   */
  public override fun getByColumnId(uid: String, columnId: String): ComicColumnHistoryEntity? {
    val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uid, columnId), this, changeQuickRedirect, false, 86280, arrayOf<Class<*>?>(String::class.java, String::class.java), ComicColumnHistoryEntity::class.java)
    if (_proxyResult.isSupported) {
      return _proxyResult.result as ComicColumnHistoryEntity?
    }
    val _sql: String = Util.d("")
    // Borrows a pooled query sized for two arguments. It must be released in the finally block
    // below, after the cursor is closed.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire(_sql, 2)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, uid)
    _argIndex = 2
    _statement.bindString(_argIndex, columnId)
    // The check comes after binding but before the cursor is opened, so a bad call fails before
    // touching the database.
    __db.assertNotSuspendingTransaction()
    // The false argument asks for the cursor without copying it into memory, and null means no
    // cancellation signal.
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Each column index is looked up by name once, before any row is read. A missing column
      // makes getColumnIndexOrThrow throw instead of returning -1.
      val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfColumnId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfColumnName: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfColumnIcon: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfColumnShowIndex: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfPlayPositionMs: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfLastWatchTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfColumnState: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTotalEpisodes: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      // Only the first row is mapped; any further rows are ignored, and an empty cursor gives
      // null.
      val _result_1: ComicColumnHistoryEntity?
      if (_cursor.moveToFirst()) {
        // uid, columnId and state are read with no null check, so these columns must never hold
        // NULL or the assignment to a non-null String fails.
        val _tmpUid: String = _cursor.getString(_cursorIndexOfUid)
        val _tmpColumnId: String = _cursor.getString(_cursorIndexOfColumnId)
        // Name and icon are the only nullable columns, so a stored NULL comes back as Kotlin null.
        val _tmpColumnName: String?
        if (_cursor.isNull(_cursorIndexOfColumnName)) {
          _tmpColumnName = null
        } else {
          _tmpColumnName = _cursor.getString(_cursorIndexOfColumnName)
        }
        val _tmpColumnIcon: String?
        if (_cursor.isNull(_cursorIndexOfColumnIcon)) {
          _tmpColumnIcon = null
        } else {
          _tmpColumnIcon = _cursor.getString(_cursorIndexOfColumnIcon)
        }
        // Show index and episode count are read as Int, play position and last watch time as Long,
        // matching the widths bound on write.
        val _tmpColumnShowIndex: Int = _cursor.getInt(_cursorIndexOfColumnShowIndex)
        val _tmpPlayPositionMs: Long = _cursor.getLong(_cursorIndexOfPlayPositionMs)
        val _tmpLastWatchTime: Long = _cursor.getLong(_cursorIndexOfLastWatchTime)
        val _tmpColumnState: String = _cursor.getString(_cursorIndexOfColumnState)
        val _tmpTotalEpisodes: Int = _cursor.getInt(_cursorIndexOfTotalEpisodes)
        _result_1 = ComicColumnHistoryEntity(_tmpUid, _tmpColumnId, _tmpColumnName,
            _tmpColumnIcon, _tmpColumnShowIndex, _tmpPlayPositionMs, _tmpLastWatchTime,
            _tmpColumnState, _tmpTotalEpisodes)
      } else {
        _result_1 = null
      }
      return _result_1
    } finally {
      // The cursor is closed before the query goes back to the pool, even when mapping throws.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Reads every record for one uid whose column id is in columnIds, in the order the cursor
   * returns them.
   */
  public override fun getByColumnIds(uid: String, columnIds: List<String>): List<ComicColumnHistoryEntity> {
    val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uid, columnIds), this, changeQuickRedirect, false, 86281, arrayOf<Class<*>?>(String::class.java, MutableList::class.java), MutableList::class.java)
    if (_proxyResult.isSupported) {
      return _proxyResult.result as MutableList<ComicColumnHistoryEntity>
    }
    // The SQL is built per call because the number of placeholders follows columnIds.size.
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append(Util.d(""))
    _stringBuilder.append(Util.d(""))
    _stringBuilder.append(Util.d(""))
    val _inputSize: Int = columnIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(Util.d(""))
    val _sql: String = _stringBuilder.toString()
    // Counts uid plus one argument per id; four ids give 5, which sizes the pooled query's
    // argument slots.
    var _argCount: Int = 1 + _inputSize
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    // uid is at position 1 and the ids start at 2, matching the placeholder order appended above.
    _statement.bindString(_argIndex, uid)
    _argIndex = 2
    for (_item: String in columnIds) {
      _statement.bindString(_argIndex, _item)
      _argIndex++
    }
    // The assertion runs after the query is built and bound, before any database access.
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfColumnId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfColumnName: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfColumnIcon: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfColumnShowIndex: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfPlayPositionMs: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfLastWatchTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfColumnState: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTotalEpisodes: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      // The list is pre-sized to the row count. An empty cursor returns an empty list, never null.
      val _result_1: MutableList<ComicColumnHistoryEntity> = ArrayList<ComicColumnHistoryEntity>(_cursor.count)
      // Each row becomes one entity, with nullable name and icon handled as in getByColumnId.
      while (_cursor.moveToNext()) {
        val _item_1: ComicColumnHistoryEntity
        val _tmpUid: String = _cursor.getString(_cursorIndexOfUid)
        val _tmpColumnId: String = _cursor.getString(_cursorIndexOfColumnId)
        val _tmpColumnName: String?
        if (_cursor.isNull(_cursorIndexOfColumnName)) {
          _tmpColumnName = null
        } else {
          _tmpColumnName = _cursor.getString(_cursorIndexOfColumnName)
        }
        val _tmpColumnIcon: String?
        if (_cursor.isNull(_cursorIndexOfColumnIcon)) {
          _tmpColumnIcon = null
        } else {
          _tmpColumnIcon = _cursor.getString(_cursorIndexOfColumnIcon)
        }
        val _tmpColumnShowIndex: Int = _cursor.getInt(_cursorIndexOfColumnShowIndex)
        val _tmpPlayPositionMs: Long = _cursor.getLong(_cursorIndexOfPlayPositionMs)
        val _tmpLastWatchTime: Long = _cursor.getLong(_cursorIndexOfLastWatchTime)
        val _tmpColumnState: String = _cursor.getString(_cursorIndexOfColumnState)
        val _tmpTotalEpisodes: Int = _cursor.getInt(_cursorIndexOfTotalEpisodes)
        _item_1 = ComicColumnHistoryEntity(_tmpUid, _tmpColumnId, _tmpColumnName,
            _tmpColumnIcon, _tmpColumnShowIndex, _tmpPlayPositionMs, _tmpLastWatchTime,
            _tmpColumnState, _tmpTotalEpisodes)
        _result_1.add(_item_1)
      }
      return _result_1
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Returns one page of records for a uid. uid, limit and offset are bound at positions 1 to 3.
   */
  public override fun getHistoryList(
    uid: String,
    limit: Int,
    offset: Int,
  ): List<ComicColumnHistoryEntity> {
    val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uid, limit, offset), this, changeQuickRedirect, false, 86277, arrayOf<Class<*>?>(String::class.java, java.lang.Integer.TYPE, java.lang.Integer.TYPE), MutableList::class.java)
    if (_proxyResult.isSupported) {
      return _proxyResult.result as MutableList<ComicColumnHistoryEntity>
    }
    val _sql: String = Util.d("")
    // Borrows a pooled query with exactly three argument slots, matching the three binds below.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire(_sql, 3)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, uid)
    _argIndex = 2
    // limit and offset are widened to Long; limit 20 and offset 40 bind as 20 at position 2 and 40
    // at position 3.
    _statement.bindLong(_argIndex, limit.toLong())
    _argIndex = 3
    _statement.bindLong(_argIndex, offset.toLong())
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfColumnId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfColumnName: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfColumnIcon: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfColumnShowIndex: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfPlayPositionMs: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfLastWatchTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfColumnState: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTotalEpisodes: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      // Rows are added in cursor order, so the query text alone decides the page's ordering.
      val _result_1: MutableList<ComicColumnHistoryEntity> = ArrayList<ComicColumnHistoryEntity>(_cursor.count)
      while (_cursor.moveToNext()) {
        val _item: ComicColumnHistoryEntity
        val _tmpUid: String = _cursor.getString(_cursorIndexOfUid)
        val _tmpColumnId: String = _cursor.getString(_cursorIndexOfColumnId)
        val _tmpColumnName: String?
        if (_cursor.isNull(_cursorIndexOfColumnName)) {
          _tmpColumnName = null
        } else {
          _tmpColumnName = _cursor.getString(_cursorIndexOfColumnName)
        }
        val _tmpColumnIcon: String?
        if (_cursor.isNull(_cursorIndexOfColumnIcon)) {
          _tmpColumnIcon = null
        } else {
          _tmpColumnIcon = _cursor.getString(_cursorIndexOfColumnIcon)
        }
        val _tmpColumnShowIndex: Int = _cursor.getInt(_cursorIndexOfColumnShowIndex)
        val _tmpPlayPositionMs: Long = _cursor.getLong(_cursorIndexOfPlayPositionMs)
        val _tmpLastWatchTime: Long = _cursor.getLong(_cursorIndexOfLastWatchTime)
        val _tmpColumnState: String = _cursor.getString(_cursorIndexOfColumnState)
        val _tmpTotalEpisodes: Int = _cursor.getInt(_cursorIndexOfTotalEpisodes)
        _item = ComicColumnHistoryEntity(_tmpUid, _tmpColumnId, _tmpColumnName, _tmpColumnIcon,
            _tmpColumnShowIndex, _tmpPlayPositionMs, _tmpLastWatchTime, _tmpColumnState,
            _tmpTotalEpisodes)
        _result_1.add(_item)
      }
      return _result_1
    } finally {
      // Closing the cursor before releasing the query keeps the pooled query from being reused
      // while rows are still being read.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Binds and maps exactly like getHistoryList and differs only in the query string passed to
   * acquire.
   */
  public override fun getCompletedList(
    uid: String,
    limit: Int,
    offset: Int,
  ): List<ComicColumnHistoryEntity> {
    val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uid, limit, offset), this, changeQuickRedirect, false, 86278, arrayOf<Class<*>?>(String::class.java, java.lang.Integer.TYPE, java.lang.Integer.TYPE), MutableList::class.java)
    if (_proxyResult.isSupported) {
      return _proxyResult.result as MutableList<ComicColumnHistoryEntity>
    }
    // Query text comes from Util.d and takes uid, limit and offset at positions 1 to 3.
    val _sql: String = Util.d("")
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire(_sql, 3)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, uid)
    _argIndex = 2
    _statement.bindLong(_argIndex, limit.toLong())
    _argIndex = 3
    _statement.bindLong(_argIndex, offset.toLong())
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfColumnId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfColumnName: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfColumnIcon: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfColumnShowIndex: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfPlayPositionMs: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfLastWatchTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfColumnState: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTotalEpisodes: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      // Returns an empty list when no row matches.
      val _result_1: MutableList<ComicColumnHistoryEntity> = ArrayList<ComicColumnHistoryEntity>(_cursor.count)
      while (_cursor.moveToNext()) {
        val _item: ComicColumnHistoryEntity
        val _tmpUid: String = _cursor.getString(_cursorIndexOfUid)
        val _tmpColumnId: String = _cursor.getString(_cursorIndexOfColumnId)
        val _tmpColumnName: String?
        if (_cursor.isNull(_cursorIndexOfColumnName)) {
          _tmpColumnName = null
        } else {
          _tmpColumnName = _cursor.getString(_cursorIndexOfColumnName)
        }
        val _tmpColumnIcon: String?
        if (_cursor.isNull(_cursorIndexOfColumnIcon)) {
          _tmpColumnIcon = null
        } else {
          _tmpColumnIcon = _cursor.getString(_cursorIndexOfColumnIcon)
        }
        val _tmpColumnShowIndex: Int = _cursor.getInt(_cursorIndexOfColumnShowIndex)
        val _tmpPlayPositionMs: Long = _cursor.getLong(_cursorIndexOfPlayPositionMs)
        val _tmpLastWatchTime: Long = _cursor.getLong(_cursorIndexOfLastWatchTime)
        val _tmpColumnState: String = _cursor.getString(_cursorIndexOfColumnState)
        val _tmpTotalEpisodes: Int = _cursor.getInt(_cursorIndexOfTotalEpisodes)
        _item = ComicColumnHistoryEntity(_tmpUid, _tmpColumnId, _tmpColumnName, _tmpColumnIcon,
            _tmpColumnShowIndex, _tmpPlayPositionMs, _tmpLastWatchTime, _tmpColumnState,
            _tmpTotalEpisodes)
        _result_1.add(_item)
      }
      return _result_1
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Binds and maps exactly like getHistoryList and differs only in the query string passed to
   * acquire.
   */
  public override fun getInProgressList(
    uid: String,
    limit: Int,
    offset: Int,
  ): List<ComicColumnHistoryEntity> {
    val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uid, limit, offset), this, changeQuickRedirect, false, 86279, arrayOf<Class<*>?>(String::class.java, java.lang.Integer.TYPE, java.lang.Integer.TYPE), MutableList::class.java)
    if (_proxyResult.isSupported) {
      return _proxyResult.result as MutableList<ComicColumnHistoryEntity>
    }
    // Query text comes from Util.d and takes uid, limit and offset at positions 1 to 3.
    val _sql: String = Util.d("")
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire(_sql, 3)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, uid)
    _argIndex = 2
    _statement.bindLong(_argIndex, limit.toLong())
    _argIndex = 3
    _statement.bindLong(_argIndex, offset.toLong())
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfColumnId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfColumnName: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfColumnIcon: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfColumnShowIndex: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfPlayPositionMs: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfLastWatchTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfColumnState: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTotalEpisodes: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      // Returns an empty list when no row matches.
      val _result_1: MutableList<ComicColumnHistoryEntity> = ArrayList<ComicColumnHistoryEntity>(_cursor.count)
      while (_cursor.moveToNext()) {
        val _item: ComicColumnHistoryEntity
        val _tmpUid: String = _cursor.getString(_cursorIndexOfUid)
        val _tmpColumnId: String = _cursor.getString(_cursorIndexOfColumnId)
        val _tmpColumnName: String?
        if (_cursor.isNull(_cursorIndexOfColumnName)) {
          _tmpColumnName = null
        } else {
          _tmpColumnName = _cursor.getString(_cursorIndexOfColumnName)
        }
        val _tmpColumnIcon: String?
        if (_cursor.isNull(_cursorIndexOfColumnIcon)) {
          _tmpColumnIcon = null
        } else {
          _tmpColumnIcon = _cursor.getString(_cursorIndexOfColumnIcon)
        }
        val _tmpColumnShowIndex: Int = _cursor.getInt(_cursorIndexOfColumnShowIndex)
        val _tmpPlayPositionMs: Long = _cursor.getLong(_cursorIndexOfPlayPositionMs)
        val _tmpLastWatchTime: Long = _cursor.getLong(_cursorIndexOfLastWatchTime)
        val _tmpColumnState: String = _cursor.getString(_cursorIndexOfColumnState)
        val _tmpTotalEpisodes: Int = _cursor.getInt(_cursorIndexOfTotalEpisodes)
        _item = ComicColumnHistoryEntity(_tmpUid, _tmpColumnId, _tmpColumnName, _tmpColumnIcon,
            _tmpColumnShowIndex, _tmpPlayPositionMs, _tmpLastWatchTime, _tmpColumnState,
            _tmpTotalEpisodes)
        _result_1.add(_item)
      }
      return _result_1
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * State here is shared by every instance of this DAO.
   */
  public companion object {
    /**
     * Starts as null and is passed to every PatchProxy call in this class, including those from
     * the adapters and the companion.
     */
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Returns an empty list unless the patch hook supplies one, so this DAO declares no type
     * converter classes.
     */
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> {
      val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86288, arrayOf<Class<*>?>(), MutableList::class.java)
      if (_proxyResult.isSupported) {
        return _proxyResult.result as MutableList<Class<*>>
      }
      return emptyList<Class<*>>()
    }
  }
}
