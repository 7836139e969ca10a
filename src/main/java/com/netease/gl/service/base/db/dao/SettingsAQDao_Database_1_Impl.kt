/*
 * Reads SettingEntity rows from the Room database as LiveData, either one row for a nullable id or
 * a list for a vararg of ids. Each public method first asks PatchProxy for a replacement result
 * and returns it when the result isSupported. Otherwise it builds and binds a RoomSQLiteQuery once
 * and hands a Callable to the invalidation tracker, which re-runs the query when the tracked table
 * changes. Every run of that Callable shares the same bound statement, so it is released only from
 * the Callable's finalize and never after a single query.
 */
package com.netease.gl.service.base.db.dao

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.util.appendPlaceholders
import androidx.room.util.newStringBuilder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.serviceuser.db.entity.SettingEntity
import com.netease.xcrash.Util
import java.util.concurrent.Callable

class SettingsAQDao_Database_1_Impl(
  private val db: RoomDatabase
) : SettingsAQDao {
  override fun load(id: String?): LiveData<SettingEntity?> {
    // When the hook reports isSupported, the patched LiveData is returned and no statement is
    // acquired or bound.
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 86856,
        arrayOf<Class<*>>(String::class.java), LiveData::class.java)
    if (result.isSupported) {
      return result.result as LiveData<SettingEntity?>
    } else {
      val _statement = RoomSQLiteQuery.acquire(Util.d(""), 1)
      // A null id is bound as SQL NULL rather than skipped, so placeholder 1 is filled on both
      // branches.
      if (id == null) {
        _statement.bindNull(1)
      } else {
        _statement.bindString(1, id)
      }
      // The false argument runs the Callable outside a transaction. The query runs when the
      // LiveData is observed, and again after each invalidation of the tracked table.
      return db.invalidationTracker.createLiveData(arrayOf(Util.d("")), false,
          object : Callable<SettingEntity?> {
        override fun call(): SettingEntity? {
          val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86860,
              arrayOf<Class<*>>(), SettingEntity::class.java)
          if (result.isSupported) {
            return result.result as SettingEntity?
          } else {
            // The same _statement is re-executed on every invalidation, so its bindings stay fixed
            // for the lifetime of the returned LiveData.
            val _cursor = query(db, _statement, false, null)
            try {
              // Column positions are looked up by name, and the lookup throws if the result lacks
              // either column.
              val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, Util.d(""))
              val _cursorIndexOfSetting = getColumnIndexOrThrow(_cursor, Util.d(""))
              val _result: SettingEntity?
              if (_cursor.moveToFirst()) {
                _result = SettingEntity()
                _result.setId(_cursor.getString(_cursorIndexOfId))
                // The setting column may be NULL and is then copied as null. The id column is read
                // without that check.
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

          // Releasing here rather than in the finally block keeps the statement valid for later
          // re-queries. It returns to the pool only once the Callable is collected, and the
          // release is skipped if the hook handles the call.
          protected fun finalize() {
              if (!PatchProxy.proxy(arrayOf<Any?>(), this,
                      changeQuickRedirect, false, 86861, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                  _statement.release()
              }
          }
      })
    }
  }

  override fun load(vararg ids: String): LiveData<MutableList<SettingEntity>?> {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(ids), this, changeQuickRedirect, false, 86857, arrayOf<Class<*>>(Array<String>::class.java), LiveData::class.java)
    if (result.isSupported) {
      return result.result as LiveData<MutableList<SettingEntity>?>
    } else {
      // Worked example: load("a", "b", "c") appends three placeholders, acquires a statement with
      // three arguments and binds them at indexes 1, 2 and 3. A call with no ids appends no
      // placeholders and binds nothing.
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
      return db.invalidationTracker.createLiveData(arrayOf(Util.d("")), false,
          object : Callable<MutableList<SettingEntity>?> {
        override fun call(): MutableList<SettingEntity>? {
          val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86863,
              arrayOf<Class<*>>(), List::class.java)
          if (result.isSupported) {
            return result.result as MutableList<SettingEntity>?
          } else {
            val _cursor = query(db, _statement, false, null)
            try {
              val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, Util.d(""))
              val _cursorIndexOfSetting = getColumnIndexOrThrow(_cursor, Util.d(""))
              // The list is pre-sized from the row count, and every row is mapped in cursor order.
              // No rows gives an empty list, not null.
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
            }
          }
        }

          protected fun finalize() {
              if (!PatchProxy.proxy(arrayOf<Any?>(), this,
                      changeQuickRedirect, false, 86864, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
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
     * Reports no type converters unless the hook supplies a list.
     */
    @JvmStatic
    fun getRequiredConverters(): List<Class<*>> {
      val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86859,
          arrayOf<Class<*>>(), List::class.java)
      return if (result.isSupported) result.result as List<Class<*>> else emptyList()
    }
  }
}
