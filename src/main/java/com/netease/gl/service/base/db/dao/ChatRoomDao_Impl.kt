/*
 * Stores Chatroom objects in a Room database and reads them back: it inserts one room or many,
 * deletes by serverId or deletes every row, rewrites a room's extension text, and loads one room
 * or all of them. Each write runs in an explicit transaction that commits only if its statement
 * finishes without throwing. Statements come from Room's shared statement and query pools and are
 * released in finally blocks. Fifteen Chatroom properties map to fixed positions: bind writes them
 * as parameters 1 to 15, and both query methods rebuild objects by looking up each column by name,
 * with three converter fields turning nested objects into text and back. Every public method first
 * offers the call to PatchProxy and runs its own body only when the proxy does not report the call
 * as supported.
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
import com.netease.gl.serviceim.business.chatroom.model.ChannelGroupListTypeConverters
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomMemberConverters
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.business.chatroom.model.GameServerInfoConverters

/**
 * Silences the warnings from casting PatchProxy results to generic List types in queryAllChatRoom
 * and getRequiredConverters. Those casts cannot be checked at runtime because of type erasure.
 */
@Suppress("UNCHECKED_CAST")
class ChatRoomDao_Impl(private val __db: RoomDatabase) : ChatRoomDao {
  /**
   * Turns a Chatroom into insert parameters through bind. Both insertChatRoom overloads reuse this
   * one adapter.
   */
  private val __insertionAdapterOfChatroom: EntityInsertionAdapter<Chatroom>

  /**
   * Turns channelGroups into the text of one column and back. bind and both query methods use this
   * same instance, so the stored form and the parsed form come from one class.
   */
  private val __channelGroupListTypeConverters: ChannelGroupListTypeConverters = ChannelGroupListTypeConverters()

  /**
   * Same role as the field above, but for myInfo: it is written with entityToString and read with
   * stringToEntity.
   */
  private val __chatRoomMemberConverters: ChatRoomMemberConverters = ChatRoomMemberConverters()

  /**
   * Same role again, for gameServerInfo.
   */
  private val __gameServerInfoConverters: GameServerInfoConverters = GameServerInfoConverters()

  /**
   * Statement used by delete. It has a single placeholder, which receives serverId.
   */
  private val __preparedStmtOfDelete: SharedSQLiteStatement

  /**
   * Statement used by deleteAll. It has no placeholders.
   */
  private val __preparedStmtOfDeleteAll: SharedSQLiteStatement

