/*
 * Stores, deletes and loads A/B-test rows of type ABTestEntityV2 through a Room database, by
 * hand-written JDBC-style binding rather than reflection. The init block builds two reusable SQL
 * objects: an insertion adapter for writes and a shared prepared statement for deletes. insertRaw,
 * delete and query each first offer the call to PatchProxy, and they fall through to their own
 * body only when no patch handles it. Every write runs inside a database transaction. Reads map
 * cursor columns back onto fresh ABTestEntityV2 objects one row at a time.
 */
package com.netease.gl.serviceconfig.dao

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
import com.netease.gl.serviceconfig.abtest.ABTestEntityV2
import com.netease.xcrash.Util

@Suppress("UNCHECKED_CAST")
public class AbTestEntityDao_Impl(
  private val __db: RoomDatabase
) : AbTestEntityDao() {
  /**
   * Binds the six columns by position in the order flag, type, name, id, squareId, target, so this
   * order must match the placeholders of the insert SQL.
   */
  private val __insertionAdapterOfABTestEntityV2: EntityInsertionAdapter<ABTestEntityV2>

  /**
   * One statement is shared across all delete calls: each call must acquire it, bind its argument
   * and release it.
   */
  private val __preparedStmtOfDelete: SharedSQLiteStatement

  init {
    this.__insertionAdapterOfABTestEntityV2 = object : EntityInsertionAdapter<ABTestEntityV2>(__db) {
      override fun createQuery(): String {
        return Util.decode("")
      }

      override fun bind(statement: SupportSQLiteStatement, entity: ABTestEntityV2): Unit {
        // If a loaded patch handles bind, the default column binding below is skipped entirely.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(statement, entity), this, changeQuickRedirect, false, 102540, arrayOf(SupportSQLiteStatement::class.java, ABTestEntityV2::class.java), Void.TYPE)
        if (result.isSupported) {
          return
        }
        val flag: String = entity.flag
        statement.bindString(1, flag)
        val type: String = entity.type
        statement.bindString(2, type)
        val name: String = entity.name
        statement.bindString(3, name)
        val id: String? = entity.id
        // id and target are the only nullable fields, so each gets an explicit bindNull; the other
        // four are bound as non-null strings.
        if (id == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, id)
        }
        val squareId: String = entity.squareId
        statement.bindString(5, squareId)
        val target: String? = entity.target
        if (target == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, target)
        }
      }
    }
    this.__preparedStmtOfDelete = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String {
        return Util.decode("")
      }
    }
  }

  public override fun insertRaw(entities: List<ABTestEntityV2>): Unit {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf(entities), this, changeQuickRedirect, false, 102536, arrayOf(List::class.java), Void.TYPE)
    if (result.isSupported) {
      return
    }
    // Room forbids a blocking transaction inside a suspending one, so it is checked before
    // beginTransaction.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // All entities go in one transaction: if any insert throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back every row of the list.
      __insertionAdapterOfABTestEntityV2.insert(entities)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun delete(flag: String?): Unit {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf(flag), this, changeQuickRedirect, false, 102537, arrayOf(String::class.java), Void.TYPE)
    if (result.isSupported) {
      return
    }
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDelete.acquire()
    // A null flag is bound as SQL NULL rather than as a string.
    if (flag == null) {
      _stmt.bindNull(1)
    } else {
      _stmt.bindString(1, flag)
    }
    // The outer finally returns the shared statement even if beginTransaction or the update
    // throws.
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt)
    }
  }

  public override fun query(flag: String?): List<ABTestEntityV2> {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf(flag), this, changeQuickRedirect, false, 102538, arrayOf(String::class.java), List::class.java)
    if (result.isSupported) {
      return result.result as List<ABTestEntityV2>
    }
    val _sql: String = Util.decode("")
    // The pooled query is acquired with room for exactly one bound argument, the flag at index 1.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (flag == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, flag)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Column indices are resolved by name once, before the loop, and this throws if the result
      // set lacks any of them.
      val _cursorIndexOfFlag: Int = getColumnIndexOrThrow(_cursor, Util.decode(""))
      val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, Util.decode(""))
      val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, Util.decode(""))
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, Util.decode(""))
      val _cursorIndexOfSquareId: Int = getColumnIndexOrThrow(_cursor, Util.decode(""))
      val _cursorIndexOfTarget: Int = getColumnIndexOrThrow(_cursor, Util.decode(""))
      // Presizing with the row count avoids regrowth; zero rows give an empty list, never null.
      val _result: MutableList<ABTestEntityV2> = ArrayList<ABTestEntityV2>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: ABTestEntityV2
        _item = ABTestEntityV2()
        _item.flag = _cursor.getString(_cursorIndexOfFlag)
        _item.type = _cursor.getString(_cursorIndexOfType)
        _item.name = _cursor.getString(_cursorIndexOfName)
        // Only id and target are tested with isNull, matching the two nullable fields that bind
        // writes.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId)
        }
        _item.squareId = _cursor.getString(_cursorIndexOfSquareId)
        if (_cursor.isNull(_cursorIndexOfTarget)) {
          _item.target = null
        } else {
          _item.target = _cursor.getString(_cursorIndexOfTarget)
        }
        _result.add(_item)
      }
      return _result
    } finally {
      // Closing the cursor and releasing the pooled query in finally frees both even when mapping
      // throws.
      _cursor.close()
      _statement.release()
    }
  }

  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> {
      val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 102542, arrayOf(), List::class.java)
      if (result.isSupported) {
        return result.result as List<Class<*>>
      }
      // No type converters are needed, because every column is a plain string.
      return emptyList<Class<*>>()
    }

    // Robust hot-fix hook; when a patch is loaded, calls are dispatched to it.
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
