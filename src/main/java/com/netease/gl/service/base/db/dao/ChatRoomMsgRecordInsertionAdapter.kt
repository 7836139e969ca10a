/*
 * Binds one ChatRoomMsgRecord onto Room's insert statement for ChatRoomMsgRecordDao_Impl, which
 * creates the adapter and uses it in both insertMessage methods. Ten fields are bound by position,
 * with absent text bound as SQL NULL. latestMsg is converted to text through the DAO's converters
 * first, so it is stored in the form that queryMsgRecord later passes to stringToEntity.
 */
package com.netease.gl.service.base.db.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomMsgRecord
import com.netease.xcrash.Util

class ChatRoomMsgRecordInsertionAdapter internal constructor(
  database: RoomDatabase,
  private val daoImpl: ChatRoomMsgRecordDao_Impl,
) : EntityInsertionAdapter<ChatRoomMsgRecord>(database) {
  /**
   * Room compiles this text once and reuses it for every row the adapter inserts, so the ten
   * placeholders must follow the bind positions below.
   */
  override fun createQuery(): String = Util.d("")

  override fun bind(statement: SupportSQLiteStatement, entity: ChatRoomMsgRecord) {
  	 if (PatchProxy.proxy(arrayOf<Any?>(statement, entity), this, changeQuickRedirect, false, 86197, arrayOf<Class<*>>(SupportSQLiteStatement::class.java, ChatRoomMsgRecord::class.java), Void.TYPE).isSupported) {
  		 return
  	 }
    // Positions run id, msgId, serverId, channelId, maxMsgId, readMsgId, mentionMeMaxMsgId,
    // latestMsg, lastFetchTime, recentContactTimeAnchor.
    statement.bindLong(1, entity.id)
    statement.bindLong(2, entity.msgId)
    val serverId = entity.serverId
    if (serverId == null) {
      statement.bindNull(3)
    } else {
      statement.bindString(3, serverId)
    }
    val channelId = entity.channelId
    if (channelId == null) {
      statement.bindNull(4)
    } else {
      statement.bindString(4, channelId)
    }
    statement.bindLong(5, entity.maxMsgId)
    statement.bindLong(6, entity.readMsgId)
    statement.bindLong(7, entity.mentionMeMaxMsgId)
    val _tmp: String? = daoImpl.__chatRoomMsgConverters.entityToString(entity.latestMsg)
    if (_tmp == null) {
      statement.bindNull(8)
    } else {
      statement.bindString(8, _tmp)
    }
    statement.bindLong(9, entity.lastFetchTime)
    statement.bindLong(10, entity.recentContactTimeAnchor)
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
