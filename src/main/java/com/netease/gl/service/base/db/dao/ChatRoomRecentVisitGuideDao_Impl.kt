/*
 * Stores and reads ChatRoomRecentVisitGuide rows through Room: inserts go through an insertion
 * adapter, the popup flag is updated through a shared statement keyed by server id, and three
 * queries map cursor rows back into objects. Each public method first asks PatchProxy whether a
 * loaded patch handles the call, and if so returns the patch's result without touching the
 * database. Writes run inside a transaction on __db. Reads acquire a query, resolve column indexes
 * by name, build entities, and release the cursor and query in finally. The boolean showPopup is
 * stored as an integer 1 or 0.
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
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomRecentVisitGuide
import com.netease.xcrash.Util
import java.util.ArrayList

@Suppress("UNCHECKED_CAST")
class ChatRoomRecentVisitGuideDao_Impl(
  private val __db: RoomDatabase
) : ChatRoomRecentVisitGuideDao {
  /**
   * Binds the entity into three positional parameters in a fixed order: server id, visit time,
   * then popup flag; the adapter's SQL decides what happens when the row already exists.
   */
  private val __insertionAdapterOfChatRoomRecentVisitGuide: EntityInsertionAdapter<ChatRoomRecentVisitGuide>

  /**
   * One statement object is reused across calls, so every acquire must be matched by a release.
   */
  private val __preparedStmtOfUpdateShowPopup: SharedSQLiteStatement
  init {
    this.__insertionAdapterOfChatRoomRecentVisitGuide = object :
        EntityInsertionAdapter<ChatRoomRecentVisitGuide>(__db) {
    override fun createQuery(): String = Util.d("")

    override fun bind(statement: SupportSQLiteStatement, `value`: ChatRoomRecentVisitGuide) {
       // When a patch supports this call, the method returns before anything is bound.
       if(PatchProxy.proxy(arrayOf<Any>(statement, `value`), this, changeQuickRedirect, false, 86206, arrayOf<Class<*>>(SupportSQLiteStatement::class.java, ChatRoomRecentVisitGuide::class.java), Void.TYPE).isSupported) return
        statement.bindString(1, `value`.getServerId())
        statement.bindLong(2, `value`.visitTime)
        // The flag is stored as true to 1 and false to 0; readers convert it back with != 0, so
        // any nonzero stored value reads as true.
        val _tmp: Int = if (`value`.showPopup) 1 else 0
        statement.bindLong(3, _tmp.toLong())
      }
    }
    this.__preparedStmtOfUpdateShowPopup = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String = Util.d("")
    }
  }

  override fun insert(entity: ChatRoomRecentVisitGuide) {
    if(PatchProxy.proxy(arrayOf<Any>(entity), this, changeQuickRedirect, false, 86200, arrayOf<Class<*>>(ChatRoomRecentVisitGuide::class.java), Void.TYPE).isSupported) return
    // Room rejects this blocking call while a suspending transaction is active.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfChatRoomRecentVisitGuide.insert(entity)
      // Only reached if the insert did not throw, so endTransaction commits on success and rolls
      // back on an exception.
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  override fun updateShowPopup(serverId: String) {
    if(PatchProxy.proxy(arrayOf<Any?>(serverId), this, changeQuickRedirect, false, 86201, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) return
    __db.assertNotSuspendingTransaction()
    // Returns the shared statement, or a fresh one if another caller holds it.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateShowPopup.acquire()
    // The statement has a single placeholder, at index 1.
    var _argIndex = 1
    if (serverId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, serverId)
    }
    try {
      __db.beginTransaction()
      try {
        // The affected-row count is discarded, so an unknown server id updates nothing and raises
        // no error.
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      // The release sits outside the transaction's try, so the statement goes back even when the
      // update or commit throws.
      __preparedStmtOfUpdateShowPopup.release(_stmt)
    }
  }

  override fun getEarliestChannels(): MutableList<ChatRoomRecentVisitGuide> {
    val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 86202, arrayOf<Class<*>>(), MutableList::class.java)
    if(_proxyResult.isSupported) return _proxyResult.result as MutableList<ChatRoomRecentVisitGuide>
    val _sql: String = Util.d("")
    // The query takes no bind arguments.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Indexes are looked up once before the loop; a missing column name throws instead of
      // returning -1.
      val _cursorIndexOfServerId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfVisitTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfShowPopup: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      // Capacity matches the row count; an empty cursor yields an empty list, never null.
      val _result: MutableList<ChatRoomRecentVisitGuide> = ArrayList<ChatRoomRecentVisitGuide>(_cursor.count)
      while (_cursor.moveToNext()) {
        val _item: ChatRoomRecentVisitGuide
        val _tmpServerId: String
        _tmpServerId = _cursor.getString(_cursorIndexOfServerId)
        val _tmpVisitTime: Long
        _tmpVisitTime = _cursor.getLong(_cursorIndexOfVisitTime)
        val _tmpShowPopup: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfShowPopup)
        // For example, a stored 1 becomes true and a stored 0 becomes false.
        _tmpShowPopup = _tmp != 0
        _item = ChatRoomRecentVisitGuide()
        _item.setServerId(_tmpServerId)
        _item.visitTime = _tmpVisitTime
        _item.showPopup = _tmpShowPopup
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Maps rows exactly as getEarliestChannels does; only the SQL text differs.
   */
  override fun getShowPopupChannels(): MutableList<ChatRoomRecentVisitGuide> {
    val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 86203, arrayOf<Class<*>>(), MutableList::class.java)
    if(_proxyResult.isSupported) return _proxyResult.result as MutableList<ChatRoomRecentVisitGuide>
    val _sql: String = Util.d("")
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfServerId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfVisitTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfShowPopup: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _result: MutableList<ChatRoomRecentVisitGuide> = ArrayList<ChatRoomRecentVisitGuide>(_cursor.count)
      while (_cursor.moveToNext()) {
        val _item: ChatRoomRecentVisitGuide
        val _tmpServerId: String
        _tmpServerId = _cursor.getString(_cursorIndexOfServerId)
        val _tmpVisitTime: Long
        _tmpVisitTime = _cursor.getLong(_cursorIndexOfVisitTime)
        val _tmpShowPopup: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfShowPopup)
        _tmpShowPopup = _tmp != 0
        _item = ChatRoomRecentVisitGuide()
        _item.setServerId(_tmpServerId)
        _item.visitTime = _tmpVisitTime
        _item.showPopup = _tmpShowPopup
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  override fun getRecentVisitGuideByServerId(serverId: String): ChatRoomRecentVisitGuide? {
    val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(serverId), this, changeQuickRedirect, false, 86204, arrayOf<Class<*>>(String::class.java), ChatRoomRecentVisitGuide::class.java)
    if(_proxyResult.isSupported) return _proxyResult.result as ChatRoomRecentVisitGuide?
    val _sql: String = Util.d("")
    // Declares one argument slot, which is filled with serverId below.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex = 1
    if (serverId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, serverId)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfServerId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfVisitTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfShowPopup: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _result: ChatRoomRecentVisitGuide?
      if (_cursor.moveToFirst()) {
        val _tmpServerId: String
        _tmpServerId = _cursor.getString(_cursorIndexOfServerId)
        val _tmpVisitTime: Long
        _tmpVisitTime = _cursor.getLong(_cursorIndexOfVisitTime)
        val _tmpShowPopup: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfShowPopup)
        _tmpShowPopup = _tmp != 0
        _result = ChatRoomRecentVisitGuide()
        _result.setServerId(_tmpServerId)
        _result.visitTime = _tmpVisitTime
        _result.showPopup = _tmpShowPopup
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
    // Robust hotfix hook; set when a patch is loaded
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * With no patch active, this reports that the DAO needs no type converters.
     */
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 86208, arrayOf<Class<*>>(), MutableList::class.java).let { if(it.isSupported) it.result as MutableList<Class<*>> else emptyList() }
  }
}
