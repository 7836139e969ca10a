/*
 * Implements DoNotDisturbDao over Room, storing and reading DoNotDisturbEntity rows with uid,
 * updateTime and userProfileType. The constructor builds one insertion adapter, one deletion
 * adapter and two shared delete statements, and the write methods reuse them on every call. Each
 * write runs in its own begin/setTransactionSuccessful/endTransaction block, so an exception skips
 * setTransactionSuccessful and nothing is committed. Each read acquires a pooled RoomSQLiteQuery,
 * binds its arguments and maps cursor rows to new entities. It then closes the cursor and releases
 * the query in finally.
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
import androidx.sqlite.db.SupportSQLiteStatement
import com.netease.gl.serviceuser.db.entity.DoNotDisturbEntity
import com.netease.xcrash.Util

/**
 * 免打扰信息关系数据库
 *
 * @property db RoomDatabase
 * @property insertionAdapterOfDoNotDisturbEntity EntityInsertionAdapter<DoNotDisturbEntity>
 * @property deletionAdapterOfDoNotDisturbEntity EntityDeletionOrUpdateAdapter<DoNotDisturbEntity>
 * @property preparedStmtOfDeleteByUid SharedSQLiteStatement
 * @property preparedStmtOfDeleteAll SharedSQLiteStatement
 */
public class DoNotDisturbDao_Impl(db: RoomDatabase) : DoNotDisturbDao {
  /**
   * Used by every method for the suspending-transaction check, transactions and queries, and
   * passed to each adapter and shared statement at construction.
   */
  private val db: RoomDatabase

  /**
   * Serves insert, which needs the new row ID, and insertAll.
   */
  private val insertionAdapterOfDoNotDisturbEntity: EntityInsertionAdapter<DoNotDisturbEntity>

  private val deletionAdapterOfDoNotDisturbEntity: EntityDeletionOrUpdateAdapter<DoNotDisturbEntity>

  /**
   * acquire hands out a compiled statement that must be given back with release before the next
   * caller can reuse it.
   */
  private val preparedStmtOfDeleteByUid: SharedSQLiteStatement

  private val preparedStmtOfDeleteAll: SharedSQLiteStatement

  /**
   * Adapters and statements are built once per DAO, so their compiled SQL is reused across calls
   * instead of rebuilt.
   */
  init {
    this.db = db
    this.insertionAdapterOfDoNotDisturbEntity = DoNotDisturbEntityInsertionAdapter(db)
    this.deletionAdapterOfDoNotDisturbEntity = DoNotDisturbEntityDeletionAdapter(db)
    this.preparedStmtOfDeleteByUid = DeleteByUidStatement(db)
    this.preparedStmtOfDeleteAll = DeleteAllStatement(db)
  }

  /**
   * Returns the row ID from insertAndReturnId; if the insert throws, endTransaction runs without
   * success and nothing is committed.
   */
  public override fun insert(entity: DoNotDisturbEntity): Long {
    var _result: Long
    // Room check that this blocking call is not made inside a suspending Room transaction.
    db.assertNotSuspendingTransaction()
    db.beginTransaction()
    try {
      _result = insertionAdapterOfDoNotDisturbEntity.insertAndReturnId(entity)
      db.setTransactionSuccessful()
      return _result
    } finally {
      db.endTransaction()
    }
  }

  /**
   * Inserts the whole list in one transaction, so a failure on any entity commits none of them.
   */
  public override fun insertAll(entity: List<DoNotDisturbEntity>): Unit {
    db.assertNotSuspendingTransaction()
    db.beginTransaction()
    try {
      insertionAdapterOfDoNotDisturbEntity.insert(entity)
      db.setTransactionSuccessful()
    } finally {
      db.endTransaction()
    }
  }

  /**
   * Returns the number of rows the adapter's handle reports as removed, 0 when none match.
   */
  public override fun delete(entity: DoNotDisturbEntity): Int {
    var _total: Int = 0
    db.assertNotSuspendingTransaction()
    db.beginTransaction()
    try {
      _total +=deletionAdapterOfDoNotDisturbEntity.handle(entity)
      db.setTransactionSuccessful()
      return _total
    } finally {
      db.endTransaction()
    }
  }

