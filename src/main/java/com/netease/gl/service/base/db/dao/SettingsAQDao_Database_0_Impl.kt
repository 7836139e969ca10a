/*
 * Implements the two SettingsAQDao load queries as Room LiveData sources of SettingEntity rows.
 * Each method first lets a Robust patch take over. Otherwise it acquires a pooled RoomSQLiteQuery,
 * binds the arguments, and gives the invalidation tracker a Callable that runs the query and maps
 * cursor rows to SettingEntity objects. The tracker reruns that Callable whenever a watched table
 * changes, so the one bound statement is reused on every run and is released only from the
 * Callable's finalize.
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
import com.netease.gl.serviceuser.db.entity.SettingEntity
import com.netease.xcrash.Util
import java.util.concurrent.Callable

class SettingsAQDao_Database_0_Impl(db: RoomDatabase) : SettingsAQDao {
    /**
     * The database that every query runs against; its invalidation tracker drives the LiveData
     * refreshes.
     */
    private val __db: RoomDatabase

    init {
        this.__db = db
    }

    /**
     * Returns LiveData holding the first matching row, or null when no row matches; the query is
     * acquired with exactly one argument slot, which id fills.
     */
    open override fun load(id: String?): LiveData<SettingEntity?> {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 86846,
            arrayOf<Class<*>>(String::class.java), LiveData::class.java)
        if (patchResult.isSupported) {
            return patchResult.result as LiveData<SettingEntity?>
        }
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire(Util.d(""), 1)
        var _argIndex: Int = 1
        // A null id is bound as SQL NULL rather than raising an error.
        if (id == null) {
          _statement.bindNull(_argIndex)
        } else {
          _statement.bindString(_argIndex, id)
        }
        // The false flag makes the tracker run the Callable outside a transaction, and the array
        // names the tables whose changes trigger a rerun.
        return __db.invalidationTracker.createLiveData(arrayOf<String>(Util.d("")), false, object : Callable<SettingEntity?> {
          override fun call(): SettingEntity? {
            val callResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86850,
                arrayOf<Class<*>>(), SettingEntity::class.java)
            if (callResult.isSupported) {
              return callResult.result as SettingEntity?
            }
            // Runs the bound statement without copying the cursor and without a cancellation
            // signal; the finally block closes the cursor even if a column lookup throws.
            val _cursor = query(__db, _statement, false, null)
            try {
                val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfSetting = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _result: SettingEntity?
                if(_cursor.moveToFirst()) {
                  _result = SettingEntity()
                  // id is read with getString directly, while setting is checked with isNull
                  // first, so a NULL column yields a null field.
                  _result.id = _cursor.getString(_cursorIndexOfId)
                  _result.setting = if (_cursor.isNull(_cursorIndexOfSetting)) null else _cursor.getString(_cursorIndexOfSetting)
                } else {
                  _result = null
                }
                return _result
            } finally {
              _cursor.close()
            }
          }

          // Releases the query once the callable is collected.
          protected fun finalize() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86851,
                    arrayOf<Class<*>>(), Void.TYPE).isSupported) {
              return
            }
            _statement.release()
          }
        })
    }

    /**
     * Builds the SQL at call time with one placeholder per id. For example, with three ids
     * appendPlaceholders writes three markers, acquire reserves three slots, and the loop binds
     * the ids to positions 1 through 3.
     */
    open override fun load(vararg  ids: String): LiveData<MutableList<SettingEntity?>?> {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(ids as Any), this, changeQuickRedirect, false, 86847,
            arrayOf<Class<*>>(Array<String>::class.java), LiveData::class.java)
        if (patchResult.isSupported) {
            return patchResult.result as LiveData<MutableList<SettingEntity?>?>
        }
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append(Util.d(""))
        val _inputSize: Int = ids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(Util.d(""))
        val _sql: String = _stringBuilder.toString()
        val _argCount: Int = _inputSize
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire(_sql, _argCount)
        var _argIndex: Int = 1
        // The ids come from a non-null String vararg, so each one is bound with bindString and no
        // null branch is needed.
        for (_item in ids) {
          _statement.bindString(_argIndex, _item)
          _argIndex++
        }
        return __db.invalidationTracker.createLiveData(arrayOf<String>(Util.d("")), false, object : Callable<MutableList<SettingEntity?>?> {
          override fun call(): MutableList<SettingEntity?>? {
            val callResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86853,
                arrayOf<Class<*>>(), List::class.java)
            if (callResult.isSupported) {
              return callResult.result as MutableList<SettingEntity?>?
            }
            val _cursor = query(__db, _statement, false, null)
            try {
                val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, Util.d(""))
                val _cursorIndexOfSetting = getColumnIndexOrThrow(_cursor, Util.d(""))
                // The list is presized to the cursor's row count and gets one SettingEntity per
                // row in cursor order; a query with no rows gives an empty list, not null.
                val _result: MutableList<SettingEntity?> = ArrayList<SettingEntity?>(_cursor.getCount())
                while (_cursor.moveToNext()) {
                  val _item_1: SettingEntity?
                  _item_1 = SettingEntity()
                  _item_1.id = _cursor.getString(_cursorIndexOfId)
                  _item_1.setting = if (_cursor.isNull(_cursorIndexOfSetting)) null else _cursor.getString(_cursorIndexOfSetting)
                  _result.add(_item_1)
                }
                return _result
            } finally {
              _cursor.close()
            }
          }

          // Releases the query once the callable is collected.
          protected fun finalize() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86854,
                    arrayOf<Class<*>>(), Void.TYPE).isSupported) {
              return
            }
            _statement.release()
          }
        })
    }

    companion object {
        // Hot-patch hook, assigned at runtime by Robust.
        @kotlin.jvm.JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Reports the type converters Room needs for this DAO; without a patch it returns an empty
         * list.
         */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> {
            val patchResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86849,
                arrayOf<Class<*>>(), List::class.java)
            if (patchResult.isSupported) {
                return patchResult.result as List<Class<*>>
            }
            return emptyList()
        }
    }
}
