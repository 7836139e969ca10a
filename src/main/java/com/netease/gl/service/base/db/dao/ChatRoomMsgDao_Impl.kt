/*
 * Stores and reads chat-room message rows through Room on the blocking database `__db`. An
 * insertion adapter spreads each `ChatRoomMsgEntity` across 36 statement parameters.
 * `queryMessagesLatest` rebuilds entities column by column from a cursor. Seven shared statements
 * carry single-purpose updates and a delete keyed by two or three bound arguments. Every public
 * method first calls `PatchProxy.proxy` and returns its result instead of running the body when
 * that result reports `isSupported`. Nested objects and lists pass through converter instances
 * held as fields, and the bind path and the cursor path use the same converter for each column, so
 * a value written here is read back by the same converter.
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
import com.netease.gl.coreim.chat.common.model.Env
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomAitBot
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomAitMember
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomExt
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomMsgEntity
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomPinInfo
import com.netease.gl.serviceim.business.chatroom.model.RevokeOperator
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceim.entity.MessageEntity
import com.netease.xcrash.Util

/**
 * The unchecked-cast suppression covers the `result.result as List<...>` casts, whose element type
 * cannot be checked at runtime.
 */
@Suppress("UNCHECKED_CAST")
public class ChatRoomMsgDao_Impl(
  private val __db: RoomDatabase
) : ChatRoomMsgDao {
  /**
   * Reused for every insert; its `bind` writes fields into parameters 1 to 36 in a fixed order,
   * and that order must match the placeholders of the SQL its `createQuery` returns.
   */
  private val __insertionAdapterOfChatRoomMsgEntity: EntityInsertionAdapter<ChatRoomMsgEntity>

  /**
   * Each `SharedSQLiteStatement` below hands out one compiled statement through `acquire` and
   * takes it back through `release`. Every method that acquires one also releases it in a
   * `finally` block, so a failed update does not keep it checked out.
   */
  private val __preparedStmtOfUpdateAttach: SharedSQLiteStatement

  private val __preparedStmtOfUpdateAttachStatus: SharedSQLiteStatement

  private val __preparedStmtOfUpdateStatusAndTime: SharedSQLiteStatement

  private val __preparedStmtOfUpdateNivStatus: SharedSQLiteStatement

  private val __preparedStmtOfUpdateContent: SharedSQLiteStatement

  private val __preparedStmtOfUpdateRemoteExtension: SharedSQLiteStatement

  private val __preparedStmtOfDeleteOldMsg: SharedSQLiteStatement

  /**
   * This one converter instance serves both `fromRole` and `fromCommonRole`, in binding and in
   * reading.
   */
  private val __roleEntityConverters: ChatRoomMsgEntity.RoleEntityConverters =
      ChatRoomMsgEntity.RoleEntityConverters()

  /**
   * Turns the mentions list to and from a single text column; a null result is stored as SQL NULL.
   */
  private val __chatRoomAitMemberTypeConverters: ChatRoomMsgEntity.ChatRoomAitMemberTypeConverters =
      ChatRoomMsgEntity.ChatRoomAitMemberTypeConverters()

  /**
   * Flattens the revoke operator object into one text column and restores it on read.
   */
  private val __revokeOperatorConverters: ChatRoomMsgEntity.RevokeOperatorConverters =
      ChatRoomMsgEntity.RevokeOperatorConverters()

  /**
   * Handles the bots list the same way the mention converter handles members.
   */
  private val __chatRoomAitBotTypeConverters: ChatRoomMsgEntity.ChatRoomAitBotTypeConverters =
      ChatRoomMsgEntity.ChatRoomAitBotTypeConverters()

  /**
   * Stores the list of visible uids as one string column.
   */
  private val __visibleUidsConverters: ChatRoomMsgEntity.VisibleUidsConverters =
      ChatRoomMsgEntity.VisibleUidsConverters()

  /**
   * Serializes pin info into a single column and parses it back in `queryMessagesLatest`.
   */
  private val __pinInfoConverters: ChatRoomMsgEntity.PinInfoConverters =
      ChatRoomMsgEntity.PinInfoConverters()

  /**
   * Used only for `fromExt`; the plain `ext` column is bound and read as a raw string without a
   * converter.
   */
  private val __extConverters: ChatRoomMsgEntity.ExtConverters = ChatRoomMsgEntity.ExtConverters()

  /**
   * Taken from `MessageEntity` rather than `ChatRoomMsgEntity`, and used only for the `env`
   * column.
   */
  private val __envConverters: MessageEntity.EnvConverters = MessageEntity.EnvConverters()

  init {
    // The adapter and statements are built here, not inline, because each anonymous object passes
    // `__db` to its superclass and must exist before any DAO method runs.
    this.__insertionAdapterOfChatRoomMsgEntity = object : EntityInsertionAdapter<ChatRoomMsgEntity>(__db) {
      // The insert SQL text comes from `Util.d`; nothing in this class checks its placeholder
      // count against the 36 binds below.
      public override fun createQuery(): String = Util.d("")

      public override fun bind(statement: SupportSQLiteStatement, `value`: ChatRoomMsgEntity) {
        // If the patch hook claims this call, binding is skipped entirely and the statement keeps
        // whatever values were bound before.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(statement, value), this, changeQuickRedirect, false, 86181, arrayOf<Class<*>>(SupportSQLiteStatement::class.java, ChatRoomMsgEntity::class.java), Void.TYPE)
        if (result.isSupported) {
          return
        }
        // Non-null primitives are bound directly; nullable strings below each choose between
        // `bindNull` and `bindString`, because `bindString` rejects null.
        statement.bindLong(1, value.msgId)
        val _tmpChannelId: String? = value.channelId
        if (_tmpChannelId == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmpChannelId)
        }
        val _tmpFromNick: String? = value.fromNick
        if (_tmpFromNick == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpFromNick)
        }
        val _tmpFromRole: RoleEntity? = value.fromRole
        // The converter may return null, for example when the role itself is null, and that case
        // is written as SQL NULL at index 4.
        val _tmp: String? = __roleEntityConverters.entityToString(_tmpFromRole)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmp)
        }
        val _tmpFromCommonRole: RoleEntity? = value.fromCommonRole
        val _tmp_1: String? = __roleEntityConverters.entityToString(_tmpFromCommonRole)
        if (_tmp_1 == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmp_1)
        }
        // Lists are not stored as separate rows; the whole list becomes one string in column 6.
        val _tmpMentions: List<ChatRoomAitMember>? = value.mentions
        val _tmp_2: String? = __chatRoomAitMemberTypeConverters.entityToString(_tmpMentions)
        if (_tmp_2 == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmp_2)
        }
        // Booleans are stored as integers: `true` becomes 1 and `false` becomes 0. The read path
        // turns any non-zero value back into `true`.
        val _tmp_3: Int = if (value.isMentionAll) 1 else 0
        statement.bindLong(7, _tmp_3.toLong())
        val _tmpRevokeOperator: RevokeOperator? = value.revokeOperator
        val _tmp_4: String? = __revokeOperatorConverters.entityToString(_tmpRevokeOperator)
        if (_tmp_4 == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, _tmp_4)
        }
        val _tmpBots: List<ChatRoomAitBot>? = value.bots
        val _tmp_5: String? = __chatRoomAitBotTypeConverters.entityToString(_tmpBots)
        if (_tmp_5 == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, _tmp_5)
        }
        val _tmpVisibleUids: List<String>? = value.visibleUids
        val _tmp_6: String? = __visibleUidsConverters.entityToString(_tmpVisibleUids)
        if (_tmp_6 == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, _tmp_6)
        }
        val _tmpPinInfo: ChatRoomPinInfo? = value.pinInfo
        val _tmp_7: String? = __pinInfoConverters.entityToString(_tmpPinInfo)
        if (_tmp_7 == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, _tmp_7)
        }
        val _tmpFromExt: ChatRoomExt? = value.fromExt
        val _tmp_8: String? = __extConverters.entityToString(_tmpFromExt)
        if (_tmp_8 == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, _tmp_8)
        }
        // `messageId` is a second numeric id, bound at 13 separately from `msgId` at 1; both are
        // written as given.
        statement.bindLong(13, value.messageId)
        val _tmpUuid: String? = value.uuid
        if (_tmpUuid == null) {
          statement.bindNull(14)
        } else {
          statement.bindString(14, _tmpUuid)
        }
        val _tmpServerId: String? = value.serverId
        if (_tmpServerId == null) {
          statement.bindNull(15)
        } else {
          statement.bindString(15, _tmpServerId)
        }
        val _tmpId: String? = value.id
        if (_tmpId == null) {
          statement.bindNull(16)
        } else {
          statement.bindString(16, _tmpId)
        }
        val _tmpFromId: String? = value.fromId
        if (_tmpFromId == null) {
          statement.bindNull(17)
        } else {
          statement.bindString(17, _tmpFromId)
        }
        // `Int` fields such as `sessionType`, `status` and `direct` are widened to `Long`, because
        // SQLite statements only bind 64-bit integers.
        statement.bindLong(18, value.sessionType.toLong())
        statement.bindLong(19, value.time)
        statement.bindLong(20, value.status.toLong())
        statement.bindLong(21, value.direct.toLong())
        // `msgType` is already a `Long` and is bound without conversion.
        statement.bindLong(22, value.msgType)
        val _tmpContent: String? = value.content
        if (_tmpContent == null) {
          statement.bindNull(23)
        } else {
          statement.bindString(23, _tmpContent)
        }
        statement.bindLong(24, value.status2.toLong())
        val _tmpAttach: String? = value.attach
        if (_tmpAttach == null) {
          statement.bindNull(25)
        } else {
          statement.bindString(25, _tmpAttach)
        }
        val _tmpRemoteExt: String? = value.remoteExt
        if (_tmpRemoteExt == null) {
          statement.bindNull(26)
        } else {
          statement.bindString(26, _tmpRemoteExt)
        }
        val _tmpLocalExt: String? = value.localExt
        if (_tmpLocalExt == null) {
          statement.bindNull(27)
        } else {
          statement.bindString(27, _tmpLocalExt)
        }
        statement.bindLong(28, value.fromClient.toLong())
        val _tmpChatBubbleV2: String? = value.chatBubbleV2
        if (_tmpChatBubbleV2 == null) {
          statement.bindNull(29)
        } else {
          statement.bindString(29, _tmpChatBubbleV2)
        }
        val _tmpExt: String? = value.ext
        if (_tmpExt == null) {
          statement.bindNull(30)
        } else {
          statement.bindString(30, _tmpExt)
        }
        val _tmpReplyOption: String? = value.replyOption
        if (_tmpReplyOption == null) {
          statement.bindNull(31)
        } else {
          statement.bindString(31, _tmpReplyOption)
        }
        val _tmpSquareId: String? = value.squareId
        if (_tmpSquareId == null) {
          statement.bindNull(32)
        } else {
          statement.bindString(32, _tmpSquareId)
        }
        // `env` is the only field serialized through `MessageEntity`'s converter; its result goes
        // to parameter 33.
        val _tmpEnv: Env? = value.env
        val _tmp_9: String? = __envConverters.entityToString(_tmpEnv)
        if (_tmp_9 == null) {
          statement.bindNull(33)
        } else {
          statement.bindString(33, _tmp_9)
        }
        val _tmpSourceType: String? = value.sourceType
        if (_tmpSourceType == null) {
          statement.bindNull(34)
        } else {
          statement.bindString(34, _tmpSourceType)
        }
        val _tmpNivStatus: String? = value.nivStatus
        if (_tmpNivStatus == null) {
          statement.bindNull(35)
        } else {
          statement.bindString(35, _tmpNivStatus)
        }
        // `contentType` is the last field, at index 36; a new entity field needs its own index
        // here, a matching placeholder and a matching read in `queryMessagesLatest`.
        val _tmpContentType: String? = value.contentType
        if (_tmpContentType == null) {
          statement.bindNull(36)
        } else {
          statement.bindString(36, _tmpContentType)
        }
      }
    }
    // Each of the seven update and delete statements gets its SQL from `Util.d` in the same way.
    // Their argument order can only be inferred from the bind calls in the DAO methods.
    this.__preparedStmtOfUpdateAttach = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = Util.d("")
        return _query
      }
    }
    this.__preparedStmtOfUpdateAttachStatus = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = Util.d("")
        return _query
      }
    }
    this.__preparedStmtOfUpdateStatusAndTime = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = Util.d("")
        return _query
      }
    }
    this.__preparedStmtOfUpdateNivStatus = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = Util.d("")
        return _query
      }
    }
    this.__preparedStmtOfUpdateContent = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = Util.d("")
        return _query
      }
    }
    this.__preparedStmtOfUpdateRemoteExtension = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = Util.d("")
        return _query
      }
    }
    this.__preparedStmtOfDeleteOldMsg = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = Util.d("")
        return _query
      }
    }
  }

  /**
   * Wraps one insert in its own transaction. When `insert` throws, `setTransactionSuccessful` is
   * skipped and `endTransaction` rolls the write back.
   */
  public override fun insertMessage(message: ChatRoomMsgEntity): Unit {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(message), this, changeQuickRedirect, false, 86171, arrayOf<Class<*>>(ChatRoomMsgEntity::class.java), Void.TYPE)
    if (result.isSupported) {
      return
    }
    // Throws if called from inside a Room suspending transaction, so this DAO is meant for
    // blocking callers.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfChatRoomMsgEntity.insert(message)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * The whole list shares one transaction: a failure on any element rolls back every row inserted
   * before it. An empty list opens and commits a transaction that writes nothing.
   */
  public override fun insertMessages(messages: List<ChatRoomMsgEntity>): Unit {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(messages), this, changeQuickRedirect, false, 86170, arrayOf<Class<*>>(List::class.java), Void.TYPE)
    if (result.isSupported) {
      return
    }
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // The adapter binds each element into the same compiled statement and executes it once per
      // element.
      __insertionAdapterOfChatRoomMsgEntity.insert(messages)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Returns every row produced by the query for the given server and channel, in the order the SQL
   * yields them. It returns an empty list when there are none.
   */
  public override fun queryMessagesLatest(serverId: String?, channelId: String?): List<ChatRoomMsgEntity> {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(serverId, channelId), this, changeQuickRedirect, false, 86179, arrayOf<Class<*>>(String::class.java, String::class.java), List::class.java)
    if (result.isSupported) {
      return result.result as List<ChatRoomMsgEntity>
    }
    val _sql: String = Util.d("")
    // Takes a pooled query object sized for two arguments; it is returned to the pool by `release`
    // in the `finally` block below.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    // `serverId` fills placeholder 1 and `channelId` fills placeholder 2; a null argument is bound
    // as SQL NULL rather than skipped.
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
    // Runs the query with no cancellation signal; the `false` argument is Room's `maybeCopy` flag,
    // so the cursor is not copied into a window first.
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Column positions are looked up once by name before the loop. A missing column throws here,
      // before any row is read.
      val _cursorIndexOfMsgId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfChannelId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfFromNick: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfFromRole: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfFromCommonRole: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMentions: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfIsMentionAll: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfRevokeOperator: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfBots: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfVisibleUids: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfPinInfo: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfFromExt: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMessageId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfServerId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfFromId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSessionType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfDirect: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMsgType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfStatus2: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfAttach: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfRemoteExt: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfLocalExt: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfFromClient: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfChatBubbleV2: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfExt: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfReplyOption: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSquareId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfEnv: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSourceType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfNivStatus: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfContentType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      // Presizes the list to the row count, so it does not grow while rows are added.
      val _result: MutableList<ChatRoomMsgEntity> = ArrayList<ChatRoomMsgEntity>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: ChatRoomMsgEntity
        // Each row builds a fresh entity through the no-argument constructor, then sets fields one
        // by one.
        _item = ChatRoomMsgEntity()
        val _tmpMsgId: Long
        _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId)
        // Non-null numeric columns such as this one are read without an `isNull` check, so a NULL
        // cell yields whatever the cursor returns for it, which is 0 on SQLite cursors.
        _item.setMsgId(_tmpMsgId)
        // Nullable string columns check `isNull` first and assign null explicitly, instead of
        // relying on `getString`'s behaviour for NULL cells.
        val _tmpChannelId: String?
        if (_cursor.isNull(_cursorIndexOfChannelId)) {
          _tmpChannelId = null
        } else {
          _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId)
        }
        _item.channelId = _tmpChannelId
        val _tmpFromNick: String?
        if (_cursor.isNull(_cursorIndexOfFromNick)) {
          _tmpFromNick = null
        } else {
          _tmpFromNick = _cursor.getString(_cursorIndexOfFromNick)
        }
        _item.fromNick = _tmpFromNick
        // Converted columns are read in two steps: first the raw string or null, then
        // `stringToEntity`, which receives null when the cell is NULL.
        val _tmp: String?
        if (_cursor.isNull(_cursorIndexOfFromRole)) {
          _tmp = null
        } else {
          _tmp = _cursor.getString(_cursorIndexOfFromRole)
        }
        val _tmpFromRole: RoleEntity?
        _tmpFromRole = __roleEntityConverters.stringToEntity(_tmp)
        _item.fromRole = _tmpFromRole
        val _tmp_1: String?
        if (_cursor.isNull(_cursorIndexOfFromCommonRole)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfFromCommonRole)
        }
        val _tmpFromCommonRole: RoleEntity?
        _tmpFromCommonRole = __roleEntityConverters.stringToEntity(_tmp_1)
        _item.fromCommonRole = _tmpFromCommonRole
        val _tmp_2: String?
        if (_cursor.isNull(_cursorIndexOfMentions)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfMentions)
        }
        val _tmpMentions: List<ChatRoomAitMember>?
        _tmpMentions = __chatRoomAitMemberTypeConverters.stringToEntity(_tmp_2)
        _item.mentions = _tmpMentions
        val _tmpIsMentionAll: Boolean
        val _tmp_3: Int
        // The integer maps to a boolean by a non-zero test: stored 1 gives `true`, 0 gives
        // `false`, and any other value, such as 2, also gives `true`.
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsMentionAll)
        _tmpIsMentionAll = _tmp_3 != 0
        _item.setMentionAll(_tmpIsMentionAll)
        val _tmp_4: String?
        if (_cursor.isNull(_cursorIndexOfRevokeOperator)) {
          _tmp_4 = null
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfRevokeOperator)
        }
        val _tmpRevokeOperator: RevokeOperator?
        _tmpRevokeOperator = __revokeOperatorConverters.stringToEntity(_tmp_4)
        _item.revokeOperator = _tmpRevokeOperator
        val _tmp_5: String?
        if (_cursor.isNull(_cursorIndexOfBots)) {
          _tmp_5 = null
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfBots)
        }
        val _tmpBots: List<ChatRoomAitBot>?
        _tmpBots = __chatRoomAitBotTypeConverters.stringToEntity(_tmp_5)
        _item.bots = _tmpBots
        val _tmp_6: String?
        if (_cursor.isNull(_cursorIndexOfVisibleUids)) {
          _tmp_6 = null
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfVisibleUids)
        }
        val _tmpVisibleUids: List<String>?
        _tmpVisibleUids = __visibleUidsConverters.stringToEntity(_tmp_6)
        _item.visibleUids = _tmpVisibleUids
        val _tmp_7: String?
        if (_cursor.isNull(_cursorIndexOfPinInfo)) {
          _tmp_7 = null
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfPinInfo)
        }
        val _tmpPinInfo: ChatRoomPinInfo?
        _tmpPinInfo = __pinInfoConverters.stringToEntity(_tmp_7)
        _item.pinInfo = _tmpPinInfo
        val _tmp_8: String?
        if (_cursor.isNull(_cursorIndexOfFromExt)) {
          _tmp_8 = null
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfFromExt)
        }
        val _tmpFromExt: ChatRoomExt?
        _tmpFromExt = __extConverters.stringToEntity(_tmp_8)
        _item.fromExt = _tmpFromExt
        // Read into `messageId` independently of `msgId`, mirroring the two separate binds at 1
        // and 13 in the adapter.
        val _tmpMessageId: Long
        _tmpMessageId = _cursor.getLong(_cursorIndexOfMessageId)
        _item.setMessageId(_tmpMessageId)
        val _tmpUuid: String?
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid)
        }
        _item.uuid = _tmpUuid
        val _tmpServerId: String?
        if (_cursor.isNull(_cursorIndexOfServerId)) {
          _tmpServerId = null
        } else {
          _tmpServerId = _cursor.getString(_cursorIndexOfServerId)
        }
        _item.serverId = _tmpServerId
        val _tmpId: String?
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId)
        }
        _item.id = _tmpId
        val _tmpFromId: String?
        if (_cursor.isNull(_cursorIndexOfFromId)) {
          _tmpFromId = null
        } else {
          _tmpFromId = _cursor.getString(_cursorIndexOfFromId)
        }
        _item.fromId = _tmpFromId
        val _tmpSessionType: Int
        // `getInt` narrows the stored 64-bit value, which matches the `Int` that was widened when
        // bound.
        _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType)
        _item.setSessionType(_tmpSessionType)
        val _tmpTime: Long
        _tmpTime = _cursor.getLong(_cursorIndexOfTime)
        _item.setTime(_tmpTime)
        val _tmpStatus: Int
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
        _item.status = _tmpStatus
        val _tmpDirect: Int
        _tmpDirect = _cursor.getInt(_cursorIndexOfDirect)
        _item.direct = _tmpDirect
        val _tmpMsgType: Long
        _tmpMsgType = _cursor.getLong(_cursorIndexOfMsgType)
        _item.setMsgType(_tmpMsgType)
        val _tmpContent: String?
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent)
        }
        _item.content = _tmpContent
        val _tmpStatus2: Int
        _tmpStatus2 = _cursor.getInt(_cursorIndexOfStatus2)
        _item.status2 = _tmpStatus2
        val _tmpAttach: String?
        if (_cursor.isNull(_cursorIndexOfAttach)) {
          _tmpAttach = null
        } else {
          _tmpAttach = _cursor.getString(_cursorIndexOfAttach)
        }
        _item.attach = _tmpAttach
        val _tmpRemoteExt: String?
        if (_cursor.isNull(_cursorIndexOfRemoteExt)) {
          _tmpRemoteExt = null
        } else {
          _tmpRemoteExt = _cursor.getString(_cursorIndexOfRemoteExt)
        }
        _item.remoteExt = _tmpRemoteExt
        val _tmpLocalExt: String?
        if (_cursor.isNull(_cursorIndexOfLocalExt)) {
          _tmpLocalExt = null
        } else {
          _tmpLocalExt = _cursor.getString(_cursorIndexOfLocalExt)
        }
        _item.localExt = _tmpLocalExt
        val _tmpFromClient: Int
        _tmpFromClient = _cursor.getInt(_cursorIndexOfFromClient)
        _item.fromClient = _tmpFromClient
        val _tmpChatBubbleV2: String?
        if (_cursor.isNull(_cursorIndexOfChatBubbleV2)) {
          _tmpChatBubbleV2 = null
        } else {
          _tmpChatBubbleV2 = _cursor.getString(_cursorIndexOfChatBubbleV2)
        }
        _item.chatBubbleV2 = _tmpChatBubbleV2
        val _tmpExt: String?
        if (_cursor.isNull(_cursorIndexOfExt)) {
          _tmpExt = null
        } else {
          _tmpExt = _cursor.getString(_cursorIndexOfExt)
        }
        _item.ext = _tmpExt
        val _tmpReplyOption: String?
        if (_cursor.isNull(_cursorIndexOfReplyOption)) {
          _tmpReplyOption = null
        } else {
          _tmpReplyOption = _cursor.getString(_cursorIndexOfReplyOption)
        }
        _item.replyOption = _tmpReplyOption
        val _tmpSquareId: String?
        if (_cursor.isNull(_cursorIndexOfSquareId)) {
          _tmpSquareId = null
        } else {
          _tmpSquareId = _cursor.getString(_cursorIndexOfSquareId)
        }
        _item.squareId = _tmpSquareId
        // `env` is restored through `MessageEntity`'s converter, the same one that serialized it
        // on insert.
        val _tmp_9: String?
        if (_cursor.isNull(_cursorIndexOfEnv)) {
          _tmp_9 = null
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfEnv)
        }
        val _tmpEnv: Env?
        _tmpEnv = __envConverters.stringToEntity(_tmp_9)
        _item.env = _tmpEnv
        val _tmpSourceType: String?
        if (_cursor.isNull(_cursorIndexOfSourceType)) {
          _tmpSourceType = null
        } else {
          _tmpSourceType = _cursor.getString(_cursorIndexOfSourceType)
        }
        _item.sourceType = _tmpSourceType
        val _tmpNivStatus: String?
        if (_cursor.isNull(_cursorIndexOfNivStatus)) {
          _tmpNivStatus = null
        } else {
          _tmpNivStatus = _cursor.getString(_cursorIndexOfNivStatus)
        }
        _item.nivStatus = _tmpNivStatus
        val _tmpContentType: String?
        if (_cursor.isNull(_cursorIndexOfContentType)) {
          _tmpContentType = null
        } else {
          _tmpContentType = _cursor.getString(_cursorIndexOfContentType)
        }
        _item.contentType = _tmpContentType
        // The item is added only after all 36 columns are set; an exception in a converter aborts
        // the whole query rather than skipping the row.
        _result.add(_item)
      }
      return _result
    } finally {
      // Closing the cursor and releasing the pooled query happen even when mapping throws, so
      // neither is leaked.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Binds the new attach at placeholder 1 and `uuid` at 2, so the statement SQL must list them in
   * that order.
   */
  public override fun updateAttach(uuid: String?, attach: String?): Unit {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uuid, attach), this, changeQuickRedirect, false, 86172, arrayOf<Class<*>>(String::class.java, String::class.java), Void.TYPE)
    if (result.isSupported) {
      return
    }
    __db.assertNotSuspendingTransaction()
    // Checks out the shared statement before binding; concurrent callers get separate statements
    // from `SharedSQLiteStatement`, so their bindings do not collide.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateAttach.acquire()
    var _argIndex: Int = 1
    if (attach == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, attach)
    }
    _argIndex = 2
    if (uuid == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, uuid)
    }
    // The outer `try` ensures `release` runs even if `beginTransaction` or the update throws.
    try {
      __db.beginTransaction()
      try {
        // The affected-row count is discarded, so a `uuid` that matches nothing completes
        // silently.
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfUpdateAttach.release(_stmt)
    }
  }

  /**
   * `status` goes to placeholder 1 as a long and `uuid` to placeholder 2, the same order as the
   * other uuid updates.
   */
  public override fun updateAttachStatus(uuid: String?, status: Int): Unit {
    // `Int::class.javaPrimitiveType` is nullable in Kotlin, which is why this array is typed
    // `Class<*>?`.
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uuid, status), this, changeQuickRedirect, false, 86173, arrayOf<Class<*>?>(String::class.java, Int::class.javaPrimitiveType), Void.TYPE)
    if (result.isSupported) {
      return
    }
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateAttachStatus.acquire()
    var _argIndex: Int = 1
    _stmt.bindLong(_argIndex, status.toLong())
    _argIndex = 2
    if (uuid == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, uuid)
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
      __preparedStmtOfUpdateAttachStatus.release(_stmt)
    }
  }

  /**
   * Binds three values in this order: `status`, then `time`, then `uuid`. For example, `("u1", 2,
   * 5000)` binds 1 to 2, 2 to 5000 and 3 to "u1".
   */
  public override fun updateStatusAndTime(
    uuid: String?,
    status: Int,
    time: Long
  ): Unit {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uuid, status, time), this, changeQuickRedirect, false, 86174, arrayOf<Class<*>?>(String::class.java, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType), Void.TYPE)
    if (result.isSupported) {
      return
    }
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateStatusAndTime.acquire()
    var _argIndex: Int = 1
    // `status` and `time` are primitives and are always bound as numbers; only `uuid` can be bound
    // as NULL.
    _stmt.bindLong(_argIndex, status.toLong())
    _argIndex = 2
    _stmt.bindLong(_argIndex, time)
    _argIndex = 3
    if (uuid == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, uuid)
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
      __preparedStmtOfUpdateStatusAndTime.release(_stmt)
    }
  }

  /**
   * Declared without `: Unit` but behaves like the other updates: `nivStatus` goes at 1, `uuid` at
   * 2, and the change is committed in its own transaction.
   */
  public override fun updateNivStatus(uuid: String?, nivStatus: String?) {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uuid, nivStatus), this, changeQuickRedirect, false, 86175, arrayOf<Class<*>>(String::class.java, String::class.java), Void.TYPE)
    if (result.isSupported) {
      return
    }
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateNivStatus.acquire()
    var _argIndex: Int = 1
    if (nivStatus == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, nivStatus)
    }
    _argIndex = 2
    if (uuid == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, uuid)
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
      __preparedStmtOfUpdateNivStatus.release(_stmt)
    }
  }

  /**
   * The parameter named `text` is bound first and `uuid` second; passing null for `text` writes
   * SQL NULL.
   */
  public override fun updateContent(uuid: String?, text: String?): Unit {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uuid, text), this, changeQuickRedirect, false, 86176, arrayOf<Class<*>>(String::class.java, String::class.java), Void.TYPE)
    if (result.isSupported) {
      return
    }
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateContent.acquire()
    var _argIndex: Int = 1
    if (text == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, text)
    }
    _argIndex = 2
    if (uuid == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, uuid)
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
      __preparedStmtOfUpdateContent.release(_stmt)
    }
  }

  /**
   * Same shape as `updateContent`, with `text` at placeholder 1 and `uuid` at 2, but it runs the
   * remote-extension statement.
   */
  public override fun updateRemoteExtension(uuid: String?, text: String?): Unit {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uuid, text), this, changeQuickRedirect, false, 86177, arrayOf<Class<*>>(String::class.java, String::class.java), Void.TYPE)
    if (result.isSupported) {
      return
    }
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateRemoteExtension.acquire()
    var _argIndex: Int = 1
    if (text == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, text)
    }
    _argIndex = 2
    if (uuid == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, uuid)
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
      __preparedStmtOfUpdateRemoteExtension.release(_stmt)
    }
  }

  /**
   * Binds `serverId` then `channelId`, the same order `queryMessagesLatest` uses, and commits the
   * delete in its own transaction.
   */
  public override fun deleteOldMsg(serverId: String?, channelId: String?): Unit {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(serverId, channelId), this, changeQuickRedirect, false, 86178, arrayOf<Class<*>>(String::class.java, String::class.java), Void.TYPE)
    if (result.isSupported) {
      return
    }
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteOldMsg.acquire()
    var _argIndex: Int = 1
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
        // The number of deleted rows is not returned; callers cannot tell whether anything was
        // removed.
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteOldMsg.release(_stmt)
    }
  }

  /**
   * Holds the state shared across all instances: the patch redirect read by every proxy call, and
   * the converter list.
   */
  companion object {
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Lists converters that must be supplied from outside the class. It returns an empty list
     * unless patched, because every converter used here is created directly as a field.
     */
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> {
      val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 86183, arrayOfNulls<Class<*>>(0), List::class.java)
      if (result.isSupported) {
        return result.result as List<Class<*>>
      }
      return emptyList()
    }
  }
}
