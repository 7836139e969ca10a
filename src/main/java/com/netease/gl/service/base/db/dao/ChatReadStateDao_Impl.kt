/*
 * Keeps per-session read-state rows in Room. insert and delete write through adapters built in
 * init, each inside its own transaction, and two lookups return the first row matching a string
 * and a session type. Inserted rows carry three values (session id, session type, timestamp),
 * while deletion identifies a row by session id and session type alone. Each call is first offered
 * to PatchProxy with the shared changeQuickRedirect, and a supported result replaces the body.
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
import com.netease.gl.serviceim.business.game.model.ChatReadStateEntity
import com.netease.xcrash.Util

@Suppress("UNCHECKED_CAST")
class ChatReadStateDao_Impl(
  private val __db: RoomDatabase
) : ChatReadStateDao {
  private val __insertionAdapterOfChatReadStateEntity: EntityInsertionAdapter<ChatReadStateEntity>

  /**
   * Its bind fills only the session id and session type, so the timestamp of the passed entity has
   * no effect on which row is deleted.
   */
  private val __deletionAdapterOfChatReadStateEntity: EntityDeletionOrUpdateAdapter<ChatReadStateEntity>

  init {
    this.__insertionAdapterOfChatReadStateEntity = object :
        EntityInsertionAdapter<ChatReadStateEntity>(__db) {
      // Insert SQL whose three placeholders match positions 1 to 3 filled in bind below.
      override fun createQuery(): String = Util.d("")

      override fun bind(statement: SupportSQLiteStatement, entity: ChatReadStateEntity) {
        if (PatchProxy.proxy(arrayOf<Any>(statement, entity), this, changeQuickRedirect, false, 86122, arrayOf<Class<*>>(SupportSQLiteStatement::class.java, ChatReadStateEntity::class.java), Void.TYPE).isSupported) {
          return
        }
        // Positions are 1-based and must follow the column order of the insert text.
        statement.bindString(1, entity.sessionId)
        statement.bindLong(2, entity.sessionType.toLong())
        statement.bindLong(3, entity.timeStamp)
      }
    }
    this.__deletionAdapterOfChatReadStateEntity = object :
        EntityDeletionOrUpdateAdapter<ChatReadStateEntity>(__db) {
      // Delete SQL with two placeholders, filled from the entity's session id and session type.
      override fun createQuery(): String = Util.d("")

      override fun bind(statement: SupportSQLiteStatement, entity: ChatReadStateEntity) {
        if (PatchProxy.proxy(arrayOf<Any>(statement, entity), this, changeQuickRedirect, false, 86124, arrayOf<Class<*>>(SupportSQLiteStatement::class.java, ChatReadStateEntity::class.java), Void.TYPE).isSupported) {
          return
        }
        statement.bindString(1, entity.sessionId)
        statement.bindLong(2, entity.sessionType.toLong())
      }
    }
  }

  override fun delete(entity: ChatReadStateEntity) {
    if (PatchProxy.proxy(arrayOf<Any?>(entity), this, changeQuickRedirect, false, 86118, arrayOf<Class<*>>(ChatReadStateEntity::class.java), Void.TYPE).isSupported) {
      return
    }
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // handle returns the number of rows removed, which is ignored here, so deleting a row that
      // does not exist completes without error.
      __deletionAdapterOfChatReadStateEntity.handle(entity)
      // Skipped if handle throws, in which case endTransaction rolls the delete back.
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  override fun insert(entity: ChatReadStateEntity) {
    if (PatchProxy.proxy(arrayOf<Any?>(entity), this, changeQuickRedirect, false, 86117, arrayOf<Class<*>>(ChatReadStateEntity::class.java), Void.TYPE).isSupported) {
      return
    }
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // Same transaction pattern as delete: the row is committed only if the adapter's insert
      // returns normally.
      __insertionAdapterOfChatReadStateEntity.insert(entity)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  override fun queryBlock(sessionId: String?, sessionType: Int): ChatReadStateEntity? {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(sessionId, Integer(sessionType)), this, changeQuickRedirect, false, 86119, arrayOf<Class<*>>(String::class.java, Int::class.javaPrimitiveType!!), ChatReadStateEntity::class.java)
    if (result.isSupported) {
      return result.result as ChatReadStateEntity?
    }
    // Two-argument query: position 1 is the session id and position 2 the session type.
    val _sql: String = Util.d("")
    // Pooled statement with room for 2 arguments; it is released in the finally block after the
    // cursor is closed.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    // null is bound as SQL NULL rather than skipped, so argument 1 is always set.
    if (sessionId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, sessionId)
    }
    _argIndex = 2
    _statement.bindLong(_argIndex, sessionType.toLong())
    __db.assertNotSuspendingTransaction()
    // Blocking query on the caller's thread; false means the cursor is not copied into memory
    // first.
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Column indexes are resolved once by name, and a missing column throws before any row is
      // mapped.
      val _cursorIndexOfSessionId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSessionType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTimeStamp: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _result: ChatReadStateEntity?
      if (_cursor.moveToFirst()) {
        // Only the first row becomes the result; with no rows the method returns null.
        _result = ChatReadStateEntity()
        _result.sessionId = _cursor.getString(_cursorIndexOfSessionId)
        _result.sessionType = _cursor.getInt(_cursorIndexOfSessionType)
        _result.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp)
      } else {
        _result = null
      }
      return _result
    } finally {
      // Runs on normal return and on exceptions, so the cursor is always closed and the statement
      // returned to the pool.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Mirrors queryBlock but binds roleInfo as argument 1; the query text decides which column it is
   * matched against.
   */
  override fun queryByRoleInfo(roleInfo: String?, sessionType: Int): ChatReadStateEntity? {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(roleInfo, Integer(sessionType)), this, changeQuickRedirect, false, 86120, arrayOf<Class<*>>(String::class.java, Int::class.javaPrimitiveType!!), ChatReadStateEntity::class.java)
    if (result.isSupported) {
      return result.result as ChatReadStateEntity?
    }
    val _sql: String = Util.d("")
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    if (roleInfo == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, roleInfo)
    }
    _argIndex = 2
    _statement.bindLong(_argIndex, sessionType.toLong())
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfSessionId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSessionType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTimeStamp: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _result: ChatReadStateEntity?
      if (_cursor.moveToFirst()) {
        _result = ChatReadStateEntity()
        _result.sessionId = _cursor.getString(_cursorIndexOfSessionId)
        _result.sessionType = _cursor.getInt(_cursorIndexOfSessionType)
        _result.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp)
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun getRequiredConverters(): List<Class<*>> {
      // Checks the static proxy entry first, then the instance-style one, before falling back.
      val staticResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 86121, arrayOf<Class<*>>(), MutableList::class.java)
      if (staticResult.isSupported) {
        return staticResult.result as List<Class<*>>
      }
      val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 86126, arrayOf<Class<*>>(), MutableList::class.java)
      if (result.isSupported) {
        return result.result as List<Class<*>>
      }
      // No type converters are required for these three columns.
      return emptyList()
    }
  }
}