  /**
   * Binds the uid before the transaction opens; a null uid is bound as SQL NULL rather than
   * rejected.
   */
  public override fun deleteByUid(uid: String?): Unit {
    db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = preparedStmtOfDeleteByUid.acquire()
    var _argIndex: Int = 1
    if (uid == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, uid)
    }
    // The outer finally returns the statement even when execution fails; without release, later
    // acquire calls would compile a new statement each time.
    try {
      db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        db.setTransactionSuccessful()
      } finally {
        db.endTransaction()
      }
    } finally {
      preparedStmtOfDeleteByUid.release(_stmt)
    }
  }

  /**
   * Same acquire, transaction and release order as deleteByUid, with nothing to bind.
   */
  public override fun deleteAll(): Unit {
    db.assertNotSuspendingTransaction()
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
   * Returns every row the query yields, or an empty list, never null.
   */
  public override fun queryAll(): List<DoNotDisturbEntity> {
    val _sql: String = Util.d("")
    // Takes zero bind arguments; the pooled query goes back to Room through release in finally.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    db.assertNotSuspendingTransaction()
    // false tells Room not to copy the cursor into memory; null passes no cancellation signal.
    val _cursor: Cursor = query(db, _statement, false, null)
    try {
      // Indices are resolved once before the loop; getColumnIndexOrThrow throws if the result
      // lacks a column.
      val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfUserProfileType: Int = getColumnIndexOrThrow(_cursor,
          Util.d(""))
      // Presized to the row count, so 5 rows fill the list without growing it.
      val _result: MutableList<DoNotDisturbEntity> = ArrayList<DoNotDisturbEntity>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: DoNotDisturbEntity
        _item = DoNotDisturbEntity()
        val _tmpUid: String?
        _tmpUid = _cursor.getString(_cursorIndexOfUid)
        _item.uid = _tmpUid
        val _tmpUpdateTime: Long
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
        _item.updateTime = _tmpUpdateTime
        val _tmpUserProfileType: String?
        _tmpUserProfileType = _cursor.getString(_cursorIndexOfUserProfileType)
        _item.userProfileType = _tmpUserProfileType
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Returns the first matching row, or null on an empty cursor; any further rows are ignored.
   */
  public override fun query(uid: String?): DoNotDisturbEntity? {
    val _sql: String = Util.d("")
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (uid == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, uid)
    }
    db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(db, _statement, false, null)
    try {
      val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfUserProfileType: Int = getColumnIndexOrThrow(_cursor,
          Util.d(""))
      val _result: DoNotDisturbEntity?
      if (_cursor.moveToFirst()) {
        _result = DoNotDisturbEntity()
        val _tmpUid: String?
        _tmpUid = _cursor.getString(_cursorIndexOfUid)
        _result.uid = _tmpUid
        val _tmpUpdateTime: Long
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
        _result.updateTime = _tmpUpdateTime
        val _tmpUserProfileType: String?
        _tmpUserProfileType = _cursor.getString(_cursorIndexOfUserProfileType)
        _result.userProfileType = _tmpUserProfileType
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
   * Reads at most one row (limit 1) that matches both uid and userProfileType, e.g. ("u1", "A")
   * returns that row or null.
   */
  public override fun queryByUidAndType(uid: String?, type: String?): DoNotDisturbEntity? {
    val _sql = "select * from do_not_disturb where uid=? AND userProfileType=? limit 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    // A null argument is bound as NULL, and uid=NULL is never true in SQL, so a null uid or type
    // always yields null.
    if (uid == null) _statement.bindNull(1) else _statement.bindString(1, uid)
    if (type == null) _statement.bindNull(2) else _statement.bindString(2, type)
    db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(db, _statement, false, null)
    try {
      // The finally still runs after this early return, so the cursor is closed and the query
      // released.
      if (!_cursor.moveToFirst()) return null
      val _result = DoNotDisturbEntity()
      // Columns are looked up by literal name per field, since only one row is read.
      _result.uid = _cursor.getString(getColumnIndexOrThrow(_cursor, "uid"))
      _result.updateTime = _cursor.getLong(getColumnIndexOrThrow(_cursor, "updateTime"))
      _result.userProfileType = _cursor.getString(getColumnIndexOrThrow(_cursor, "userProfileType"))
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Compiles a new statement on every call instead of a shared one; the NULL rule above also
   * applies, so deleteByUidAndType(null, "A") deletes nothing.
   */
  public override fun deleteByUidAndType(uid: String?, type: String?): Unit {
    db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement =
        db.compileStatement("DELETE FROM do_not_disturb WHERE uid = (?) AND userProfileType = (?)")
    if (uid == null) _stmt.bindNull(1) else _stmt.bindString(1, uid)
    if (type == null) _stmt.bindNull(2) else _stmt.bindString(2, type)
    db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      db.setTransactionSuccessful()
    } finally {
      db.endTransaction()
    }
  }

  /**
   * Uses the same row mapping as queryAll, filtered by the bound type; a null type is bound as
   * NULL.
   */
  public override fun queryByType(type: String?): List<DoNotDisturbEntity> {
    val _sql: String = Util.d("")
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (type == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, type)
    }
    db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(db, _statement, false, null)
    try {
      val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfUserProfileType: Int = getColumnIndexOrThrow(_cursor,
          Util.d(""))
      val _result: MutableList<DoNotDisturbEntity> = ArrayList<DoNotDisturbEntity>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: DoNotDisturbEntity
        _item = DoNotDisturbEntity()
        val _tmpUid: String?
        _tmpUid = _cursor.getString(_cursorIndexOfUid)
        _item.uid = _tmpUid
        val _tmpUpdateTime: Long
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
        _item.updateTime = _tmpUpdateTime
        val _tmpUserProfileType: String?
        _tmpUserProfileType = _cursor.getString(_cursorIndexOfUserProfileType)
        _item.userProfileType = _tmpUserProfileType
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  public companion object {
    /**
     * Returns no type converters, since every column is read with plain getString or getLong.
     */
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
