/*
 * Implements LogInfoHttpDao for LogEntityV2 rows on a Room database: it inserts, updates in
 * batches, loads rows by status, counts rows, and runs delete and status statements. Fixed-shape
 * writes reuse the helper statements created once in init. Id-list statements are built on each
 * call, with one placeholder per id. Every DAO method first offers the call to PatchProxy and
 * returns that result if it isSupported. Writes then run between beginTransaction and
 * endTransaction, and reads close their cursor in a finally block.
 */
package com.netease.gl.servicelog.log.http.db

import android.database.Cursor

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.util.appendPlaceholders
import androidx.room.util.newStringBuilder
import androidx.sqlite.db.SupportSQLiteStatement

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.servicelog.http.entity.LogEntityV2
import com.netease.xcrash.Util

@Suppress("UNCHECKED_CAST")
class LogInfoHttpDao_Impl(private val __db: RoomDatabase) : LogInfoHttpDao {
  /**
   * Each adapter and shared statement is built once per DAO and reused. The shared statements hand
   * out a compiled statement through acquire and expect it back through release.
   */
  private val __insertionAdapterOfLogEntityV2: LogEntityInsertionAdapter

  private val __updateAdapterOfLogEntityV2: LogEntityUpdateAdapter

  private val __preparedStmtOfDeletePast: DeletePastStatement

  private val __preparedStmtOfSetStatus: SetStatusStatement

  init {
    this.__insertionAdapterOfLogEntityV2 = LogEntityInsertionAdapter(__db)
    this.__updateAdapterOfLogEntityV2 = LogEntityUpdateAdapter(__db)
    this.__preparedStmtOfDeletePast = DeletePastStatement(__db)
    this.__preparedStmtOfSetStatus = SetStatusStatement(__db)
  }

