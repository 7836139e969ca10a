/*
 * Implements the chat-room message record DAO on a Room database. An insertion adapter writes
 * whole ChatRoomMsgRecord rows, seven shared statements run single writes through
 * executeUpdateDelete, and two record queries plus a count query map cursor rows back into
 * objects. Every DAO method first offers its call to the Robust PatchProxy and runs its own body
 * only when no hook handled it. Writes run inside a transaction, so a throw rolls them back. The
 * latestMsg column is stored as text and converted in both directions through one shared
 * converters instance.
 */
package com.netease.gl.service.base.db.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomMsgEntity
import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomMsgRecord
import com.netease.xcrash.Util

/**
 * The adapter and every statement built in init are created against this same database instance,
 * so all calls here go to one database.
 */
class ChatRoomMsgRecordDao_Impl(
  private val __db: RoomDatabase
) : ChatRoomMsgRecordDao {
  /**
   * Internal rather than private so ChatRoomMsgRecordInsertionAdapter can reach it when binding
   * rows; inserts and queries both convert latestMsg through this one instance.
   */
  internal val __chatRoomMsgConverters: ChatRoomMsgRecord.ChatRoomMsgConverters =
      ChatRoomMsgRecord.ChatRoomMsgConverters()

  private val __insertionAdapterOfChatRoomMsgRecord: EntityInsertionAdapter<ChatRoomMsgRecord>

  /**
   * Each SharedSQLiteStatement caches one compiled statement. acquire hands it out when it is
   * free, or a fresh one when it is in use, and release must follow so later calls can reuse it.
   */
  private val __preparedStmtOfUpdateMessageRecord: SharedSQLiteStatement

  private val __preparedStmtOfUpdateMessageRecord_1: SharedSQLiteStatement

  private val __preparedStmtOfDeleteMessageRecord: SharedSQLiteStatement

  private val __preparedStmtOfDeleteMessageRecord_1: SharedSQLiteStatement

  private val __preparedStmtOfUpdateMessageRecordLatestMsg: SharedSQLiteStatement

  private val __preparedStmtOfUpdateLastFetchTime: SharedSQLiteStatement

  private val __preparedStmtOfUpdateRecentContactTimeAnchor: SharedSQLiteStatement

  /**
   * Built once per DAO. The adapter receives this DAO but reads its converters only when a row is
   * bound, which happens after construction has finished.
   */
  init {
    this.__insertionAdapterOfChatRoomMsgRecord = ChatRoomMsgRecordInsertionAdapter(__db, this)
    this.__preparedStmtOfUpdateMessageRecord = UpdateMessageRecordStatement(__db)
    this.__preparedStmtOfUpdateMessageRecord_1 = UpdateReadMsgIdStatement(__db)
    this.__preparedStmtOfDeleteMessageRecord = DeleteMessageRecordStatement(__db)
    this.__preparedStmtOfDeleteMessageRecord_1 = DeleteChannelMessageRecordStatement(__db)
    this.__preparedStmtOfUpdateMessageRecordLatestMsg = UpdateLatestMsgStatement(__db)
    this.__preparedStmtOfUpdateLastFetchTime = UpdateLastFetchTimeStatement(__db)
    this.__preparedStmtOfUpdateRecentContactTimeAnchor =
        UpdateRecentContactTimeAnchorStatement(__db)
  }

  /**
   * Inserts all records in one transaction. If any insert throws, setTransactionSuccessful is
   * skipped and endTransaction rolls back the rows already written, so none of them persist. An
   * empty list opens and commits a transaction that writes nothing.
   */
  override fun insertMessage(msgRecord: MutableList<ChatRoomMsgRecord>) {
    // Robust hot-fix hook: a loaded patch may take over this method.
    if (PatchProxy.proxy(arrayOf<Any?>(msgRecord), this, changeQuickRedirect, false, 86184, arrayOf<Class<*>>(MutableList::class.java), Void.TYPE).isSupported) {
      return
    }
    // Room rejects this blocking call while a suspending transaction is active, because the call
    // would not take part in that transaction.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfChatRoomMsgRecord.insert(msgRecord)
      // Reached only after the insert returned; without this line endTransaction would roll the
      // insert back even on success.
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Single-row form of the list overload, with the same all-or-nothing transaction.
   */
  override fun insertMessage(msgRecord: ChatRoomMsgRecord) {
    if (PatchProxy.proxy(arrayOf<Any?>(msgRecord), this, changeQuickRedirect, false, 86185, arrayOf<Class<*>>(ChatRoomMsgRecord::class.java), Void.TYPE).isSupported) {
      return
    }
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfChatRoomMsgRecord.insert(msgRecord)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Bound by 1-based position in the order maxMsgId, readMsgId, mentionMeMaxMsgId, serverId,
   * channelId. This order has to match the placeholders in UpdateMessageRecordStatement's query;
   * swapping either side writes values to the wrong columns or filters on the wrong values. Null
   * ids are bound as SQL NULL rather than rejected.
   */
  override fun updateMessageRecord(
    serverId: String?,
    channelId: String?,
    maxMsgId: Long,
    readMsgId: Long,
    mentionMeMaxMsgId: Long,
  ) {
    if (PatchProxy.proxy(arrayOf<Any?>(serverId, channelId, maxMsgId, readMsgId, mentionMeMaxMsgId), this, changeQuickRedirect, false, 86186, arrayOf<Class<*>?>(String::class.java, String::class.java, java.lang.Long.TYPE, java.lang.Long.TYPE, java.lang.Long.TYPE), Void.TYPE).isSupported) {
      return
    }
    __db.assertNotSuspendingTransaction()
    val _stmt = __preparedStmtOfUpdateMessageRecord.acquire()
    var _argIndex = 1
    _stmt.bindLong(_argIndex, maxMsgId)
    _argIndex = 2
    _stmt.bindLong(_argIndex, readMsgId)
    _argIndex = 3
    _stmt.bindLong(_argIndex, mentionMeMaxMsgId)
    _argIndex = 4
    if (serverId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, serverId)
    }
    _argIndex = 5
    if (channelId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, channelId)
    }
    // The outer finally releases the statement even when the update or the transaction throws, so
    // the shared statement never stays checked out.
    try {
      __db.beginTransaction()
      try {
        // The count of changed rows that executeUpdateDelete returns is dropped, so callers cannot
        // tell whether any row matched.
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfUpdateMessageRecord.release(_stmt)
    }
  }

  /**
   * Same flow as the five-argument overload, using the _1 statement and binding readMsgId at 1,
   * serverId at 2 and channelId at 3.
   */
  override fun updateMessageRecord(
    serverId: String?,
    channelId: String?,
    readMsgId: Long,
  ) {
    if (PatchProxy.proxy(arrayOf<Any?>(serverId, channelId, readMsgId), this, changeQuickRedirect, false, 86187, arrayOf<Class<*>?>(String::class.java, String::class.java, java.lang.Long.TYPE), Void.TYPE).isSupported) {
      return
    }
    __db.assertNotSuspendingTransaction()
    val _stmt = __preparedStmtOfUpdateMessageRecord_1.acquire()
    var _argIndex = 1
    _stmt.bindLong(_argIndex, readMsgId)
    _argIndex = 2
    if (serverId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, serverId)
    }
    _argIndex = 3
    if (channelId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, channelId)
    }
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfUpdateMessageRecord_1.release(_stmt)
    }
  }

  /**
   * Binds only the server id, at position 1, and runs DeleteMessageRecordStatement in its own
   * transaction.
   */
  override fun deleteMessageRecord(serverId: String?) {
    if (PatchProxy.proxy(arrayOf<Any?>(serverId), this, changeQuickRedirect, false, 86188, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
      return
    }
    __db.assertNotSuspendingTransaction()
    val _stmt = __preparedStmtOfDeleteMessageRecord.acquire()
    var _argIndex = 1
    if (serverId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, serverId)
    }
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteMessageRecord.release(_stmt)
    }
  }

  /**
   * Binds serverId at 1 and channelId at 2 for DeleteChannelMessageRecordStatement; a null in
   * either is bound as SQL NULL.
   */
  override fun deleteMessageRecord(serverId: String?, channelId: String?) {
    if (PatchProxy.proxy(arrayOf<Any?>(serverId, channelId), this, changeQuickRedirect, false, 86189, arrayOf<Class<*>?>(String::class.java, String::class.java), Void.TYPE).isSupported) {
      return
    }
    __db.assertNotSuspendingTransaction()
    val _stmt = __preparedStmtOfDeleteMessageRecord_1.acquire()
    var _argIndex = 1
    if (serverId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, serverId)
    }
    _argIndex = 2
    if (channelId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, channelId)
    }
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteMessageRecord_1.release(_stmt)
    }
  }

  /**
   * Here the text value is bound first: latestMsg at 1, serverId at 2, channelId at 3. latestMsg
   * arrives as a String and is not passed through __chatRoomMsgConverters, so it must already be
   * text that stringToEntity can read back in queryMsgRecord.
   */
  override fun updateMessageRecordLatestMsg(
    serverId: String?,
    channelId: String?,
    latestMsg: String?,
  ) {
    if (PatchProxy.proxy(arrayOf<Any?>(serverId, channelId, latestMsg), this, changeQuickRedirect, false, 86190, arrayOf<Class<*>?>(String::class.java, String::class.java, String::class.java), Void.TYPE).isSupported) {
      return
    }
    __db.assertNotSuspendingTransaction()
    val _stmt = __preparedStmtOfUpdateMessageRecordLatestMsg.acquire()
    var _argIndex = 1
    if (latestMsg == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, latestMsg)
    }
    _argIndex = 2
    if (serverId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, serverId)
    }
    _argIndex = 3
    if (channelId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, channelId)
    }
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfUpdateMessageRecordLatestMsg.release(_stmt)
    }
  }

  /**
   * Binds lastFetchTime at 1, then serverId and channelId. The value is stored exactly as passed.
   */
  override fun updateLastFetchTime(
    serverId: String?,
    channelId: String?,
    lastFetchTime: Long,
  ) {
    if (PatchProxy.proxy(arrayOf<Any?>(serverId, channelId, lastFetchTime), this, changeQuickRedirect, false, 86191, arrayOf<Class<*>?>(String::class.java, String::class.java, java.lang.Long.TYPE), Void.TYPE).isSupported) {
      return
    }
    __db.assertNotSuspendingTransaction()
    val _stmt = __preparedStmtOfUpdateLastFetchTime.acquire()
    var _argIndex = 1
    _stmt.bindLong(_argIndex, lastFetchTime)
    _argIndex = 2
    if (serverId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, serverId)
    }
    _argIndex = 3
    if (channelId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, channelId)
    }
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfUpdateLastFetchTime.release(_stmt)
    }
  }

  /**
   * Same layout as updateLastFetchTime: recentContactTimeAnchor at 1, serverId at 2, channelId at
   * 3.
   */
  override fun updateRecentContactTimeAnchor(
    serverId: String?,
    channelId: String?,
    recentContactTimeAnchor: Long,
  ) {
    if (PatchProxy.proxy(arrayOf<Any?>(serverId, channelId, recentContactTimeAnchor), this, changeQuickRedirect, false, 86192, arrayOf<Class<*>?>(String::class.java, String::class.java, java.lang.Long.TYPE), Void.TYPE).isSupported) {
      return
    }
    __db.assertNotSuspendingTransaction()
    val _stmt = __preparedStmtOfUpdateRecentContactTimeAnchor.acquire()
    var _argIndex = 1
    _stmt.bindLong(_argIndex, recentContactTimeAnchor)
    _argIndex = 2
    if (serverId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, serverId)
    }
    _argIndex = 3
    if (channelId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, channelId)
    }
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfUpdateRecentContactTimeAnchor.release(_stmt)
    }
  }

  /**
   * Returns the first row that the two-parameter query yields for the server and channel, or null
   * when it yields none; any later rows are ignored. When a hook handles the call, its result is
   * returned instead.
   */
  override fun queryMsgRecord(serverId: String?, channelId: String?): ChatRoomMsgRecord? {
    val _proxyResult = PatchProxy.proxy(arrayOf<Any?>(serverId, channelId), this, changeQuickRedirect, false, 86193, arrayOf<Class<*>?>(String::class.java, String::class.java), ChatRoomMsgRecord::class.java)
    if (_proxyResult.isSupported) {
      return _proxyResult.result as ChatRoomMsgRecord?
    }
    // The pooled query is acquired with room for 2 arguments, and the two binds below fill exactly
    // positions 1 and 2.
    val _statement = RoomSQLiteQuery.acquire(Util.d(""), 2)
    var _argIndex = 1
    if (serverId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, serverId)
    }
    _argIndex = 2
    if (channelId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, channelId)
    }
    __db.assertNotSuspendingTransaction()
    // false tells Room not to copy the cursor into memory, and null means there is no cancellation
    // signal; the cursor is read directly and closed in finally.
    val _cursor = query(__db, _statement, false, null)
    try {
      // Column positions are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws if the result lacks any of the ten columns, and the finally block still runs.
      val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMsgId = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfServerId = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfChannelId = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMaxMsgId = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfReadMsgId = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMentionMeMaxMsgId = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfLatestMsg = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfLastFetchTime = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfRecentContactTimeAnchor = getColumnIndexOrThrow(_cursor, Util.d(""))
      // moveToFirst is false for an empty result, which leaves _result null.
      val _result: ChatRoomMsgRecord?
      if (_cursor.moveToFirst()) {
        val _tmpServerId: String?
        val _tmpChannelId: String?
        val _tmpLatestMsg: ChatRoomMsgEntity?
        _result = ChatRoomMsgRecord()
        // The numeric columns are read with getLong without a null check; only the two id text
        // columns and latestMsg test isNull first.
        _result.id = _cursor.getLong(_cursorIndexOfId)
        _result.msgId = _cursor.getLong(_cursorIndexOfMsgId)
        if (_cursor.isNull(_cursorIndexOfServerId)) {
          _tmpServerId = null
        } else {
          _tmpServerId = _cursor.getString(_cursorIndexOfServerId)
        }
        _result.serverId = _tmpServerId
        if (_cursor.isNull(_cursorIndexOfChannelId)) {
          _tmpChannelId = null
        } else {
          _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId)
        }
        _result.channelId = _tmpChannelId
        _result.maxMsgId = _cursor.getLong(_cursorIndexOfMaxMsgId)
        _result.readMsgId = _cursor.getLong(_cursorIndexOfReadMsgId)
        _result.mentionMeMaxMsgId = _cursor.getLong(_cursorIndexOfMentionMeMaxMsgId)
        // The latest-message text is handed to stringToEntity even when the column is NULL, so
        // that converter decides what a missing value becomes.
        val _tmp: String?
        if (_cursor.isNull(_cursorIndexOfLatestMsg)) {
          _tmp = null
        } else {
          _tmp = _cursor.getString(_cursorIndexOfLatestMsg)
        }
        _tmpLatestMsg = __chatRoomMsgConverters.stringToEntity(_tmp)
        _result.latestMsg = _tmpLatestMsg
        _result.lastFetchTime = _cursor.getLong(_cursorIndexOfLastFetchTime)
        _result.recentContactTimeAnchor = _cursor.getLong(_cursorIndexOfRecentContactTimeAnchor)
      } else {
        _result = null
      }
      return _result
    } finally {
      // Runs on every exit, including throws from a column lookup or a conversion, so the cursor
      // is closed and the pooled query goes back to its pool.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Collects every row of the one-parameter query for the server into a new list, mapped exactly
   * as in the two-parameter overload. An empty result gives an empty list, never null.
   */
  override fun queryMsgRecord(serverId: String?): MutableList<ChatRoomMsgRecord> {
    val _proxyResult = PatchProxy.proxy(arrayOf<Any?>(serverId), this, changeQuickRedirect, false, 86194, arrayOf<Class<*>>(String::class.java), MutableList::class.java)
    if (_proxyResult.isSupported) {
      return _proxyResult.result as MutableList<ChatRoomMsgRecord>
    }
    val _statement = RoomSQLiteQuery.acquire(Util.d(""), 1)
    var _argIndex = 1
    if (serverId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, serverId)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMsgId = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfServerId = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfChannelId = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMaxMsgId = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfReadMsgId = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMentionMeMaxMsgId = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfLatestMsg = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfLastFetchTime = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfRecentContactTimeAnchor = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _result: MutableList<ChatRoomMsgRecord> = ArrayList<ChatRoomMsgRecord>(_cursor.getCount())
      // The cursor starts before the first row, so moveToNext visits each row once, including the
      // first.
      while (_cursor.moveToNext()) {
        val _item: ChatRoomMsgRecord
        val _tmpServerId: String?
        val _tmpChannelId: String?
        val _tmpLatestMsg: ChatRoomMsgEntity?
        _item = ChatRoomMsgRecord()
        _item.id = _cursor.getLong(_cursorIndexOfId)
        _item.msgId = _cursor.getLong(_cursorIndexOfMsgId)
        if (_cursor.isNull(_cursorIndexOfServerId)) {
          _tmpServerId = null
        } else {
          _tmpServerId = _cursor.getString(_cursorIndexOfServerId)
        }
        _item.serverId = _tmpServerId
        if (_cursor.isNull(_cursorIndexOfChannelId)) {
          _tmpChannelId = null
        } else {
          _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId)
        }
        _item.channelId = _tmpChannelId
        _item.maxMsgId = _cursor.getLong(_cursorIndexOfMaxMsgId)
        _item.readMsgId = _cursor.getLong(_cursorIndexOfReadMsgId)
        _item.mentionMeMaxMsgId = _cursor.getLong(_cursorIndexOfMentionMeMaxMsgId)
        val _tmp: String?
        if (_cursor.isNull(_cursorIndexOfLatestMsg)) {
          _tmp = null
        } else {
          _tmp = _cursor.getString(_cursorIndexOfLatestMsg)
        }
        _tmpLatestMsg = __chatRoomMsgConverters.stringToEntity(_tmp)
        _item.latestMsg = _tmpLatestMsg
        _item.lastFetchTime = _cursor.getLong(_cursorIndexOfLastFetchTime)
        _item.recentContactTimeAnchor = _cursor.getLong(_cursorIndexOfRecentContactTimeAnchor)
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Returns the integer in the first column of the first row, or 0 when no row comes back; a
   * result row holding 3 gives 3.
   */
  override fun queryMsgRecordCount(serverId: String?): Int {
    val _proxyResult = PatchProxy.proxy(arrayOf<Any?>(serverId), this, changeQuickRedirect, false, 86195, arrayOf<Class<*>>(String::class.java), Int::class.java)
    if (_proxyResult.isSupported) {
      return _proxyResult.result as Int
    }
    val _statement = RoomSQLiteQuery.acquire(Util.d(""), 1)
    var _argIndex = 1
    if (serverId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, serverId)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor = query(__db, _statement, false, null)
    try {
      val _result: Int
      if (_cursor.moveToFirst()) {
        // Read by position, not by name, so the query's first selected value must be the number to
        // return.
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

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Returns an empty list when neither hook handles the call. The first check passes null as the
     * target and true as the static flag; the second passes the companion object.
     */
    @JvmStatic
    val requiredConverters: List<Class<*>>
      get() {
        // Hooks of the static entry point and of the companion getter, checked in that order.
        val staticResult = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 86196, arrayOf<Class<*>>(), MutableList::class.java)
        if (staticResult.isSupported) {
          return staticResult.result as List<Class<*>>
        }
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86199, arrayOf<Class<*>>(), MutableList::class.java)
        if (result.isSupported) {
          return result.result as List<Class<*>>
        }
        return emptyList()
      }
  }
}
