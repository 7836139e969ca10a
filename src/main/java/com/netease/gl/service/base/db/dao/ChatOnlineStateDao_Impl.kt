/*
 * Stores and reads chat online-state rows through Room, with four values per row. insert writes an
 * entity inside a write transaction, using the insertion adapter built in init. The two lookups
 * bind a string and a session type into a pooled query and map the first matching row back into a
 * new entity. Every method first offers the call to PatchProxy with the shared
 * changeQuickRedirect, and when the proxy reports it supported, its result is returned and the
 * body below is skipped.
 */
package com.netease.gl.service.base.db.dao

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.serviceim.business.game.model.ChatOnlineStateEntity
import com.netease.xcrash.Util

@Suppress("UNCHECKED_CAST")
class ChatOnlineStateDao_Impl(
  private val __db: RoomDatabase
) : ChatOnlineStateDao {
  /**
   * Built once in init and reused for every insert; it compiles the statement from createQuery and
   * calls bind for each entity.
   */
  private val __insertionAdapterOfChatOnlineStateEntity: EntityInsertionAdapter<ChatOnlineStateEntity>

  init {
    this.__insertionAdapterOfChatOnlineStateEntity = object :
        EntityInsertionAdapter<ChatOnlineStateEntity>(__db) {
      // SQL text of the insert; its placeholders must line up with the four positions filled in
      // bind.
      override fun createQuery(): String = Util.d("")

      override fun bind(statement: SupportSQLiteStatement, entity: ChatOnlineStateEntity) {
        if (PatchProxy.proxy(arrayOf<Any>(statement, entity), this, changeQuickRedirect, false, 86114, arrayOf<Class<*>>(SupportSQLiteStatement::class.java, ChatOnlineStateEntity::class.java), Void.TYPE).isSupported) {
          return
        }
        // Positions are 1-based and follow the column order of the insert text; reordering them
        // here without changing the SQL would write values into the wrong columns.
        statement.bindString(1, entity.sessionId)
        statement.bindLong(2, entity.sessionType.toLong())
        // The boolean is stored as an integer, 1 for online and 0 otherwise, and both lookups read
        // it back with != 0.
        val _tmp: Int = if (entity.isOnlineState) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindLong(4, entity.timeStamp)
      }
    }
  }

  override fun insert(entity: ChatOnlineStateEntity) {
    if (PatchProxy.proxy(arrayOf<Any?>(entity), this, changeQuickRedirect, false, 86110, arrayOf<Class<*>>(ChatOnlineStateEntity::class.java), Void.TYPE).isSupported) {
      return
    }
    // Room rejects this blocking call while a suspending transaction is active on the thread.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfChatOnlineStateEntity.insert(entity)
      // Reached only if the insert did not throw; endTransaction in finally then commits, or rolls
      // back if an exception skipped this line.
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  override fun queryBlock(sessionId: String?, sessionType: Int): ChatOnlineStateEntity? {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(sessionId, Integer(sessionType)), this, changeQuickRedirect, false, 86111, arrayOf<Class<*>>(String::class.java, Int::class.javaPrimitiveType!!), ChatOnlineStateEntity::class.java)
    if (result.isSupported) {
      return result.result as ChatOnlineStateEntity?
    }
    // Query text taking two arguments: position 1 gets the session id and position 2 the session
    // type.
    val _sql: String = Util.d("")
    // Taken from Room's statement pool with room for 2 arguments; it must be released after the
    // cursor closes, which the finally block does.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    // A null id is bound as SQL NULL rather than left unbound, so argument 1 is always set.
    if (sessionId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, sessionId)
    }
    _argIndex = 2
    _statement.bindLong(_argIndex, sessionType.toLong())
    __db.assertNotSuspendingTransaction()
    // Runs on the calling thread without a cancellation signal; false means the cursor is not
    // copied into memory first.
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Each column is looked up by name, and a missing column throws IllegalArgumentException
      // before any row is read.
      val _cursorIndexOfSessionId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSessionType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfIsOnlineState: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTimeStamp: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _result: ChatOnlineStateEntity?
      if (_cursor.moveToFirst()) {
        // Only the first row is mapped and any further rows are ignored; an empty result yields
        // null.
        _result = ChatOnlineStateEntity()
        _result.sessionId = _cursor.getString(_cursorIndexOfSessionId)
        _result.sessionType = _cursor.getInt(_cursorIndexOfSessionType)
        // Any nonzero stored value counts as online: 1 gives true, 0 gives false.
        _result.isOnlineState = _cursor.getInt(_cursorIndexOfIsOnlineState) != 0
        _result.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp)
      } else {
        _result = null
      }
      return _result
    } finally {
      // Runs on both return and exception, closing the cursor before the statement goes back to
      // the pool.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Same flow as queryBlock, but the caller's roleInfo fills argument 1; which column it is
   * compared with is decided by the query text.
   */
  override fun queryByRoleInfo(roleInfo: String?, sessionType: Int): ChatOnlineStateEntity? {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(roleInfo, Integer(sessionType)), this, changeQuickRedirect, false, 86112, arrayOf<Class<*>>(String::class.java, Int::class.javaPrimitiveType!!), ChatOnlineStateEntity::class.java)
    if (result.isSupported) {
      return result.result as ChatOnlineStateEntity?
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
      val _cursorIndexOfIsOnlineState: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTimeStamp: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _result: ChatOnlineStateEntity?
      if (_cursor.moveToFirst()) {
        _result = ChatOnlineStateEntity()
        _result.sessionId = _cursor.getString(_cursorIndexOfSessionId)
        _result.sessionType = _cursor.getInt(_cursorIndexOfSessionType)
        _result.isOnlineState = _cursor.getInt(_cursorIndexOfIsOnlineState) != 0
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
      // Checks the static proxy entry first and the instance-style one second; if neither is
      // supported, the DAO declares no type converters.
      val staticResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 86113, arrayOf<Class<*>>(), MutableList::class.java)
      if (staticResult.isSupported) {
        return staticResult.result as List<Class<*>>
      }
      val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 86116, arrayOf<Class<*>>(), MutableList::class.java)
      if (result.isSupported) {
        return result.result as List<Class<*>>
      }
      // Empty list: the mapped columns need no type converters.
      return emptyList()
    }
  }
}