  /**
   * The SQL is built on each call because the placeholder count follows the list size. Ids [3,
   * null, 9] give three placeholders bound to 3, NULL and 9. The method returns
   * executeUpdateDelete's affected-row count.
   */
  public override fun deleteByIds(ids: List<Long?>?): Int {
    val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(ids), this, changeQuickRedirect, false, 115396, arrayOf<Class<*>>(List::class.java), Integer.TYPE)
    if (patchResult.isSupported) return patchResult.result as Int
    __db.assertNotSuspendingTransaction()
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append(Util.d(""))
    // A null list counts as size 1, so one placeholder exists for the NULL bound below. An empty
    // list appends no placeholders and binds nothing.
    val _inputSize: Int = if (ids == null) 1 else ids!!.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(Util.d(""))
    val _sql: String = _stringBuilder.toString()
    val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
    var _argIndex: Int = 1
    if (ids == null) {
      _stmt.bindNull(_argIndex)
    } else {
      for (_item: Long? in ids) {
        if (_item == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _item)
        }
        _argIndex++
      }
    }
    // Binding is done before the transaction opens. If executeUpdateDelete throws,
    // setTransactionSuccessful is never reached, and endTransaction rolls the work back.
    __db.beginTransaction()
    try {
      val _result: Int = _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Binds the time at position 1, or NULL when time is null. The outer finally returns the shared
   * statement to its pool even when execution throws.
   */
  public override fun deletePast(time: Long?): Int {
    val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(time), this, changeQuickRedirect, false, 115391, arrayOf<Class<*>>(java.lang.Long::class.java), Integer.TYPE)
    if (patchResult.isSupported) return patchResult.result as Int
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeletePast.acquire()
    var _argIndex: Int = 1
    if (time == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindLong(_argIndex, time)
    }
    try {
      __db.beginTransaction()
      try {
        val _result: Int = _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeletePast.release(_stmt)
    }
  }

  /**
   * insertAndReturnId binds the entity through the insertion adapter and returns the new row id.
   */
  public override fun insert(entity: LogEntityV2): Long {
    val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(entity), this, changeQuickRedirect, false, 115389, arrayOf<Class<*>>(LogEntityV2::class.java), java.lang.Long.TYPE)
    if (patchResult.isSupported) return patchResult.result as Long
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _result: Long = __insertionAdapterOfLogEntityV2.insertAndReturnId(entity)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * The pooled RoomSQLiteQuery is acquired with one argument slot, and status fills it. Both the
   * cursor and the query are released in finally.
   */
  public override fun loadAll(status: Int): List<LogEntityV2> {
    val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(status), this, changeQuickRedirect, false, 115394, arrayOf<Class<*>>(Integer.TYPE), List::class.java)
    if (patchResult.isSupported) return patchResult.result as List<LogEntityV2>
    val _sql: String = Util.d("")
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, status.toLong())
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Column indices are looked up by name once, before iterating. A missing column throws here,
      // not midway through the rows.
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      // The list is pre-sized to the row count, so no rows gives an empty list, never null.
      val _result: MutableList<LogEntityV2> = ArrayList<LogEntityV2>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: LogEntityV2 = LogEntityV2()
        val _tmpId: Long
        _tmpId = _cursor.getLong(_cursorIndexOfId)
        _item.id = _tmpId
        // content is the only nullable field read; checking isNull keeps a NULL column as null.
        val _tmpContent: String?
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent)
        }
        _item.content = _tmpContent
        val _tmpStatus: Int
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
        _item.status = _tmpStatus
        val _tmpCreateTime: Long
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime)
        _item.createTime = _tmpCreateTime
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * This has the same row mapping as loadAll(status) but uses two argument slots. status 0 with
   * limit 50 binds 0 at position 1 and 50 at position 2.
   */
  public override fun loadAll(status: Int, limit: Int): List<LogEntityV2> {
    val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(status, limit), this, changeQuickRedirect, false, 115393, arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE), List::class.java)
    if (patchResult.isSupported) return patchResult.result as List<LogEntityV2>
    val _sql: String = Util.d("")
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, status.toLong())
    _argIndex = 2
    _statement.bindLong(_argIndex, limit.toLong())
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _result: MutableList<LogEntityV2> = ArrayList<LogEntityV2>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: LogEntityV2 = LogEntityV2()
        val _tmpId: Long
        _tmpId = _cursor.getLong(_cursorIndexOfId)
        _item.id = _tmpId
        val _tmpContent: String?
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent)
        }
        _item.content = _tmpContent
        val _tmpStatus: Int
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
        _item.status = _tmpStatus
        val _tmpCreateTime: Long
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime)
        _item.createTime = _tmpCreateTime
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  public override fun queryCount(): Int {
    val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 115395, emptyArray(), Integer.TYPE)
    if (patchResult.isSupported) return patchResult.result as Int
    val _sql: String = Util.d("")
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _result: Int
      // The result is the integer in column 0 of the first row, or 0 when the cursor has no row.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0)
      } else {
        _result = 0
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  public override fun setStatus(oldStatus: Int, newStatus: Int): Int {
    val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(oldStatus, newStatus), this, changeQuickRedirect, false, 115392, arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE), Integer.TYPE)
    if (patchResult.isSupported) return patchResult.result as Int
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfSetStatus.acquire()
    var _argIndex: Int = 1
    // newStatus goes to position 1 and oldStatus to position 2, the reverse of the parameter
    // order. setStatus(0, 2) binds 2, then 0.
    _stmt.bindLong(_argIndex, newStatus.toLong())
    _argIndex = 2
    _stmt.bindLong(_argIndex, oldStatus.toLong())
    try {
      __db.beginTransaction()
      try {
        val _result: Int = _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfSetStatus.release(_stmt)
    }
  }

  /**
   * This is built like deleteByIds, but status takes position 1 and the ids start at position 2.
   * Status 1 with ids [4, 5] binds 1, 4, 5.
   */
  public override fun setStatus(status: Int, ids: List<Long?>?): Int {
    val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(status, ids), this, changeQuickRedirect, false, 115397, arrayOf<Class<*>>(Integer.TYPE, List::class.java), Integer.TYPE)
    if (patchResult.isSupported) return patchResult.result as Int
    __db.assertNotSuspendingTransaction()
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append(Util.d(""))
    _stringBuilder.append(Util.d(""))
    _stringBuilder.append(Util.d(""))
    // A null list still gets one placeholder, bound to NULL at position 2.
    val _inputSize: Int = if (ids == null) 1 else ids!!.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(Util.d(""))
    val _sql: String = _stringBuilder.toString()
    val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
    var _argIndex: Int = 1
    _stmt.bindLong(_argIndex, status.toLong())
    _argIndex = 2
    if (ids == null) {
      _stmt.bindNull(_argIndex)
    } else {
      for (_item: Long? in ids) {
        if (_item == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _item)
        }
        _argIndex++
      }
    }
    __db.beginTransaction()
    try {
      val _result: Int = _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * handleMultiple binds and executes the update statement once per entity and sums the affected
   * rows, so an empty call returns 0. The whole batch shares one transaction, so a throw commits
   * none of it.
   */
  public override fun update(vararg logEntityV2s: LogEntityV2): Int {
    val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(logEntityV2s), this, changeQuickRedirect, false, 115390, arrayOf<Class<*>>(Array<LogEntityV2>::class.java), Integer.TYPE)
    if (patchResult.isSupported) return patchResult.result as Int
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _total: Int = __updateAdapterOfLogEntityV2.handleMultiple(logEntityV2s) + 0
      __db.setTransactionSuccessful()
      return _total
    } finally {
      __db.endTransaction()
    }
  }

  public companion object {
    /**
     * Passed to every PatchProxy.proxy call in this class, including the companion's own call.
     */
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Returns an empty list of converter classes unless PatchProxy supplies the result.
     */
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> {
      val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 115403, emptyArray(), List::class.java)
      if (patchResult.isSupported) return patchResult.result as List<Class<*>>
      return emptyList()
    }
  }
}
