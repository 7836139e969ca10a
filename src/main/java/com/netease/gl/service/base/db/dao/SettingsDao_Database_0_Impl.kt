/*
 * Stores and reads SettingEntity rows through Room, with blocking inserts and loads plus one
 * LiveData load. Every method first calls PatchProxy with the companion's changeQuickRedirect;
 * when the result isSupported, the patched behaviour replaces the method's own body. Inserts go
 * through one EntityInsertionAdapter built in init, wrapped in a transaction so that a failure
 * rolls back. Blocking loads acquire a pooled RoomSQLiteQuery, bind arguments from index 1, map
 * each row by column name into a new SettingEntity, and release both cursor and statement in
 * finally. loadLd instead keeps its statement until its Callable is finalized.
 */
package com.netease.gl.service.base.db.dao

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertionAdapter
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
import com.netease.gl.serviceuser.db.entity.SettingEntity
import com.netease.xcrash.Util
import java.util.concurrent.Callable

class SettingsDao_Database_0_Impl(
  private val db: RoomDatabase
) : SettingsDao {
  /**
   * Created once in init and reused for every insert. It holds the insert statement and fills it
   * for each entity through bind.
   */
  private val __insertionAdapterOfSettingEntity: EntityInsertionAdapter<SettingEntity>

  init {
    this.__insertionAdapterOfSettingEntity = object : EntityInsertionAdapter<SettingEntity>(db) {
      // The string returned here is the SQL whose two placeholders bind fills.
      override fun createQuery(): String {
        return Util.d("")
      }

      // Placeholder 1 gets the id and placeholder 2 the setting, and this order must match the
      // column order in createQuery's SQL. When the hook handles the call, nothing is bound.
      override fun bind(statement: SupportSQLiteStatement, value: SettingEntity) {
        if (!PatchProxy.proxy(arrayOf<Any?>(statement, value), this, changeQuickRedirect,
                false, 86874, arrayOf<Class<*>>(SupportSQLiteStatement::class.java,
                SettingEntity::class.java), Void.TYPE).isSupported) {
          // The id is bound with bindString and has no null branch, unlike the setting below.
          statement.bindString(1, value.getId())
          val setting = value.getSetting()
          if (setting == null) {
            statement.bindNull(2)
          } else {
            statement.bindString(2, setting)
          }
        }
      }
    }
  }

  override fun insert(entity: SettingEntity) {
    if (!PatchProxy.proxy(arrayOf<Any?>(entity), this, changeQuickRedirect, false, 86866,
            arrayOf<Class<*>>(SettingEntity::class.java), Void.TYPE).isSupported) {
      // Fails early if called while a suspending Room transaction is open, before any transaction
      // is started here.
      db.assertNotSuspendingTransaction()
      db.beginTransaction()
      // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
      // back.
      try {
        __insertionAdapterOfSettingEntity.insert(entity)
        db.setTransactionSuccessful()
      } finally {
        db.endTransaction()
      }
    }
  }

  override fun insertAll(entities: List<SettingEntity>) {
    if (!PatchProxy.proxy(arrayOf<Any?>(entities), this, changeQuickRedirect, false, 86867,
            arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported) {
      db.assertNotSuspendingTransaction()
      db.beginTransaction()
      try {
        // All entities go into this one transaction, so a failure on any element discards every
        // earlier insert from the list. An empty list commits nothing.
        __insertionAdapterOfSettingEntity.insert(entities)
        db.setTransactionSuccessful()
      } finally {
        db.endTransaction()
      }
    }
  }

  /**
   * Blocking counterpart of loadLd, with the same binding and row mapping, but the statement is
   * released as soon as this one query finishes.
   */
  override fun load(id: String?): SettingEntity? {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 86868,
        arrayOf<Class<*>>(String::class.java), SettingEntity::class.java)
    if (result.isSupported) {
      return result.result as SettingEntity?
    } else {
      val _statement = RoomSQLiteQuery.acquire(Util.d(""), 1)
      if (id == null) {
        _statement.bindNull(1)
      } else {
        _statement.bindString(1, id)
      }
      // Fails early if called while a suspending Room transaction is open.
      db.assertNotSuspendingTransaction()
      val _cursor = query(db, _statement, false, null)
      try {
        val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfSetting = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _result: SettingEntity?
        if (_cursor.moveToFirst()) {
          _result = SettingEntity()
          _result.setId(_cursor.getString(_cursorIndexOfId))
          if (_cursor.isNull(_cursorIndexOfSetting)) {
            _result.setSetting(null)
          } else {
            _result.setSetting(_cursor.getString(_cursorIndexOfSetting))
          }
        } else {
          _result = null
        }
        return _result
      } finally {
        // The cursor is closed before the statement is released back to Room's shared pool; the
        // statement must not be used after this.
        _cursor.close()
        _statement.release()
      }
    }
  }

  override fun load(ids: List<String>?): MutableList<SettingEntity>? {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(ids), this, changeQuickRedirect, false, 86870,
        arrayOf<Class<*>>(List::class.java), List::class.java)
    if (result.isSupported) {
      return result.result as MutableList<SettingEntity>?
    } else {
      val _stringBuilder = newStringBuilder()
      _stringBuilder.append(Util.d(""))
      // A null list still needs one placeholder. For example, ids = null gives inputSize 1, one
      // placeholder and bindNull(1), while ids = ["x", "y"] gives two placeholders bound at
      // indexes 1 and 2, and an empty list gives none.
      val _inputSize = if (ids == null) 1 else ids.size
      appendPlaceholders(_stringBuilder, _inputSize)
      _stringBuilder.append(Util.d(""))
      val _sql = _stringBuilder.toString()
      val _statementCount = 0 + _inputSize
      val _statement = RoomSQLiteQuery.acquire(_sql, _statementCount)
      if (ids == null) {
        _statement.bindNull(1)
      } else {
        var _argIndex = 1
        for (_item in ids) {
          _statement.bindString(_argIndex, _item)
          _argIndex++
        }
      }
      db.assertNotSuspendingTransaction()
      val _cursor = query(db, _statement, false, null)
      try {
        val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfSetting = getColumnIndexOrThrow(_cursor, Util.d(""))
        // Rows are appended in cursor order, and the method returns an empty list, never null,
        // when nothing matches.
        val _result = ArrayList<SettingEntity>(_cursor.getCount())
        while (_cursor.moveToNext()) {
          val _item_1: SettingEntity
          _item_1 = SettingEntity()
          _item_1.setId(_cursor.getString(_cursorIndexOfId))
          if (_cursor.isNull(_cursorIndexOfSetting)) {
            _item_1.setSetting(null)
          } else {
            _item_1.setSetting(_cursor.getString(_cursorIndexOfSetting))
          }
          _result.add(_item_1)
        }
        return _result
      } finally {
        _cursor.close()
        _statement.release()
      }
    }
  }

  /**
   * Same as the List overload, but a vararg cannot be null, so there is no bindNull branch and an
   * empty call binds zero arguments.
   */
  override fun load(vararg ids: String): MutableList<SettingEntity>? {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(ids), this, changeQuickRedirect, false, 86869,
        arrayOf<Class<*>>(Array<String>::class.java), List::class.java)
    if (result.isSupported) {
      return result.result as MutableList<SettingEntity>?
    } else {
      val _stringBuilder = newStringBuilder()
      _stringBuilder.append(Util.d(""))
      val _inputSize = ids.size
      appendPlaceholders(_stringBuilder, _inputSize)
      _stringBuilder.append(Util.d(""))
      val _sql = _stringBuilder.toString()
      val _statementCount = 0 + _inputSize
      val _statement = RoomSQLiteQuery.acquire(_sql, _statementCount)
      var _argIndex = 1
      for (_item in ids) {
        _statement.bindString(_argIndex, _item)
        _argIndex++
      }
      db.assertNotSuspendingTransaction()
      val _cursor = query(db, _statement, false, null)
      try {
        val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfSetting = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _result = ArrayList<SettingEntity>(_cursor.getCount())
        while (_cursor.moveToNext()) {
          val _item_1: SettingEntity
          _item_1 = SettingEntity()
          _item_1.setId(_cursor.getString(_cursorIndexOfId))
          if (_cursor.isNull(_cursorIndexOfSetting)) {
            _item_1.setSetting(null)
          } else {
            _item_1.setSetting(_cursor.getString(_cursorIndexOfSetting))
          }
          _result.add(_item_1)
        }
        return _result
      } finally {
        _cursor.close()
        _statement.release()
      }
    }
  }

  override fun loadAll(): MutableList<SettingEntity>? {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86871,
        arrayOf<Class<*>>(), List::class.java)
    if (result.isSupported) {
      return result.result as MutableList<SettingEntity>?
    } else {
      // The statement is acquired with zero arguments, so nothing is bound before the query.
      val _statement = RoomSQLiteQuery.acquire(Util.d(""), 0)
      db.assertNotSuspendingTransaction()
      val _cursor = query(db, _statement, false, null)
      try {
        val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfSetting = getColumnIndexOrThrow(_cursor, Util.d(""))
        // Each row becomes a new SettingEntity; an empty table returns an empty list.
        val _result = ArrayList<SettingEntity>(_cursor.getCount())
        while (_cursor.moveToNext()) {
          val _item: SettingEntity
          _item = SettingEntity()
          _item.setId(_cursor.getString(_cursorIndexOfId))
          if (_cursor.isNull(_cursorIndexOfSetting)) {
            _item.setSetting(null)
          } else {
            _item.setSetting(_cursor.getString(_cursorIndexOfSetting))
          }
          _result.add(_item)
        }
        return _result
      } finally {
        _cursor.close()
        _statement.release()
      }
    }
  }

  /**
   * Observable version of load(id). The returned LiveData re-runs the Callable whenever the
   * tracked table is invalidated, and it emits null while no row matches.
   */
  override fun loadLd(id: String?): LiveData<SettingEntity?> {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 86872,
        arrayOf<Class<*>>(String::class.java), LiveData::class.java)
    if (result.isSupported) {
      return result.result as LiveData<SettingEntity?>
    } else {
      val _statement = RoomSQLiteQuery.acquire(Util.d(""), 1)
      if (id == null) {
        _statement.bindNull(1)
      } else {
        _statement.bindString(1, id)
      }
      return db.invalidationTracker.createLiveData(arrayOf(Util.d("")), false,
          object : Callable<SettingEntity?> {
        override fun call(): SettingEntity? {
          val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86877,
              arrayOf<Class<*>>(), SettingEntity::class.java)
          if (result.isSupported) {
            return result.result as SettingEntity?
          } else {
            // The same _statement bound above is re-executed on each invalidation, so the id stays
            // fixed for this LiveData.
            val _cursor = query(db, _statement, false, null)
            try {
              val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, Util.d(""))
              val _cursorIndexOfSetting = getColumnIndexOrThrow(_cursor, Util.d(""))
              val _result: SettingEntity?
              if (_cursor.moveToFirst()) {
                _result = SettingEntity()
                _result.setId(_cursor.getString(_cursorIndexOfId))
                if (_cursor.isNull(_cursorIndexOfSetting)) {
                  _result.setSetting(null)
                } else {
                  _result.setSetting(_cursor.getString(_cursorIndexOfSetting))
                }
              } else {
                _result = null
              }
              return _result
            } finally {
              _cursor.close()
            }
          }
        }

          // Releases the shared statement only when this Callable is garbage collected; releasing
          // it after each run would break later re-queries.
          protected fun finalize() {
              if (!PatchProxy.proxy(arrayOf<Any?>(), this,
                      changeQuickRedirect, false, 86878, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                  _statement.release()
              }
          }
      })
    }
  }

  companion object {
    // Hot-fix hook consulted before each method body runs.
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Returns an empty list unless the hook provides one, so this DAO declares no converters.
     */
    @JvmStatic
    fun getRequiredConverters(): List<Class<*>> {
      val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86876,
          arrayOf<Class<*>>(), List::class.java)
      return if (result.isSupported) result.result as List<Class<*>> else emptyList()
    }
  }
}
