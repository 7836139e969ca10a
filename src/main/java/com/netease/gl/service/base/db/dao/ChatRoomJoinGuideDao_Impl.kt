/*
 * Implements ChatRoomJoinGuideDao on top of a RoomDatabase. Inserts go through an
 * EntityInsertionAdapter, the update and the delete reuse SharedSQLiteStatement objects built once
 * in init, and the list query reads a cursor into ChatRoomJoinGuide objects. Each method first
 * calls PatchProxy.proxy with the shared companion field changeQuickRedirect. When that result is
 * supported, the normal body is skipped, and methods that return a value return the proxy's result
 * instead. Every write runs in its own transaction, which is marked successful only after the
 * statement has run, so a throwing statement is rolled back by endTransaction.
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
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomJoinGuide
import com.netease.xcrash.Util

public class ChatRoomJoinGuideDao_Impl(
  private val __db: RoomDatabase
) : ChatRoomJoinGuideDao {
  /**
   * Built once in init and reused by every insert call.
   */
  private val __insertionAdapterOfChatRoomJoinGuide: EntityInsertionAdapter<ChatRoomJoinGuide>

  /**
   * Shared compiled statements; each acquire must be matched by a release, or later callers cannot
   * reuse them.
   */
  private val __preparedStmtOfUpdateShowPopup: SharedSQLiteStatement

  private val __preparedStmtOfDelete: SharedSQLiteStatement

  init {
    this.__insertionAdapterOfChatRoomJoinGuide = ChatRoomJoinGuideInsertionAdapter(__db)
    this.__preparedStmtOfUpdateShowPopup = ChatRoomJoinGuideUpdateShowPopupStatement(__db)
    this.__preparedStmtOfDelete = ChatRoomJoinGuideDeleteStatement(__db)
  }

  public override fun insert(entity: ChatRoomJoinGuide) {
    if (!PatchProxy.proxy(arrayOf<Any?>(entity), this, changeQuickRedirect, false, 86162,
        arrayOf<Class<*>>(ChatRoomJoinGuide::class.java), Void.TYPE).isSupported) {
      // Room's check that this blocking call is not made inside a suspending transaction.
      this.__db.assertNotSuspendingTransaction()
      this.__db.beginTransaction()
      try {
        this.__insertionAdapterOfChatRoomJoinGuide.insert(entity)
        // Without this mark, endTransaction rolls the insert back.
        this.__db.setTransactionSuccessful()
      } finally {
        this.__db.endTransaction()
      }
    }
  }

  public override fun updateShowPopup(serverId: String?) {
    if (!PatchProxy.proxy(arrayOf<Any?>(serverId), this, changeQuickRedirect, false, 86163,
        arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
      this.__db.assertNotSuspendingTransaction()
      val _stmt: SupportSQLiteStatement = this.__preparedStmtOfUpdateShowPopup.acquire()
      // SQLite bind indexes start at 1, and only index 1 is bound here.
      var _argIndex: Int = 1
      // A null serverId is bound as SQL NULL, not as a string.
      if (serverId == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, serverId)
      }
      // The outer finally hands the shared statement back even when the update or the transaction
      // throws.
      try {
        this.__db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          this.__db.setTransactionSuccessful()
        } finally {
          this.__db.endTransaction()
        }
      } finally {
        this.__preparedStmtOfUpdateShowPopup.release(_stmt)
      }
    }
  }

  /**
   * Follows the same acquire, bind, transaction and release sequence as updateShowPopup, using the
   * delete statement.
   */
  public override fun delete(serverId: String?) {
    if (!PatchProxy.proxy(arrayOf<Any?>(serverId), this, changeQuickRedirect, false, 86164,
        arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
      this.__db.assertNotSuspendingTransaction()
      val _stmt: SupportSQLiteStatement = this.__preparedStmtOfDelete.acquire()
      var _argIndex: Int = 1
      if (serverId == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, serverId)
      }
      try {
        this.__db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          this.__db.setTransactionSuccessful()
        } finally {
          this.__db.endTransaction()
        }
      } finally {
        this.__preparedStmtOfDelete.release(_stmt)
      }
    }
  }

  /**
   * Builds one new ChatRoomJoinGuide per cursor row, in cursor order; an empty table gives an
   * empty list.
   */
  public override fun getEarliestChannels(): MutableList<ChatRoomJoinGuide> {
    val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86165,
        arrayOf<Class<*>>(), List::class.java)
    if (_proxyResult.isSupported) {
      @Suppress("UNCHECKED_CAST")
      return _proxyResult.result as MutableList<ChatRoomJoinGuide>
    } else {
      val _sql: String = Util.d("")
      // Pooled query object with zero bind arguments; it is released in the finally block.
      val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
      this.__db.assertNotSuspendingTransaction()
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        // Column indexes are looked up once before the loop, and a missing column throws here
        // rather than inside the loop.
        val _cursorIndexOfServerId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfJoinTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfShowPopup: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        // The capacity is preset to the row count, so the list never grows while it fills.
        val _result: MutableList<ChatRoomJoinGuide> = ArrayList<ChatRoomJoinGuide>(_cursor.getCount())
        while (_cursor.moveToNext()) {
          val _item: ChatRoomJoinGuide
          _item = ChatRoomJoinGuide()
          val _tmpServerId: String
          _tmpServerId = _cursor.getString(_cursorIndexOfServerId)
          _item.serverId = _tmpServerId
          val _tmpJoinTime: Long
          _tmpJoinTime = _cursor.getLong(_cursorIndexOfJoinTime)
          _item.joinTime = _tmpJoinTime
          val _tmpShowPopup: Boolean
          val _tmp: Int
          _tmp = _cursor.getInt(_cursorIndexOfShowPopup)
          // showPopup is stored as an integer: 0 maps to false, and any other value, such as 1,
          // maps to true.
          _tmpShowPopup = _tmp != 0
          _item.showPopup = _tmpShowPopup
          _result.add(_item)
        }
        return _result
      } finally {
        // The cursor is closed and the query released even if mapping a row throws.
        _cursor.close()
        _statement.release()
      }
    }
  }

  public companion object {
    /**
     * Passed to every PatchProxy.proxy call in this class; it starts as null.
     */
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Returns an empty list unless PatchProxy supplies a result, because the entity's fields are
     * mapped inline.
     */
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> {
      val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86169,
          arrayOf<Class<*>>(), List::class.java)
      if (_proxyResult.isSupported) {
        @Suppress("UNCHECKED_CAST")
        return _proxyResult.result as List<Class<*>>
      } else {
        return emptyList()
      }
    }
  }
}
