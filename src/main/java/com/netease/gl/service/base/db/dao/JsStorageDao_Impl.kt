/*
 * Reads, inserts and deletes JsStorageEntity rows through the RoomDatabase given at construction.
 * query binds one key into a pooled RoomSQLiteQuery and turns at most the first row into an
 * entity. It always closes the cursor and releases the statement afterwards. insert and delete
 * each hand the entity to their own adapter inside a transaction that commits only after
 * setTransactionSuccessful. The public methods and both bind overrides first offer the call to
 * PatchProxy with the shared companion changeQuickRedirect; when that result reports isSupported,
 * it is returned in place of the body.
 */
package com.netease.gl.service.base.db.dao

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.service.base.db.entity.JsStorageEntity
import com.netease.xcrash.Util

/**
 * The adapters below are built from the same __db, so every statement this class runs goes against
 * that one database.
 */
class JsStorageDao_Impl(
    private val __db: RoomDatabase
) : JsStorageDao {
    /**
     * Returns null when the cursor is empty; when several rows come back, only the first is used.
     * A null key is bound as SQL NULL rather than rejected.
     */
    public override fun query(key: String?): JsStorageEntity? {
        // When the proxy reports support, its result is cast to JsStorageEntity? and returned, and
        // no database work happens.
        val localPatch1: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(key), this, changeQuickRedirect, false, 86577, arrayOf<Class<*>>(String::class.java), JsStorageEntity::class.java)
        if (localPatch1.isSupported) {
            return localPatch1.result as JsStorageEntity?
        }
        val _sql: String = Util.d("")
        // The statement is sized for exactly one argument, matching the single key bound below. It
        // is taken from Room's pool and must be released in the finally block.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        if (key == null) {
          _statement.bindNull(_argIndex)
        } else {
          _statement.bindString(_argIndex, key)
        }
        // Room throws here if this blocking read is made inside a suspending transaction.
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Both column indexes are resolved by name before any row is read. getColumnIndexOrThrow
          // throws if the result lacks a column, so a schema mismatch fails here instead of
          // yielding a wrong value.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfValue: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _result: JsStorageEntity?
          if (_cursor.moveToFirst()) {
            _result = JsStorageEntity()
            val _tmpId: String?
            _tmpId = _cursor.getString(_cursorIndexOfId)
            _result.id = _tmpId
            val _tmpValue: String?
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue)
            }
            _result.value = _tmpValue
          } else {
            _result = null
          }
          return _result
        } finally {
          // Runs on every path, including exceptions. Once released, the statement goes back to
          // the pool and must not be touched again.
          _cursor.close()
          _statement.release()
        }
      }
    
      /**
       * The deletion adapter binds only the entity's id, at position 1. value is never bound, so
       * it has no part in the delete statement.
       */
      private val __deletionAdapterOfJsStorageEntity: EntityDeletionOrUpdateAdapter<JsStorageEntity> = object : EntityDeletionOrUpdateAdapter<JsStorageEntity>(__db) {
        override fun createQuery(): String {
          return Util.d("")
        }

        override fun bind(statement: SupportSQLiteStatement, entity: JsStorageEntity) {
          val localPatch1: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(statement, entity), this, changeQuickRedirect, false, 86581, arrayOf<Class<*>>(SupportSQLiteStatement::class.java, JsStorageEntity::class.java), Void.TYPE)
          if (localPatch1.isSupported) {
            return
          }
          statement.bindString(1, entity.id)
        }
      }
    
      /**
       * The insertion adapter binds id at position 1 and value at position 2. This order must line
       * up with the placeholders in the SQL that createQuery returns.
       */
      private val __insertionAdapterOfJsStorageEntity: EntityInsertionAdapter<JsStorageEntity> = object : EntityInsertionAdapter<JsStorageEntity>(__db) {
        override fun createQuery(): String {
          return Util.d("")
        }

        override fun bind(statement: SupportSQLiteStatement, entity: JsStorageEntity) {
          val localPatch1: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(statement, entity), this, changeQuickRedirect, false, 86579, arrayOf<Class<*>>(SupportSQLiteStatement::class.java, JsStorageEntity::class.java), Void.TYPE)
          if (localPatch1.isSupported) {
            return
          }
          statement.bindString(1, entity.id)
          statement.bindString(2, entity.value)
        }
      }

  /**
   * Returns the new row id from insertAndReturnId. If the adapter throws, setTransactionSuccessful
   * is skipped, so endTransaction does not commit the insert.
   */
  public override fun insert(entity: JsStorageEntity): Long {
    val localPatch1: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(entity), this, changeQuickRedirect, false, 86575, arrayOf<Class<*>>(JsStorageEntity::class.java), Long::class.java)
    if (localPatch1.isSupported) {
      return localPatch1.result as Long
    }
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _result: Long = __insertionAdapterOfJsStorageEntity.insertAndReturnId(entity)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Returns the number of rows that the deletion adapter's handle reports as affected, which is 0
   * when nothing matched. The transaction commits only when handle returns normally.
   */
  public override fun delete(entity: JsStorageEntity): Int {
    val localPatch1: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(entity), this, changeQuickRedirect, false, 86576, arrayOf<Class<*>>(JsStorageEntity::class.java), Int::class.javaPrimitiveType)
    if (localPatch1.isSupported) {
      return localPatch1.result as Int
    }
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _total: Int = __deletionAdapterOfJsStorageEntity.handle(entity)
      __db.setTransactionSuccessful()
      return _total
    } finally {
      __db.endTransaction()
    }
  }

  public companion object {
    @JvmField
public var changeQuickRedirect: ChangeQuickRedirect? = null

/**
 * Returns an empty list, meaning the DAO declares no type converters, unless the patch proxy
 * supplies its own list.
 */
@JvmStatic
public fun getRequiredConverters(): List<Class<*>> {
      val localPatch1: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 86583, arrayOfNulls<Class<*>>(0), List::class.java)
      if (localPatch1.isSupported) {
        return localPatch1.result as List<Class<*>>
      }
      return emptyList()
    }
  }
}