  /**
   * Statement used by updateExtension. It has two placeholders, filled with extension first and
   * serverId second.
   */
  private val __preparedStmtOfUpdateExtension: SharedSQLiteStatement
  /**
   * Only the objects are built here. Each SQL text is fetched through its createQuery override
   * when Room compiles that statement.
   */
  init {
    this.__insertionAdapterOfChatroom = object : EntityInsertionAdapter<Chatroom>(__db) {
      // Positions 1 to 15 must match the column order in the INSERT text from createQuery below. A
      // shift in either place writes values into the wrong columns. Nullable values go through
      // bindNull, so a missing value is stored as SQL NULL.
      override  fun bind(statement: SupportSQLiteStatement, entity: Chatroom): Unit {
          // When PatchProxy reports this call as supported, nothing is bound here and the patch
          // handles it instead.
          if (!PatchProxy.proxy(arrayOf<Any?>(statement, entity), this, changeQuickRedirect, false, 86159, arrayOf<Class<*>>(SupportSQLiteStatement::class.java, Chatroom::class.java), Void.TYPE).isSupported) {
          // serverId is bound without a null check because its Kotlin type is non-null. Both query
          // methods also read it back without an isNull check.
          statement.bindString(1, entity.serverId)
          val _tmpServerType: String? = entity.serverType
          if (_tmpServerType == null) {
            statement.bindNull(2)
          } else {
            statement.bindString(2, _tmpServerType)
          }
          val _tmpChannelGroups = entity.channelGroups
          // The converter's result may be null. A null result is stored as NULL, which the query
          // methods later hand back to stringToEntity as null.
          val _tmp: String? = __channelGroupListTypeConverters.entityToString(_tmpChannelGroups)
          if (_tmp == null) {
            statement.bindNull(3)
          } else {
            statement.bindString(3, _tmp)
          }
          val _tmpDesc: String? = entity.desc
          if (_tmpDesc == null) {
            statement.bindNull(4)
          } else {
            statement.bindString(4, _tmpDesc)
          }
          val _tmpIcon: String? = entity.icon
          if (_tmpIcon == null) {
            statement.bindNull(5)
          } else {
            statement.bindString(5, _tmpIcon)
          }
          val _tmpBgImg: String? = entity.bgImg
          if (_tmpBgImg == null) {
            statement.bindNull(6)
          } else {
            statement.bindString(6, _tmpBgImg)
          }
          val _tmpMemberCount: Long? = entity.memberCount
          if (_tmpMemberCount == null) {
            statement.bindNull(7)
          } else {
            // memberCount is already a Long, so it is bound as is into the integer parameter.
            statement.bindLong(7, _tmpMemberCount)
          }
          val _tmpMyInfo = entity.myInfo
          val _tmp_1: String? = __chatRoomMemberConverters.entityToString(_tmpMyInfo)
          if (_tmp_1 == null) {
            statement.bindNull(8)
          } else {
            statement.bindString(8, _tmp_1)
          }
          val _tmpName: String? = entity.name
          if (_tmpName == null) {
            statement.bindNull(9)
          } else {
            statement.bindString(9, _tmpName)
          }
          val _tmpSquareId: String? = entity.squareId
          if (_tmpSquareId == null) {
            statement.bindNull(10)
          } else {
            statement.bindString(10, _tmpSquareId)
          }
          val _tmpLocalExtension: String? = entity.localExtension
          if (_tmpLocalExtension == null) {
            statement.bindNull(11)
          } else {
            statement.bindString(11, _tmpLocalExtension)
          }
          // The boolean is stored as an integer: true becomes 1 and false becomes 0. The query
          // methods reverse this with a != 0 test.
          val _tmp_2: Int = if (entity.showSquareEntrance) 1 else 0
          statement.bindLong(12, _tmp_2.toLong())
          val _tmpBgColor: String? = entity.bgColor
          if (_tmpBgColor == null) {
            statement.bindNull(13)
          } else {
            statement.bindString(13, _tmpBgColor)
          }
          val _tmpOnlineNum: Int? = entity.onlineNum
          if (_tmpOnlineNum == null) {
            statement.bindNull(14)
          } else {
            // onlineNum is widened to Long because bindLong is the only integer binder on the
            // statement.
            statement.bindLong(14, _tmpOnlineNum.toLong())
          }
          val _tmpGameServerInfo = entity.gameServerInfo
          val _tmp_3: String? = __gameServerInfoConverters.entityToString(_tmpGameServerInfo)
          if (_tmp_3 == null) {
            statement.bindNull(15)
          } else {
            statement.bindString(15, _tmp_3)
          }
          }
      }

      // The INSERT text is fetched through Util.d. Its column list must follow the fifteen bind
      // positions above.
      override  fun createQuery(): String = com.netease.xcrash.Util.d("")
    }
    this.__preparedStmtOfDelete = object : SharedSQLiteStatement(__db) {
      // DELETE text with one placeholder, which delete fills with serverId.
      override fun createQuery(): String = com.netease.xcrash.Util.d("")
    }
    this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String = com.netease.xcrash.Util.d("")
    }
    this.__preparedStmtOfUpdateExtension = object : SharedSQLiteStatement(__db) {
      // UPDATE text whose first placeholder is the extension and whose second is the serverId,
      // matching the bind order in updateExtension.
      override fun createQuery(): String = com.netease.xcrash.Util.d("")
    }
  }

  /**
   * Inserts one room inside its own transaction. If insert throws, setTransactionSuccessful is
   * skipped and endTransaction rolls the write back before the exception leaves the method.
   */
  override  fun insertChatRoom(chatRoom: Chatroom): Unit {
      if (!PatchProxy.proxy(arrayOf<Any?>(chatRoom), this, changeQuickRedirect, false, 86152, arrayOf<Class<*>>(Chatroom::class.java), Void.TYPE).isSupported) {
      // Room's check that rejects this blocking call while a suspending transaction is open.
      __db.assertNotSuspendingTransaction()
      __db.beginTransaction()
      try {
        __insertionAdapterOfChatroom.insert(chatRoom)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
      }
  }

  /**
   * Inserts every room of the list in one transaction, so a failure on any item rolls back the
   * items already written. An empty list commits a transaction that writes nothing.
   */
  override  fun insertChatRoom(chatRooms: List<Chatroom>): Unit {
      if (!PatchProxy.proxy(arrayOf<Any?>(chatRooms), this, changeQuickRedirect, false, 86151, arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported) {
      __db.assertNotSuspendingTransaction()
      __db.beginTransaction()
      try {
        __insertionAdapterOfChatroom.insert(chatRooms)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
      }
  }

  /**
   * Deletes the rows matched by the shared DELETE statement. A null serverId is bound as SQL NULL
   * rather than being skipped.
   */
  override  fun delete(serverId: String?): Unit {
      if (!PatchProxy.proxy(arrayOf<Any?>(serverId), this, changeQuickRedirect, false, 86153, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
      __db.assertNotSuspendingTransaction()
      // acquire hands out the pooled statement for this query. The release in the outer finally
      // must run on every path so the statement can be handed out again.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDelete.acquire()
      var _argIndex: Int = 1
      if (serverId == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, serverId)
      }
      // The outer try releases the statement even when the transaction or the delete throws. The
      // inner try only controls commit or rollback.
      try {
        __db.beginTransaction()
        try {
          // The count of affected rows is discarded. A serverId that matches nothing is not
          // treated as an error.
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfDelete.release(_stmt)
      }
      }
  }

  /**
   * Runs the shared parameterless DELETE in a transaction. The same acquire and release pairing as
   * delete applies.
   */
  override  fun deleteAll(): Unit {
      if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86154, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
      __db.assertNotSuspendingTransaction()
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfDeleteAll.release(_stmt)
      }
      }
  }

  /**
   * Binds extension at 1 and serverId at 2, the reverse of the argument order. For example,
   * updateExtension("s1", "x") binds "x" first and "s1" second. Null arguments become SQL NULL.
   */
  override  fun updateExtension(serverId: String?, extension: String?): Unit {
      if (!PatchProxy.proxy(arrayOf<Any?>(serverId, extension), this, changeQuickRedirect, false, 86155, arrayOf<Class<*>>(String::class.java, String::class.java), Void.TYPE).isSupported) {
      __db.assertNotSuspendingTransaction()
      val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateExtension.acquire()
      var _argIndex: Int = 1
      if (extension == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, extension)
      }
      _argIndex = 2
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
        __preparedStmtOfUpdateExtension.release(_stmt)
      }
      }
  }

  /**
   * Loads at most one room matching serverId. It returns null when no row comes back, and returns
   * the patch result unchanged when the proxy handles the call.
   */
  override  fun queryChatRoom(serverId: String?): Chatroom? {
      val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(serverId), this, changeQuickRedirect, false, 86156, arrayOf<Class<*>>(String::class.java), Chatroom::class.java)
      if (_proxyResult.isSupported) {
          return _proxyResult.result as Chatroom?
       } else {
      val _sql: String = com.netease.xcrash.Util.d("")
      // Takes a pooled query object sized for one argument. It is handed back through release in
      // the finally below.
      val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
      var _argIndex: Int = 1
      if (serverId == null) {
        _statement.bindNull(_argIndex)
      } else {
        _statement.bindString(_argIndex, serverId)
      }
      __db.assertNotSuspendingTransaction()
      // Runs the query with no cursor copy and no cancellation signal. The cursor must be closed
      // by this method.
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        // Column positions are looked up by name before any row is read. getColumnIndexOrThrow
        // throws if the result lacks any of the fifteen columns, so the SELECT must return all of
        // them.
        val _cursorIndexOfServerId: Int = getColumnIndexOrThrow(_cursor, com.netease.xcrash.Util.d(""))
        val _cursorIndexOfServerType: Int = getColumnIndexOrThrow(_cursor, com.netease.xcrash.Util.d(""))
        val _cursorIndexOfChannelGroups: Int = getColumnIndexOrThrow(_cursor, com.netease.xcrash.Util.d(""))
        val _cursorIndexOfDesc: Int = getColumnIndexOrThrow(_cursor, com.netease.xcrash.Util.d(""))
        val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, com.netease.xcrash.Util.d(""))
        val _cursorIndexOfBgImg: Int = getColumnIndexOrThrow(_cursor, com.netease.xcrash.Util.d(""))
        val _cursorIndexOfMemberCount: Int = getColumnIndexOrThrow(_cursor, com.netease.xcrash.Util.d(""))
        val _cursorIndexOfMyInfo: Int = getColumnIndexOrThrow(_cursor, com.netease.xcrash.Util.d(""))
        val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, com.netease.xcrash.Util.d(""))
        val _cursorIndexOfSquareId: Int = getColumnIndexOrThrow(_cursor, com.netease.xcrash.Util.d(""))
        val _cursorIndexOfLocalExtension: Int = getColumnIndexOrThrow(_cursor, com.netease.xcrash.Util.d(""))
        val _cursorIndexOfShowSquareEntrance: Int = getColumnIndexOrThrow(_cursor, com.netease.xcrash.Util.d(""))
        val _cursorIndexOfBgColor: Int = getColumnIndexOrThrow(_cursor, com.netease.xcrash.Util.d(""))
        val _cursorIndexOfOnlineNum: Int = getColumnIndexOrThrow(_cursor, com.netease.xcrash.Util.d(""))
        val _cursorIndexOfGameServerInfo: Int = getColumnIndexOrThrow(_cursor, com.netease.xcrash.Util.d(""))
        val _result: Chatroom?
        if (_cursor.moveToFirst()) {
          _result = Chatroom()
          val _tmpServerId: String
          // getString is called without an isNull check, matching the non-null serverId that bind
          // always writes.
          _tmpServerId = _cursor.getString(_cursorIndexOfServerId)
          _result.serverId = _tmpServerId
          val _tmpServerType: String?
          if (_cursor.isNull(_cursorIndexOfServerType)) {
            _tmpServerType = null
          } else {
            _tmpServerType = _cursor.getString(_cursorIndexOfServerType)
          }
          _result.serverType = _tmpServerType
          val _tmp: String?
          if (_cursor.isNull(_cursorIndexOfChannelGroups)) {
            _tmp = null
          } else {
            _tmp = _cursor.getString(_cursorIndexOfChannelGroups)
          }
          // A NULL column reaches the converter as null. What the converter returns for null
          // decides the value of channelGroups.
          val _tmpChannelGroups = __channelGroupListTypeConverters.stringToEntity(_tmp)
          _result.channelGroups = _tmpChannelGroups
          val _tmpDesc: String?
          if (_cursor.isNull(_cursorIndexOfDesc)) {
            _tmpDesc = null
          } else {
            _tmpDesc = _cursor.getString(_cursorIndexOfDesc)
          }
          _result.desc = _tmpDesc
          val _tmpIcon: String?
          if (_cursor.isNull(_cursorIndexOfIcon)) {
            _tmpIcon = null
          } else {
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon)
          }
          _result.icon = _tmpIcon
          val _tmpBgImg: String?
          if (_cursor.isNull(_cursorIndexOfBgImg)) {
            _tmpBgImg = null
          } else {
            _tmpBgImg = _cursor.getString(_cursorIndexOfBgImg)
          }
          _result.bgImg = _tmpBgImg
          val _tmpMemberCount: Long?
          if (_cursor.isNull(_cursorIndexOfMemberCount)) {
            _tmpMemberCount = null
          } else {
            _tmpMemberCount = _cursor.getLong(_cursorIndexOfMemberCount)
          }
          _result.memberCount = _tmpMemberCount
          val _tmp_1: String?
          if (_cursor.isNull(_cursorIndexOfMyInfo)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfMyInfo)
          }
          val _tmpMyInfo = __chatRoomMemberConverters.stringToEntity(_tmp_1)
          _result.myInfo = _tmpMyInfo
          val _tmpName: String?
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName)
          }
          _result.name = _tmpName
          val _tmpSquareId: String?
          if (_cursor.isNull(_cursorIndexOfSquareId)) {
            _tmpSquareId = null
          } else {
            _tmpSquareId = _cursor.getString(_cursorIndexOfSquareId)
          }
          _result.squareId = _tmpSquareId
          val _tmpLocalExtension: String?
          if (_cursor.isNull(_cursorIndexOfLocalExtension)) {
            _tmpLocalExtension = null
          } else {
            _tmpLocalExtension = _cursor.getString(_cursorIndexOfLocalExtension)
          }
          _result.localExtension = _tmpLocalExtension
          val _tmp_2: Int
          // This column is read with getInt and no null check. It is written from a non-null
          // boolean in bind.
          _tmp_2 = _cursor.getInt(_cursorIndexOfShowSquareEntrance)
          // Any nonzero value reads as true. For example, a stored 2 becomes true and only 0
          // becomes false.
          _result.showSquareEntrance = _tmp_2 != 0
          val _tmpBgColor: String?
          if (_cursor.isNull(_cursorIndexOfBgColor)) {
            _tmpBgColor = null
          } else {
            _tmpBgColor = _cursor.getString(_cursorIndexOfBgColor)
          }
          _result.bgColor = _tmpBgColor
          val _tmpOnlineNum: Int?
          if (_cursor.isNull(_cursorIndexOfOnlineNum)) {
            _tmpOnlineNum = null
          } else {
            // getInt matches onlineNum's Int type, even though bind wrote it through bindLong.
            _tmpOnlineNum = _cursor.getInt(_cursorIndexOfOnlineNum)
          }
          _result.onlineNum = _tmpOnlineNum
          val _tmp_3: String?
          if (_cursor.isNull(_cursorIndexOfGameServerInfo)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfGameServerInfo)
          }
          val _tmpGameServerInfo = __gameServerInfoConverters.stringToEntity(_tmp_3)
          _result.gameServerInfo = _tmpGameServerInfo
        } else {
          _result = null
        }
        return _result
      } finally {
        // The cursor is closed first and the query object is then returned to its pool. This runs
        // after a return and after an exception alike.
        _cursor.close()
        _statement.release()
      }
       }
  }

  /**
   * Loads every row as a Chatroom in cursor order. Without a patch the body never returns null: an
   * empty table gives an empty list.
   */
  override  fun queryAllChatRoom(): List<Chatroom>? {
      val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86157, arrayOf<Class<*>>(), List::class.java)
      if (_proxyResult.isSupported) {
          return _proxyResult.result as List<Chatroom>?
       } else {
      val _sql: String = com.netease.xcrash.Util.d("")
      // Zero arguments are declared because this query binds nothing.
      val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
      __db.assertNotSuspendingTransaction()
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        // These indices are resolved once, before the loop, and reused for every row. A missing
        // column throws before any row is read.
        val _cursorIndexOfServerId: Int = getColumnIndexOrThrow(_cursor, com.netease.xcrash.Util.d(""))
        val _cursorIndexOfServerType: Int = getColumnIndexOrThrow(_cursor, com.netease.xcrash.Util.d(""))
        val _cursorIndexOfChannelGroups: Int = getColumnIndexOrThrow(_cursor, com.netease.xcrash.Util.d(""))
        val _cursorIndexOfDesc: Int = getColumnIndexOrThrow(_cursor, com.netease.xcrash.Util.d(""))
        val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, com.netease.xcrash.Util.d(""))
        val _cursorIndexOfBgImg: Int = getColumnIndexOrThrow(_cursor, com.netease.xcrash.Util.d(""))
        val _cursorIndexOfMemberCount: Int = getColumnIndexOrThrow(_cursor, com.netease.xcrash.Util.d(""))
        val _cursorIndexOfMyInfo: Int = getColumnIndexOrThrow(_cursor, com.netease.xcrash.Util.d(""))
        val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, com.netease.xcrash.Util.d(""))
        val _cursorIndexOfSquareId: Int = getColumnIndexOrThrow(_cursor, com.netease.xcrash.Util.d(""))
        val _cursorIndexOfLocalExtension: Int = getColumnIndexOrThrow(_cursor, com.netease.xcrash.Util.d(""))
        val _cursorIndexOfShowSquareEntrance: Int = getColumnIndexOrThrow(_cursor, com.netease.xcrash.Util.d(""))
        val _cursorIndexOfBgColor: Int = getColumnIndexOrThrow(_cursor, com.netease.xcrash.Util.d(""))
        val _cursorIndexOfOnlineNum: Int = getColumnIndexOrThrow(_cursor, com.netease.xcrash.Util.d(""))
        val _cursorIndexOfGameServerInfo: Int = getColumnIndexOrThrow(_cursor, com.netease.xcrash.Util.d(""))
        // The list is presized to the cursor's row count, so adding items does not grow it.
        val _result: ArrayList<Chatroom> = ArrayList<Chatroom>(_cursor.getCount())
        // The cursor starts before the first row, so moveToNext visits each row once and stops
        // after the last.
        while (_cursor.moveToNext()) {
          val _item: Chatroom
          _item = Chatroom()
          // Each row gets a fresh Chatroom, so no field values carry over from the previous item.
          val _tmpServerId: String
          _tmpServerId = _cursor.getString(_cursorIndexOfServerId)
          _item.serverId = _tmpServerId
          val _tmpServerType: String?
          if (_cursor.isNull(_cursorIndexOfServerType)) {
            _tmpServerType = null
          } else {
            _tmpServerType = _cursor.getString(_cursorIndexOfServerType)
          }
          _item.serverType = _tmpServerType
          val _tmp: String?
          if (_cursor.isNull(_cursorIndexOfChannelGroups)) {
            _tmp = null
          } else {
            _tmp = _cursor.getString(_cursorIndexOfChannelGroups)
          }
          val _tmpChannelGroups = __channelGroupListTypeConverters.stringToEntity(_tmp)
          _item.channelGroups = _tmpChannelGroups
          val _tmpDesc: String?
          if (_cursor.isNull(_cursorIndexOfDesc)) {
            _tmpDesc = null
          } else {
            _tmpDesc = _cursor.getString(_cursorIndexOfDesc)
          }
          _item.desc = _tmpDesc
          val _tmpIcon: String?
          if (_cursor.isNull(_cursorIndexOfIcon)) {
            _tmpIcon = null
          } else {
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon)
          }
          _item.icon = _tmpIcon
          val _tmpBgImg: String?
          if (_cursor.isNull(_cursorIndexOfBgImg)) {
            _tmpBgImg = null
          } else {
            _tmpBgImg = _cursor.getString(_cursorIndexOfBgImg)
          }
          _item.bgImg = _tmpBgImg
          val _tmpMemberCount: Long?
          if (_cursor.isNull(_cursorIndexOfMemberCount)) {
            _tmpMemberCount = null
          } else {
            _tmpMemberCount = _cursor.getLong(_cursorIndexOfMemberCount)
          }
          _item.memberCount = _tmpMemberCount
          val _tmp_1: String?
          if (_cursor.isNull(_cursorIndexOfMyInfo)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfMyInfo)
          }
          val _tmpMyInfo = __chatRoomMemberConverters.stringToEntity(_tmp_1)
          _item.myInfo = _tmpMyInfo
          val _tmpName: String?
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName)
          }
          _item.name = _tmpName
          val _tmpSquareId: String?
          if (_cursor.isNull(_cursorIndexOfSquareId)) {
            _tmpSquareId = null
          } else {
            _tmpSquareId = _cursor.getString(_cursorIndexOfSquareId)
          }
          _item.squareId = _tmpSquareId
          val _tmpLocalExtension: String?
          if (_cursor.isNull(_cursorIndexOfLocalExtension)) {
            _tmpLocalExtension = null
          } else {
            _tmpLocalExtension = _cursor.getString(_cursorIndexOfLocalExtension)
          }
          _item.localExtension = _tmpLocalExtension
          val _tmp_2: Int
          _tmp_2 = _cursor.getInt(_cursorIndexOfShowSquareEntrance)
          // Same integer-to-boolean rule as queryChatRoom: any nonzero value reads as true.
          _item.showSquareEntrance = _tmp_2 != 0
          val _tmpBgColor: String?
          if (_cursor.isNull(_cursorIndexOfBgColor)) {
            _tmpBgColor = null
          } else {
            _tmpBgColor = _cursor.getString(_cursorIndexOfBgColor)
          }
          _item.bgColor = _tmpBgColor
          val _tmpOnlineNum: Int?
          if (_cursor.isNull(_cursorIndexOfOnlineNum)) {
            _tmpOnlineNum = null
          } else {
            _tmpOnlineNum = _cursor.getInt(_cursorIndexOfOnlineNum)
          }
          _item.onlineNum = _tmpOnlineNum
          val _tmp_3: String?
          if (_cursor.isNull(_cursorIndexOfGameServerInfo)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfGameServerInfo)
          }
          // The converter gets null when the column is NULL, exactly as in queryChatRoom.
          val _tmpGameServerInfo = __gameServerInfoConverters.stringToEntity(_tmp_3)
          _item.gameServerInfo = _tmpGameServerInfo
          _result.add(_item)
        }
        // The result holds one item per cursor row, in the order the query returned them.
        return _result
      } finally {
        _cursor.close()
        _statement.release()
      }
       }
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Without a patch this returns an empty list, so no converter class is reported as required.
     * The three converters used above are created directly as fields instead.
     */
    @JvmStatic
    fun getRequiredConverters(): List<Class<*>> {
      val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86161, arrayOf<Class<*>>(), List::class.java)
      return if (_proxyResult.isSupported) {
          _proxyResult.result as List<Class<*>>
       } else {
          // This is the unpatched path, an empty list that is never null.
          emptyList<Class<*>>()
      }
    }
  }
}
