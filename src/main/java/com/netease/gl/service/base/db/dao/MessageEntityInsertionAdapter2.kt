/*
 * Writes one MessageEntity into a Room insert statement, using the same 34 positions and order as
 * MessageEntityInsertionAdapter. EntityInsertionAdapter compiles the SQL from createQuery once and
 * calls bind for each entity before inserting, so every index here must match a placeholder there.
 * Integer fields bind as long, nullable strings as text or NULL, and innerAlert and env go through
 * the owning DAO's converters.
 */
package com.netease.gl.service.base.db.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceim.entity.MessageEntity
import com.netease.xcrash.Util

/**
 * The adapter holds MessageDao_Impl only to use its innerAlert and env converters, so it never
 * creates converters of its own.
 */
public final class MessageEntityInsertionAdapter2(__db: RoomDatabase, private val daoImpl: MessageDao_Impl):
    EntityInsertionAdapter<MessageEntity>(__db) {
  /**
   * Room requests this SQL when it first compiles the statement, and its placeholder order fixes
   * the meaning of each index in bind.
   */
  public override fun createQuery(): String {
    return Util.d("");
  }

  public override fun bind(
    statement: SupportSQLiteStatement, entity: MessageEntity): Unit {
    // When PatchProxy reports the call as supported, bind stops here and writes no parameters
    // itself.
    if (PatchProxy.proxy(arrayOf(statement, entity), this, changeQuickRedirect, false, 86630, arrayOf(SupportSQLiteStatement::class.java, MessageEntity::class.java), Void.TYPE).isSupported) {
      return;
    }
    // Indexes are 1-based. toLong widens each numeric field for bindLong, so a messageId of 7 is
    // stored as 7L.
    statement.bindLong(1, entity.messageId.toLong())
    val uuid: String? = entity.uuid
    // Each nullable string is tested before binding because bindString needs a value. An absent
    // uuid becomes NULL at index 2, not an empty string.
    if (uuid == null) {
      statement.bindNull(2)
    } else {
      statement.bindString(2, uuid)
    }
    val serverId: String? = entity.serverId
    if (serverId == null) {
      statement.bindNull(3)
    } else {
      statement.bindString(3, serverId)
    }
    val id: String? = entity.id
    if (id == null) {
      statement.bindNull(4)
    } else {
      statement.bindString(4, id)
    }
    val fromId: String? = entity.fromId
    if (fromId == null) {
      statement.bindNull(5)
    } else {
      statement.bindString(5, fromId)
    }
    // Indexes 6 to 10 are all longs, so their order is not type-checked, and a swapped line would
    // store, say, time in the sessionType column.
    statement.bindLong(6, entity.sessionType.toLong())
    statement.bindLong(7, entity.time.toLong())
    statement.bindLong(8, entity.status.toLong())
    statement.bindLong(9, entity.direct.toLong())
    statement.bindLong(10, entity.msgType.toLong())
    val content: String? = entity.content
    if (content == null) {
      statement.bindNull(11)
    } else {
      statement.bindString(11, content)
    }
    statement.bindLong(12, entity.status2.toLong())
    val attach: String? = entity.attach
    if (attach == null) {
      statement.bindNull(13)
    } else {
      statement.bindString(13, attach)
    }
    val remoteExt: String? = entity.remoteExt
    if (remoteExt == null) {
      statement.bindNull(14)
    } else {
      statement.bindString(14, remoteExt)
    }
    val localExt: String? = entity.localExt
    if (localExt == null) {
      statement.bindNull(15)
    } else {
      statement.bindString(15, localExt)
    }
    val push: String? = entity.push
    if (push == null) {
      statement.bindNull(16)
    } else {
      statement.bindString(16, push)
    }
    val payload: String? = entity.payload
    if (payload == null) {
      statement.bindNull(17)
    } else {
      statement.bindString(17, payload)
    }
    val config: String? = entity.config
    if (config == null) {
      statement.bindNull(18)
    } else {
      statement.bindString(18, config)
    }
    val pushOption: String? = entity.pushOption
    if (pushOption == null) {
      statement.bindNull(19)
    } else {
      statement.bindString(19, pushOption)
    }
    // fromClient, at index 20, is the only numeric field after index 12.
    statement.bindLong(20, entity.fromClient.toLong())
    val antiSpamOption: String? = entity.antiSpamOption
    if (antiSpamOption == null) {
      statement.bindNull(21)
    } else {
      statement.bindString(21, antiSpamOption)
    }
    val chatBubble: String? = entity.chatBubble
    if (chatBubble == null) {
      statement.bindNull(22)
    } else {
      statement.bindString(22, chatBubble)
    }
    val chatBubbleV2: String? = entity.chatBubbleV2
    if (chatBubbleV2 == null) {
      statement.bindNull(23)
    } else {
      statement.bindString(23, chatBubbleV2)
    }
    val ext: String? = entity.ext
    if (ext == null) {
      statement.bindNull(24)
    } else {
      statement.bindString(24, ext)
    }
    val replyOption: String? = entity.replyOption
    if (replyOption == null) {
      statement.bindNull(25)
    } else {
      statement.bindString(25, replyOption)
    }
    val notifyBizType: String? = entity.notifyBizType
    if (notifyBizType == null) {
      statement.bindNull(26)
    } else {
      statement.bindString(26, notifyBizType)
    }
    val squareId: String? = entity.squareId
    if (squareId == null) {
      statement.bindNull(27)
    } else {
      statement.bindString(27, squareId)
    }
    // innerAlert is first converted to a string through the DAO. A null conversion result binds
    // NULL at index 28.
    val innerAlertString: String? = daoImpl.__innerAlertTypeConverters.entityToString(entity.innerAlert)
    if (innerAlertString == null) {
      statement.bindNull(28)
    } else {
      statement.bindString(28, innerAlertString)
    }
    // env is converted the same way and lands at index 29.
    val envString: String? = daoImpl.__envConverters.entityToString(entity.env)
    if (envString == null) {
      statement.bindNull(29)
    } else {
      statement.bindString(29, envString)
    }
    val sourceType: String? = entity.sourceType
    if (sourceType == null) {
      statement.bindNull(30)
    } else {
      statement.bindString(30, sourceType)
    }
    val nivStatus: String? = entity.nivStatus
    if (nivStatus == null) {
      statement.bindNull(31)
    } else {
      statement.bindString(31, nivStatus)
    }
    val contentType: String? = entity.contentType
    if (contentType == null) {
      statement.bindNull(32)
    } else {
      statement.bindString(32, contentType)
    }
    val reactions: String? = entity.reactions
    if (reactions == null) {
      statement.bindNull(33)
    } else {
      statement.bindString(33, reactions)
    }
    // Index 34 is the final parameter, so the SQL needs 34 placeholders.
    val dynamic: String? = entity.dynamic
    if (dynamic == null) {
      statement.bindNull(34)
    } else {
      statement.bindString(34, dynamic)
    }
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
