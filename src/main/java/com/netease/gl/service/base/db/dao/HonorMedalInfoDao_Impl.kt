/*
 * Stores and loads honor medal records in a Room database; each record carries an id, square id,
 * name, medal type, medal subtype and icon. Inserts go through a prebuilt insertion adapter that
 * turns the medal type into a string with MedalTypeConverter. The query turns that string back
 * into a medal type for each row, using the same converter instance for both directions. deleteAll
 * reuses one shared statement, and the insert and delete each run in a transaction while the query
 * reads through a cursor. Each method first asks the Robust PatchProxy and returns the patched
 * result when it is supported.
 */
package com.netease.gl.service.base.db.dao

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
import com.netease.gl.serviceconfig.game.HonorMedalInfo
import com.netease.xcrash.Util

class HonorMedalInfoDao_Impl(private val __db: RoomDatabase) : HonorMedalInfoDao {
  /**
   * Binds the six HonorMedalInfo fields to parameters 1 through 6 of its insert SQL, and insertAll
   * hands it the whole list at once.
   */
  private val __insertionAdapterOfHonorMedalInfo: EntityInsertionAdapter<HonorMedalInfo>

  /**
   * A single converter serves both bind and query, mapping medalType to a string column and back.
   */
  private val __medalTypeConverter: HonorMedalInfo.MedalTypeConverter = HonorMedalInfo.MedalTypeConverter()

  /**
   * Shared statement for deleteAll; its SQL takes no bind arguments.
   */
  private val __preparedStmtOfDeleteAll: SharedSQLiteStatement

  init {
    this.__insertionAdapterOfHonorMedalInfo = object : EntityInsertionAdapter<HonorMedalInfo>(__db) {
      override fun createQuery(): String
          = Util.d("")

      override fun bind(statement: SupportSQLiteStatement, value: HonorMedalInfo) {
        if (PatchProxy.proxy(arrayOf<Any>(statement, value), this, changeQuickRedirect, false, 86561, arrayOf<Class<*>>(SupportSQLiteStatement::class.java, HonorMedalInfo::class.java), Void.TYPE).isSupported) {
          return
        }
        val _tmp: String = value.id
        // id is bound without a null check, while each of the other five fields is bound as NULL
        // when absent.
        statement.bindString(1, _tmp)
        val _tmpSquareId: String? = value.squareId
        if (_tmpSquareId == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmpSquareId)
        }
        val _tmpName: String? = value.name
        if (_tmpName == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpName)
        }
        // the medal type is stored as the converter's string form
        val _tmp_1: String? = __medalTypeConverter.EntityToString(value.medalType)
        // A null from the converter leaves column 4 as SQL NULL.
        if (_tmp_1 == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmp_1)
        }
        val _tmpMedalSubType: String? = value.medalSubType
        if (_tmpMedalSubType == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmpMedalSubType)
        }
        val _tmpIcon: String? = value.icon
        if (_tmpIcon == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmpIcon)
        }
      }
    }
    this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String
          = Util.d("")
    }
  }

  override fun insertAll(entities: List<HonorMedalInfo>) {
    // Robust hot-patch dispatch: a patched implementation replaces the body below
    if (PatchProxy.proxy(arrayOf<Any>(entities), this, changeQuickRedirect, false, 86557, arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported) {
      return
    }
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // Every entity is inserted inside one transaction, so a failure on any row rolls back the
      // whole batch. An empty list commits a transaction that writes nothing.
      __insertionAdapterOfHonorMedalInfo.insert(entities)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  override fun deleteAll() {
    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 86558, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
      return
    }
    __db.assertNotSuspendingTransaction()
    // Nothing is bound; the statement runs as built, and the outer finally returns it to the
    // shared slot.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
    try {
      __db.beginTransaction()
      try {
        // The affected-row count is ignored, so clearing an already empty table is not an error.
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt)
    }
  }

  override fun query(): List<HonorMedalInfo> {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 86559, arrayOf<Class<*>>(), List::class.java)
    if (result.isSupported) {
      return result.result as List<HonorMedalInfo>
    }
    val _sql: String = Util.d("")
    // Zero declares that this query takes no bind arguments from the caller.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Every column index is resolved by name up front, and getColumnIndexOrThrow throws if a
      // column is absent from the result.
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSquareId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMedalType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMedalSubType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      // The capacity comes from the row count, so the list does not grow while it fills. An empty
      // cursor gives an empty list, never null.
      val _result: MutableList<HonorMedalInfo> = ArrayList<HonorMedalInfo>(_cursor.getCount())
      // The cursor starts before the first row, so this loop turns each row into one
      // HonorMedalInfo in cursor order.
      while (_cursor.moveToNext()) {
        val _item: HonorMedalInfo
        _item = HonorMedalInfo()
        val _tmpId: String
        // id is read without an isNull check, matching its non-null binding on insert.
        _tmpId = _cursor.getString(_cursorIndexOfId)
        _item.id = _tmpId
        val _tmpSquareId: String?
        if (_cursor.isNull(_cursorIndexOfSquareId)) {
          _tmpSquareId = null
        } else {
          _tmpSquareId = _cursor.getString(_cursorIndexOfSquareId)
        }
        _item.squareId = _tmpSquareId
        val _tmpName: String?
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName)
        }
        _item.name = _tmpName
        val _tmp: String?
        if (_cursor.isNull(_cursorIndexOfMedalType)) {
          _tmp = null
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMedalType)
        }
        // stringToEntity also receives null when the column is NULL, so the converter decides what
        // a missing medal type becomes.
        _item.medalType = __medalTypeConverter.stringToEntity(_tmp)
        val _tmpMedalSubType: String?
        if (_cursor.isNull(_cursorIndexOfMedalSubType)) {
          _tmpMedalSubType = null
        } else {
          _tmpMedalSubType = _cursor.getString(_cursorIndexOfMedalSubType)
        }
        _item.medalSubType = _tmpMedalSubType
        val _tmpIcon: String?
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon)
        }
        _item.icon = _tmpIcon
        _result.add(_item)
      }
      return _result
    } finally {
      // The cursor is closed and the query released whether the loop finishes or throws partway.
      _cursor.close()
      _statement.release()
    }
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun getRequiredConverters(): List<Class<*>> {
      val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 86563, arrayOf<Class<*>>(), List::class.java)
      if (result.isSupported) {
        return result.result as List<Class<*>>
      }
      return emptyList()
    }
  }
}
