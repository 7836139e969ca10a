/*
 * Implements SettingsDao over a Room database, mapping rows with an id column and a nullable
 * setting column to and from SettingEntity objects. Writes go through one insertion adapter, built
 * in the constructor and shared by insert and insertAll, and each write runs inside its own
 * transaction. Every read acquires a pooled RoomSQLiteQuery, binds its arguments, and runs it
 * through query(). It copies each row into a new SettingEntity, then closes the cursor and
 * releases the statement in a finally block. loadLd instead hands a Callable to the invalidation
 * tracker, so the returned LiveData reruns the same bound statement whenever the watched table
 * changes.
 */
package com.netease.gl.service.base.db.dao

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.newStringBuilder
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.netease.gl.serviceuser.db.entity.SettingEntity
import com.netease.xcrash.Util
import java.util.ArrayList
import java.util.concurrent.Callable

class SettingsDao_Database_1_Impl(__db: RoomDatabase) : SettingsDao {
  private val db: RoomDatabase

  /**
   * Built once in init and reused by both insert methods, so every inserted entity is bound by the
   * same bind() logic.
   */
  private val insertionAdapterOfSettingEntity: EntityInsertionAdapter<SettingEntity>

  init {
    this.db = __db
    this.insertionAdapterOfSettingEntity = object : EntityInsertionAdapter<SettingEntity>(__db) {
      override fun createQuery(): String {
        return Util.d("")
      }

      // Positions 1 and 2 must match the order of the placeholders in the insert SQL from
      // createQuery; a null setting is bound as SQL NULL rather than skipped.
      override fun bind(statement: SupportSQLiteStatement, entity: SettingEntity) {
        val _tmpId: String = entity.getId()
        statement.bindString(1, _tmpId)
        val _tmpSetting: String? = entity.getSetting()
        if (_tmpSetting == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmpSetting)
        }
      }
    }
  }

  override fun insert(entity: SettingEntity) {
    // Fails fast if called while a suspending transaction holds the database, since this blocking
    // write would otherwise contend with it.
    db.assertNotSuspendingTransaction()
    db.beginTransaction()
    try {
      insertionAdapterOfSettingEntity.insert(entity)
      // Reached only when the insert did not throw; endTransaction in the finally block then
      // commits, or rolls back if this line was never reached.
      db.setTransactionSuccessful()
    } finally {
      db.endTransaction()
    }
  }

  override fun insertAll(entities: List<SettingEntity>) {
    db.assertNotSuspendingTransaction()
    db.beginTransaction()
    try {
      // The whole list shares one transaction, so if the third of five entities fails, the first
      // two are rolled back as well.
      insertionAdapterOfSettingEntity.insert(entities)
      db.setTransactionSuccessful()
    } finally {
      db.endTransaction()
    }
  }

  /**
   * Returns the first matching row, or null when the cursor is empty; any further rows are
   * ignored.
   */
  override fun load(id: String?): SettingEntity? {
    val _sql: String = Util.d("")
    // The acquired statement comes from a shared pool and must be released after use, which the
    // finally block below does even if mapping throws.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (id == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, id)
    }
    db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(db, _statement, false, null)
    try {
      // Throws IllegalArgumentException if the result set lacks the named column, so a schema
      // mismatch fails here rather than reading the wrong index.
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSetting: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _result: SettingEntity?
      if (_cursor.moveToFirst()) {
        _result = SettingEntity()
        val _tmpId: String?
        _tmpId = _cursor.getString(_cursorIndexOfId)
        // The id is read without a null check, while the setting column below is checked with
        // isNull so a stored NULL maps to a null setting rather than to a string.
        _result.setId(_tmpId)
        val _tmpSetting: String?
        if (_cursor.isNull(_cursorIndexOfSetting)) {
          _tmpSetting = null
        } else {
          _tmpSetting = _cursor.getString(_cursorIndexOfSetting)
        }
        _result.setSetting(_tmpSetting)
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
   * Builds the IN-style SQL at call time: for three ids the placeholder list becomes "?,?,?"
   * between the two SQL fragments, and the ids bind to indexes 1 through 3 in order.
   */
  override fun load(vararg ids: String): List<SettingEntity> {
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append(Util.d(""))
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(Util.d(""))
    val _sql: String = _stringBuilder.toString()
    // The argument count must equal the number of placeholders appended, or acquire would size the
    // bindings wrongly for the SQL.
    val _argCount: Int = 0 + _inputSize
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: String in ids) {
      _statement.bindString(_argIndex, _item)
      _argIndex++
    }
    db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(db, _statement, false, null)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSetting: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      // Sized from the row count so the list does not grow while rows are added; an empty cursor
      // yields an empty list, never null.
      val _result: MutableList<SettingEntity> = ArrayList<SettingEntity>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item_1: SettingEntity
        _item_1 = SettingEntity()
        val _tmpId: String?
        _tmpId = _cursor.getString(_cursorIndexOfId)
        _item_1.setId(_tmpId)
        val _tmpSetting: String?
        if (_cursor.isNull(_cursorIndexOfSetting)) {
          _tmpSetting = null
        } else {
          _tmpSetting = _cursor.getString(_cursorIndexOfSetting)
        }
        _item_1.setSetting(_tmpSetting)
        _result.add(_item_1)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Same query shape as the vararg overload; for ids = ["a", "b"] the SQL gets two placeholders
   * bound to "a" and "b".
   */
  override fun load(ids: List<String>?): List<SettingEntity> {
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append(Util.d(""))
    // A null list still takes one placeholder, bound to NULL below
    val _inputSize: Int = if (ids == null) 1 else ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(Util.d(""))
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    if (ids == null) {
      _statement.bindNull(_argIndex)
    } else {
      for (_item: String in ids) {
        _statement.bindString(_argIndex, _item)
        _argIndex++
      }
    }
    db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(db, _statement, false, null)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSetting: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _result: MutableList<SettingEntity> = ArrayList<SettingEntity>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item_1: SettingEntity
        _item_1 = SettingEntity()
        val _tmpId: String?
        _tmpId = _cursor.getString(_cursorIndexOfId)
        _item_1.setId(_tmpId)
        val _tmpSetting: String?
        if (_cursor.isNull(_cursorIndexOfSetting)) {
          _tmpSetting = null
        } else {
          _tmpSetting = _cursor.getString(_cursorIndexOfSetting)
        }
        _item_1.setSetting(_tmpSetting)
        _result.add(_item_1)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Takes no arguments, so the statement is acquired with zero bindings, and every row is mapped
   * in cursor order.
   */
  override fun loadAll(): List<SettingEntity> {
    val _sql: String = Util.d("")
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(db, _statement, false, null)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSetting: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _result: MutableList<SettingEntity> = ArrayList<SettingEntity>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: SettingEntity
        _item = SettingEntity()
        val _tmpId: String?
        _tmpId = _cursor.getString(_cursorIndexOfId)
        _item.setId(_tmpId)
        val _tmpSetting: String?
        if (_cursor.isNull(_cursorIndexOfSetting)) {
          _tmpSetting = null
        } else {
          _tmpSetting = _cursor.getString(_cursorIndexOfSetting)
        }
        _item.setSetting(_tmpSetting)
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * The statement is bound once here and reused by every recomputation, so later changes to id do
   * not affect an existing LiveData.
   */
  override fun loadLd(id: String?): LiveData<SettingEntity> {
    val _sql: String = Util.d("")
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (id == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, id)
    }
    // The table-name array lists what the invalidation tracker watches; a change to that table
    // makes the LiveData run call() again, and false means call() is not wrapped in a transaction.
    return db.invalidationTracker.createLiveData(arrayOf<String>(Util.d("")), false,
        object : Callable<SettingEntity?> {
          // The statement is shared by every computation, so it is released only when the callable is collected
          @Throws(Exception::class)
          protected fun finalize() {
            _statement.release()
          }

          @Throws(Exception::class)
          override fun call(): SettingEntity? {
            // Each recomputation opens a new cursor on the shared statement and closes only the
            // cursor, leaving the statement for later runs.
            val _cursor: Cursor = query(db, _statement, false, null)
            try {
              val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
              val _cursorIndexOfSetting: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
              val _result: SettingEntity?
              if (_cursor.moveToFirst()) {
                _result = SettingEntity()
                val _tmpId: String?
                _tmpId = _cursor.getString(_cursorIndexOfId)
                _result.setId(_tmpId)
                val _tmpSetting: String?
                if (_cursor.isNull(_cursorIndexOfSetting)) {
                  _tmpSetting = null
                } else {
                  _tmpSetting = _cursor.getString(_cursorIndexOfSetting)
                }
                _result.setSetting(_tmpSetting)
              } else {
                _result = null
              }
              // A missing row yields null, which the LiveData emits as its value.
              return _result
            } finally {
              _cursor.close()
            }
          }
        })
  }

  /**
   * Empty because both mapped columns are plain strings, so no type converters are needed.
   */
  companion object {
    @JvmStatic
    val requiredConverters: List<Class<*>>
      get() = emptyList()
  }
}
