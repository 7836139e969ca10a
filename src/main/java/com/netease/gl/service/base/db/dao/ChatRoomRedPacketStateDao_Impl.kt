/*
 * Stores and reads ChatRoomRedPacketState rows through Room, one row per id holding a message time
 * and an integer state. Two adapters built in the constructor bind an entity's fields for insert
 * and update, and each of those writes runs inside its own transaction. The lookup builds a
 * one-argument query and maps the first cursor row onto a new entity. Every method first calls
 * PatchProxy with the shared changeQuickRedirect, and when that call reports isSupported, its
 * result is used and the body below is skipped.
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
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomRedPacketState
import com.netease.xcrash.Util

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "ArrayInDataClass", "RemoveRedundantQualifierName")
public class ChatRoomRedPacketStateDao_Impl(
  __db: RoomDatabase
) : ChatRoomRedPacketStateDao {
  private val __db: RoomDatabase = __db

  /**
   * Both adapters are created once in init and reused for every call against the same database the
   * queries use.
   */
  private val __insertionAdapterOfChatRoomRedPacketState: EntityInsertionAdapter<ChatRoomRedPacketState>

  private val __updateAdapterOfChatRoomRedPacketState: EntityDeletionOrUpdateAdapter<ChatRoomRedPacketState>
   init {
    this.__insertionAdapterOfChatRoomRedPacketState = object :
        EntityInsertionAdapter<ChatRoomRedPacketState>(__db) {
      public override fun createQuery(): String = Util.d("")

      // Parameter positions are one-based and must follow the placeholder order of the statement
      // from createQuery: id, msgTime, then state widened to a long.
      public override fun bind(statement: SupportSQLiteStatement, entity: ChatRoomRedPacketState) {
        if (PatchProxy.proxy(arrayOf<Any>(statement, entity), this, changeQuickRedirect, false, 86213, arrayOf<Class<*>>(SupportSQLiteStatement::class.java, ChatRoomRedPacketState::class.java), Void.TYPE).isSupported) {
          return
        }
        statement.bindString(1, entity.id)
        statement.bindLong(2, entity.msgTime)
        statement.bindLong(3, entity.state.toLong())
      }
    }
    this.__updateAdapterOfChatRoomRedPacketState = object :
        EntityDeletionOrUpdateAdapter<ChatRoomRedPacketState>(__db) {
      public override fun createQuery(): String = Util.d("")

      public override fun bind(statement: SupportSQLiteStatement, entity: ChatRoomRedPacketState) {
        if (PatchProxy.proxy(arrayOf<Any>(statement, entity), this, changeQuickRedirect, false, 86215, arrayOf<Class<*>>(SupportSQLiteStatement::class.java, ChatRoomRedPacketState::class.java), Void.TYPE).isSupported) {
          return
        }
        statement.bindString(1, entity.id)
        statement.bindLong(2, entity.msgTime)
        statement.bindLong(3, entity.state.toLong())
        // id is bound a second time in slot 4, so the update statement needs four placeholders,
        // the last one selecting the row; for id "a" and state 3 this binds ("a", msgTime, 3,
        // "a").
        statement.bindString(4, entity.id)
      }
    }
  }

  public override fun insert(entity: ChatRoomRedPacketState) {
    if (PatchProxy.proxy(arrayOf<Any>(entity), this, changeQuickRedirect, false, 86209, arrayOf<Class<*>>(ChatRoomRedPacketState::class.java), Void.TYPE).isSupported) {
      return
    }
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfChatRoomRedPacketState.insert(entity)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun update(entity: ChatRoomRedPacketState) {
    if (PatchProxy.proxy(arrayOf<Any>(entity), this, changeQuickRedirect, false, 86210, arrayOf<Class<*>>(ChatRoomRedPacketState::class.java), Void.TYPE).isSupported) {
      return
    }
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // handle runs the update statement for this entity; an id with no stored row changes
      // nothing.
      __updateAdapterOfChatRoomRedPacketState.handle(entity)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun getChatRoomRedPacketStateById(id: String): ChatRoomRedPacketState? {
    val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 86211, arrayOf<Class<*>>(String::class.java), ChatRoomRedPacketState::class.java)
    if (_proxyResult.isSupported) {
      return _proxyResult.result as ChatRoomRedPacketState?
    }
    val _sql: String = Util.d("")
    // The query object comes from Room's shared pool, sized for one argument, and must be released
    // after use, which the finally block does.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (id == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, id)
    }
    __db.assertNotSuspendingTransaction()
    var _result: ChatRoomRedPacketState? = null
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Column indexes are resolved by name before any row is read, so a result missing a column
      // fails here through getColumnIndexOrThrow.
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMsgTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfState: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      // Only the first row is read; with no rows, _result stays null and null is returned.
      if (_cursor.moveToFirst()) {
        _result = ChatRoomRedPacketState()
        val _tmpId: String
        _tmpId = _cursor.getString(_cursorIndexOfId)
        _result.id = _tmpId
        val _tmpMsgTime: Long
        _tmpMsgTime = _cursor.getLong(_cursorIndexOfMsgTime)
        _result.msgTime = _tmpMsgTime
        val _tmpState: Int
        _tmpState = _cursor.getInt(_cursorIndexOfState)
        _result.state = _tmpState
      }
      return _result
    } finally {
      // Closing the cursor and releasing the statement run even when mapping throws.
      _cursor.close()
      _statement.release()
    }
  }

  public companion object {
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> {
      val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 86217, arrayOf<Class<*>>(), List::class.java)
      if (_proxyResult.isSupported) {
        return _proxyResult.result as List<Class<*>>
      }
      // No type converters are needed, since the three fields map to plain string, long and int
      // columns.
      return emptyList<Class<Any>>()
    }
  }
}
