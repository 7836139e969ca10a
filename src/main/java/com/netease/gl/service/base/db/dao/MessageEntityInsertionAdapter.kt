/*
 * Writes one MessageEntity into a Room insert statement, filling parameter positions 1 through 34.
 * Room's EntityInsertionAdapter gets the SQL from createQuery, compiles and reuses it, and calls
 * bind once per entity before running the insert. The positions here must therefore match that
 * SQL's placeholders. Numbers are widened to long, nullable strings become text or NULL, and two
 * fields go through converters owned by MessageDao_Impl.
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
 * The DAO is kept only to reach its innerAlert and env converters, so this adapter shares those
 * converters with the DAO.
 */
public final class MessageEntityInsertionAdapter(__db: RoomDatabase, private val daoImpl: MessageDao_Impl): EntityInsertionAdapter<MessageEntity>(__db) {
  /**
   * Room calls this when it prepares the statement, and every bind position below depends on the
   * placeholder order in this SQL.
   */
  public override fun createQuery(): String {
    return Util.d("");
  }

  public override fun bind(
    statement: SupportSQLiteStatement, value: MessageEntity): Unit {
    // When PatchProxy reports the call as supported, bind returns at once and none of the 34
    // positions is bound here.
    if (PatchProxy.proxy(arrayOf(statement, value), this, changeQuickRedirect, false, 86628, arrayOf(SupportSQLiteStatement::class.java, MessageEntity::class.java), Void.TYPE).isSupported) {
      return;
    }
    // Positions start at 1. Numeric fields are widened with toLong because integers bind only as
    // long, so a messageId of 42 binds as 42L.
    statement.bindLong(1, value.messageId.toLong())
    val uuid: String? = value.uuid
    // bindString needs a non-null value, so each nullable string is checked first. A null uuid
    // binds NULL at position 2, while "a1" binds as text.
    if (uuid == null) {
      statement.bindNull(2)
    } else {
      statement.bindString(2, uuid)
    }
    val serverId: String? = value.serverId
    if (serverId == null) {
      statement.bindNull(3)
    } else {
      statement.bindString(3, serverId)
    }
    val id: String? = value.id
    if (id == null) {
      statement.bindNull(4)
    } else {
      statement.bindString(4, id)
    }
    val fromId: String? = value.fromId
    if (fromId == null) {
      statement.bindNull(5)
    } else {
      statement.bindString(5, fromId)
    }
    // Positions 6 to 10 all bind as long, so swapping two of these lines would silently store a
    // value in the wrong column.
    statement.bindLong(6, value.sessionType.toLong())
    statement.bindLong(7, value.time.toLong())
    statement.bindLong(8, value.status.toLong())
    statement.bindLong(9, value.direct.toLong())
    statement.bindLong(10, value.msgType.toLong())
    val content: String? = value.content
    if (content == null) {
      statement.bindNull(11)
    } else {
      statement.bindString(11, content)
    }
    statement.bindLong(12, value.status2.toLong())
    val attach: String? = value.attach
    if (attach == null) {
      statement.bindNull(13)
    } else {
      statement.bindString(13, attach)
    }
    val remoteExt: String? = value.remoteExt
    if (remoteExt == null) {
      statement.bindNull(14)
    } else {
      statement.bindString(14, remoteExt)
    }
    val localExt: String? = value.localExt
    if (localExt == null) {
      statement.bindNull(15)
    } else {
      statement.bindString(15, localExt)
    }
    val push: String? = value.push
    if (push == null) {
      statement.bindNull(16)
    } else {
      statement.bindString(16, push)
    }
    val payload: String? = value.payload
    if (payload == null) {
      statement.bindNull(17)
    } else {
      statement.bindString(17, payload)
    }
    val config: String? = value.config
    if (config == null) {
      statement.bindNull(18)
    } else {
      statement.bindString(18, config)
    }
    val pushOption: String? = value.pushOption
    if (pushOption == null) {
      statement.bindNull(19)
    } else {
      statement.bindString(19, pushOption)
    }
    // fromClient is the only numeric field after position 12, and it sits between two text
    // columns.
    statement.bindLong(20, value.fromClient.toLong())
    val antiSpamOption: String? = value.antiSpamOption
    if (antiSpamOption == null) {
      statement.bindNull(21)
    } else {
      statement.bindString(21, antiSpamOption)
    }
    val chatBubble: String? = value.chatBubble
    if (chatBubble == null) {
      statement.bindNull(22)
    } else {
      statement.bindString(22, chatBubble)
    }
    val chatBubbleV2: String? = value.chatBubbleV2
    if (chatBubbleV2 == null) {
      statement.bindNull(23)
    } else {
      statement.bindString(23, chatBubbleV2)
    }
    val ext: String? = value.ext
    if (ext == null) {
      statement.bindNull(24)
    } else {
      statement.bindString(24, ext)
    }
    val replyOption: String? = value.replyOption
    if (replyOption == null) {
      statement.bindNull(25)
    } else {
      statement.bindString(25, replyOption)
    }
    val notifyBizType: String? = value.notifyBizType
    if (notifyBizType == null) {
      statement.bindNull(26)
    } else {
      statement.bindString(26, notifyBizType)
    }
    val squareId: String? = value.squareId
    if (squareId == null) {
      statement.bindNull(27)
    } else {
      statement.bindString(27, squareId)
    }
    // The DAO's converter first turns innerAlert into a string, and a null result is stored as
    // NULL at position 28.
    val innerAlertString: String? = daoImpl.__innerAlertTypeConverters.entityToString(value.innerAlert)
    if (innerAlertString == null) {
      statement.bindNull(28)
    } else {
      statement.bindString(28, innerAlertString)
    }
    // env takes the same converter path into position 29.
    val envString: String? = daoImpl.__envConverters.entityToString(value.env)
    if (envString == null) {
      statement.bindNull(29)
    } else {
      statement.bindString(29, envString)
    }
    val sourceType: String? = value.sourceType
    if (sourceType == null) {
      statement.bindNull(30)
    } else {
      statement.bindString(30, sourceType)
    }
    val nivStatus: String? = value.nivStatus
    if (nivStatus == null) {
      statement.bindNull(31)
    } else {
      statement.bindString(31, nivStatus)
    }
    val contentType: String? = value.contentType
    if (contentType == null) {
      statement.bindNull(32)
    } else {
      statement.bindString(32, contentType)
    }
    val reactions: String? = value.reactions
    if (reactions == null) {
      statement.bindNull(33)
    } else {
      statement.bindString(33, reactions)
    }
    // This is the last position, so the SQL must declare 34 placeholders.
    val dynamic: String? = value.dynamic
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
