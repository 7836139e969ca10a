/*
 * Stores and reads picture records (local id, path, MIME type) through Room. An insertion adapter
 * binds all three fields to statement slots 1 to 3, a deletion adapter binds only the local id to
 * slot 1, and the read methods copy cursor columns onto new entities. Writes run between
 * beginTransaction and endTransaction, so a thrown exception rolls the change back. Reads take a
 * pooled RoomSQLiteQuery and release it together with the cursor in finally. Each public method
 * first asks PatchProxy whether the shared changeQuickRedirect handles the call, and if so returns
 * that result instead of running its own body.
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
import com.netease.gl.serviceuser.db.entity.JsSelectPictureIdEntity
import com.netease.xcrash.Util
import java.util.ArrayList

@Suppress("CAST_NEVER_SUCCEEDS", "ArrayInDataClass", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "LocalVariableName", "RemoveRedundantBackticks", "FunctionName", "MemberVisibilityCanBePrivate", "SimplifiableIf", "unused")
class JsSelectPictureIdDao_Impl(
  __db: RoomDatabase,
) : JsSelectPictureIdDao {
  /**
   * Database shared by both adapters and every query; assigned once in init, before any adapter is
   * built.
   */
  private val __db: RoomDatabase

  /**
   * Adapter whose insertAndReturnId runs the statement from createQuery and returns the new row
   * id.
   */
  private val __insertionAdapterOfJsSelectPictureIdEntity: EntityInsertionAdapter<JsSelectPictureIdEntity>

  /**
   * Adapter used for deletes; rows are matched by local id alone.
   */
  private val __deletionAdapterOfJsSelectPictureIdEntity: EntityDeletionOrUpdateAdapter<JsSelectPictureIdEntity>

  init {
    this.__db = __db
    this.__insertionAdapterOfJsSelectPictureIdEntity = object : EntityInsertionAdapter<JsSelectPictureIdEntity>(__db) {
      public override fun createQuery(): String = Util.d("")

      public override fun bind(statement: SupportSQLiteStatement, entity: JsSelectPictureIdEntity) {
        // When the patch redirect reports the call as supported, the patched code has already
        // bound the statement, so binding here is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(statement, entity), this, changeQuickRedirect, false, 86570, arrayOf<Class<*>>(SupportSQLiteStatement::class.java, JsSelectPictureIdEntity::class.java), Void.TYPE).isSupported) {
          return
        }
        // Slot numbers must follow the column order in the statement text from createQuery.
        // localId is bound with no null check, while path and mimeType fall back to bindNull when
        // absent.
        statement.bindString(1, entity.localId)
        val _tmpPath: String? = entity.path
        if (_tmpPath == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmpPath)
        }
        val _tmpMimeType: String? = entity.mimeType
        if (_tmpMimeType == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpMimeType)
        }
      }
    }
    this.__deletionAdapterOfJsSelectPictureIdEntity = object : EntityDeletionOrUpdateAdapter<JsSelectPictureIdEntity>(__db) {
      public override fun createQuery(): String = Util.d("")

      public override fun bind(statement: SupportSQLiteStatement, entity: JsSelectPictureIdEntity) {
        if (PatchProxy.proxy(arrayOf<Any?>(statement, entity), this, changeQuickRedirect, false, 86572, arrayOf<Class<*>>(SupportSQLiteStatement::class.java, JsSelectPictureIdEntity::class.java), Void.TYPE).isSupported) {
          return
        }
        // Only the key is bound, so a delete matches stored rows whatever their path or MIME type
        // hold.
        statement.bindString(1, entity.localId)
      }
    }
  }

  public override fun insertJsPictureId(jsSelectPictureIdEntity: JsSelectPictureIdEntity): Long {
    val _patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(jsSelectPictureIdEntity), this, changeQuickRedirect, false, 86564, arrayOf<Class<*>>(JsSelectPictureIdEntity::class.java), Long::class.java)
    if (_patchResult.isSupported) {
      return _patchResult.result as Long
    }
    // Room guard that rejects this blocking call when it is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _result: Long = __insertionAdapterOfJsSelectPictureIdEntity.insertAndReturnId(jsSelectPictureIdEntity)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      // If setTransactionSuccessful was never reached because insertion threw, ending the
      // transaction here rolls the insert back.
      __db.endTransaction()
    }
  }

  public override fun queryAllJsPictureId(): List<JsSelectPictureIdEntity> {
    val _patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86566, arrayOf<Class<*>>(), List::class.java)
    if (_patchResult.isSupported) {
      return _patchResult.result as List<JsSelectPictureIdEntity>
    }
    val _sql: String = Util.d("")
    // Zero bind arguments: the query reads every stored row.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Column indexes are looked up once, before the loop; a missing column throws instead of
      // returning -1.
      val _cursorIndexOfLocalId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfPath: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMimeType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      // Capacity comes from the cursor's row count. An empty table yields an empty list, never
      // null.
      val _result: MutableList<JsSelectPictureIdEntity> = ArrayList<JsSelectPictureIdEntity>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: JsSelectPictureIdEntity
        _item = JsSelectPictureIdEntity()
        // localId is read without an isNull check, unlike path and mimeType below.
        _item.setLocalId(_cursor.getString(_cursorIndexOfLocalId))
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _item.setPath(null)
        } else {
          _item.setPath(_cursor.getString(_cursorIndexOfPath))
        }
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _item.setMimeType(null)
        } else {
          _item.setMimeType(_cursor.getString(_cursorIndexOfMimeType))
        }
        _result.add(_item)
      }
      return _result
    } finally {
      // Both the cursor and the pooled statement are freed even when mapping throws; skipping
      // release would keep the query object out of Room's pool.
      _cursor.close()
      _statement.release()
    }
  }

  public override fun queryJsPictureById(localId: String?):
      JsSelectPictureIdEntity? {
    val _patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(localId), this, changeQuickRedirect, false, 86567, arrayOf<Class<*>>(String::class.java), JsSelectPictureIdEntity::class.java)
    if (_patchResult.isSupported) {
      return _patchResult.result as JsSelectPictureIdEntity?
    }
    val _sql: String = Util.d("")
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    // The query has one bind slot, and a null id is bound as SQL NULL rather than skipped.
    var _argIndex: Int = 1
    if (localId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, localId)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfLocalId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfPath: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMimeType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _result: JsSelectPictureIdEntity?
      if (_cursor.moveToFirst()) {
        _result = JsSelectPictureIdEntity()
        _result.setLocalId(_cursor.getString(_cursorIndexOfLocalId))
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _result.setPath(null)
        } else {
          _result.setPath(_cursor.getString(_cursorIndexOfPath))
        }
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _result.setMimeType(null)
        } else {
          _result.setMimeType(_cursor.getString(_cursorIndexOfMimeType))
        }
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  public override fun countJsPictureId(): Int {
    val _patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86568, arrayOf<Class<*>>(), Int::class.java)
    if (_patchResult.isSupported) {
      return _patchResult.result as Int
    }
    val _sql: String = Util.d("")
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _result: Int
      if (_cursor.moveToFirst()) {
        // The count is read from column 0. A cursor with no rows gives 0.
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

  public override fun deleteJsPictureId(jsSelectPictureIdEntity: JsSelectPictureIdEntity) {
    if (PatchProxy.proxy(arrayOf<Any?>(jsSelectPictureIdEntity), this, changeQuickRedirect, false, 86565, arrayOf<Class<*>>(JsSelectPictureIdEntity::class.java), Void.TYPE).isSupported) {
      return
    }
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // handle binds the local id and runs the delete; an id with no stored row deletes nothing
      // and raises no error.
      __deletionAdapterOfJsSelectPictureIdEntity.handle(jsSelectPictureIdEntity)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public companion object {
    /**
     * One redirect slot is shared by every instance and by the companion, so installing it affects
     * all methods at once.
     */
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Checks for a patch twice, first through the static entry and then on the companion itself.
     * With no patch present it returns an empty list, meaning the DAO needs no type converters.
     */
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> {
      // Static entry point patch check, then the companion's own patch check
      val _staticPatchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 86569, arrayOf<Class<*>>(), List::class.java)
      if (_staticPatchResult.isSupported) {
        return _staticPatchResult.result as List<Class<*>>
      }
      val _patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86574, arrayOf<Class<*>>(), List::class.java)
      return if (_patchResult.isSupported) {
        _patchResult.result as List<Class<*>>
      } else emptyList()
    }
  }
}
