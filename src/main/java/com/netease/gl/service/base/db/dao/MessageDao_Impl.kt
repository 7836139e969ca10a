package com.netease.gl.service.base.db.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteProgram
import com.meituan.robust.ChangeQuickRedirect
import com.netease.gl.serviceim.business.system.model.AppAlertEntity
import com.netease.gl.serviceim.entity.MessageEntity

/**
 * Room implementation of [MessageDao] for ChatDatabase (msghistory table). It joins the pieces the
 * tree holds: the two insertion adapters (IGNORE for migrateNimMessage, REPLACE for the inserts)
 * and MessageDaoStatement3-14, the shared statements of the delete and update queries in the order
 * MessageDao declares them. The select queries are MessageDao's own, with their parameters bound
 * in the order the SQL names them.
 */
class MessageDao_Impl(private val __db: RoomDatabase) : MessageDao {

    @JvmField
    val __innerAlertTypeConverters = AppAlertEntity.InnerAlertTypeConverters()

    @JvmField
    val __envConverters = MessageEntity.EnvConverters()

    private val __insertionAdapterOfMessageEntity = MessageEntityInsertionAdapter(__db, this)
    private val __insertionAdapterOfMessageEntity_1 = MessageEntityInsertionAdapter2(__db, this)

    private val __preparedStmtOfDeleteMessage = MessageDaoStatement3(__db)
    private val __preparedStmtOfDeleteMessages = MessageDaoStatement4(__db)
    private val __preparedStmtOfDeleteMessageByMsgType = MessageDaoStatement5(__db)
    private val __preparedStmtOfUpdateAttach = MessageDaoStatement6(__db)
    private val __preparedStmtOfUpdateContent = MessageDaoStatement7(__db)
    private val __preparedStmtOfUpdateRemoteExtension = MessageDaoStatement8(__db)
    private val __preparedStmtOfUpdateLocalExtension = MessageDaoStatement9(__db)
    private val __preparedStmtOfUpdateServerId = MessageDaoStatement10(__db)
    private val __preparedStmtOfRevokeMessage = MessageDaoStatement11(__db)
    private val __preparedStmtOfUpdateNivStatus = MessageDaoStatement12(__db)
    private val __preparedStmtOfUpdateStatusAndTime = MessageDaoStatement13(__db)
    private val __preparedStmtOfUpdateAttachStatus = MessageDaoStatement14(__db)

    override fun migrateNimMessage(entities: List<MessageEntity>) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfMessageEntity.insert(entities)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    override fun insertMessageEntities(entities: List<MessageEntity>) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfMessageEntity_1.insert(entities)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    override fun insertMessageEntity(entityChatSession: MessageEntity) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfMessageEntity_1.insert(entityChatSession)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    override fun insertMessage(msg: MessageEntity) {
        __db.beginTransaction()
        try {
            super.insertMessage(msg)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    override fun insertMessages(messages: List<MessageEntity>) {
        __db.beginTransaction()
        try {
            super.insertMessages(messages)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    override fun deleteMessage(uuid: String?, sessionType: Int, sessionId: String?) =
        update(__preparedStmtOfDeleteMessage, uuid, sessionId, sessionType)

    override fun deleteMessages(id: String?, sessionType: Int) =
        update(__preparedStmtOfDeleteMessages, id, sessionType)

    override fun deleteMessageByMsgType(sessionId: String?, msgType: Int, sessionType: Int) =
        update(__preparedStmtOfDeleteMessageByMsgType, sessionId, msgType, sessionType)

    override fun queryByUUid(uuid: String?): MessageEntity? =
        queryOne("select * from msghistory where uuid =?", uuid)

    override fun queryByUUidOrServerId(msgId: String?): MessageEntity? =
        queryOne("select * from msghistory where serverid =? or uuid =?", msgId, msgId)

    override fun queryByUUid(uuids: List<String>?): List<MessageEntity> =
        queryList("select * from msghistory where uuid in (${places(uuids)})", *args(uuids))

    override fun queryGodLikeByUUid(uuids: List<String>?, sesstionType: List<Int>?): List<MessageEntity> =
        queryList("select * from msghistory where uuid in (${places(uuids)}) and sessiontype in(${places(sesstionType)})",
            *args(uuids), *args(sesstionType))

    override fun queryGodLikeMessagesByServerId(serverId: List<String>?, sesstionType: List<Int>?): List<MessageEntity> =
        queryList("select * from msghistory where serverid in (${places(serverId)}) and sessiontype in(${places(sesstionType)})",
            *args(serverId), *args(sesstionType))

    override fun queryInboundMessages(direct: Int): List<MessageEntity> =
        queryList("select * from msghistory where direct=?", direct)

    override fun queryMessage(id: String?, sessionType: Int, uuid: String?): MessageEntity? =
        queryOne("select * from msghistory where  id=? and sessiontype=? and uuid=?", id, sessionType, uuid)

    override fun queryMessage(id: String?, sessionType: Int): List<MessageEntity> =
        queryList("select * from msghistory where  id=? and sessiontype=?", id, sessionType)

    override fun queryReplyMessage(id: String?, sessionType: Int, uuid: String?): MessageEntity? =
        queryOne("select * from msghistory where  id=? and sessiontype=? and (uuid=? or serverid=?)",
            id, sessionType, uuid, uuid)

    override fun queryAllMessagesByTeamIdAndVoteId(sessionId: String?, sessionType: Int, msgType: Int, voteId: String?): List<MessageEntity> =
        queryList("select * from msghistory where id=? and sessiontype=? and msgtype=? and `attach` like ?",
            sessionId, sessionType, msgType, voteId)

    override fun queryGroupAnnouncement(sessionId: String?, sessionType: Int, msgType: Int, announcementId: String?): MessageEntity? =
        queryOne("select * from msghistory where id=? and sessiontype=? and msgtype=? and `attach` like ?",
            sessionId, sessionType, msgType, announcementId)

    override fun queryGroupAnnouncement(sessionId: String?, sessionTypes: List<Int>?, msgType: Int, announcementId: String?): MessageEntity? =
        queryOne("select * from msghistory where id=? and sessiontype in (${places(sessionTypes)}) and msgtype=? and `attach` like ?",
            sessionId, *args(sessionTypes), msgType, announcementId)

    override fun queryMessageByMsgType(sessionId: String?, sessionType: Int, msgType: Int, limit: Int): List<MessageEntity> =
        queryList("select * from msghistory where id=? and sessiontype=? and msgtype=? order by time desc limit ?",
            sessionId, sessionType, msgType, limit)

    override fun queryMessageOrderByTimeDesc(id: String?, sessionType: Int, limit: Int): List<MessageEntity> =
        queryList("select * from msghistory where  id=? and sessiontype=? order by time desc limit ?", id, sessionType, limit)

    override fun queryMessageListByType(id: String?, sessionType: Int, type: Int, time: Long, msgStatus: Int, limit: Int): List<MessageEntity> =
        queryList("select * from msghistory where id=? and sessiontype=? and time<? and msgtype=? and status>? order by time desc limit ?",
            id, sessionType, time, type, msgStatus, limit)

    override fun queryMessageListByType(id: String?, sessionType: Int, types: List<Int>, time: Long, msgStatus: Int, limit: Int): List<MessageEntity> =
        queryList("select * from msghistory where id=? and sessiontype=? and time<? and msgtype in (${places(types)}) and status>? order by time desc limit ?",
            id, sessionType, time, *args(types), msgStatus, limit)

    override fun queryMessageListOld(id: String?, sessionType: Int, time: Long, msgStatus: Int, limit: Int): List<MessageEntity> =
        queryList("select * from msghistory  where id=? and sessiontype=? and time<? and status>? order by time desc limit ?",
            id, sessionType, time, msgStatus, limit)

    override fun queryMessageListNew(id: String?, sessionType: Int, time: Long, msgStatus: Int, limit: Int): List<MessageEntity> =
        queryList("select * from msghistory where id=? and sessiontype=? and time>?  and status>? order by time asc limit ?",
            id, sessionType, time, msgStatus, limit)

    override fun queryMessageCount(id: String?, sessionType: Int, direction: Int): Int =
        queryLong("select count(*) from msghistory where  id=? and sessiontype=? and direct=?", id, sessionType, direction)?.toInt() ?: 0

    override fun queryMessageCountByTime(id: String?, sessionType: Int, time: Long, msgStatus: Int): Int =
        queryLong("select count(*) from msghistory where time>? and id=? and sessiontype=? and status>?",
            time, id, sessionType, msgStatus)?.toInt() ?: 0

    override fun queryMessageBySquareUnRead(id: String?, sessionType: Int, squareId: String?, limit: Int): List<MessageEntity> =
        queryList("select * from msghistory where  id=? and sessiontype=? and squareId=? and status<>3 order by time desc limit ?",
            id, sessionType, squareId, limit)

    override fun maxMessageId(): Long? = queryLong("select max(messageid) from msghistory")

    override fun updateAttach(uuid: String?, attach: String?) = update(__preparedStmtOfUpdateAttach, attach, uuid)

    override fun updateContent(uuid: String?, text: String?) = update(__preparedStmtOfUpdateContent, text, uuid)

    override fun updateRemoteExtension(uuid: String?, text: String?) =
        update(__preparedStmtOfUpdateRemoteExtension, text, uuid)

    override fun updateLocalExtension(uuid: String?, text: String?) =
        update(__preparedStmtOfUpdateLocalExtension, text, uuid)

    override fun updateServerId(uuid: String?, serverId: String?) = update(__preparedStmtOfUpdateServerId, serverId, uuid)

    override fun revokeMessage(uuid: String?, sessionType: Int, sessionId: String?, status: Int) =
        update(__preparedStmtOfRevokeMessage, status, uuid, sessionId, sessionType)

    override fun updateNivStatus(uuid: String?, nivStatus: String?) = update(__preparedStmtOfUpdateNivStatus, nivStatus, uuid)

    override fun updateStatusAndTime(uuid: String?, status: Int, time: Long) =
        update(__preparedStmtOfUpdateStatusAndTime, status, time, uuid)

    override fun updateAttachStatus(uuid: String?, status: Int) = update(__preparedStmtOfUpdateAttachStatus, status, uuid)

    private fun places(values: List<*>?): String = List(values?.size ?: 0) { "?" }.joinToString(",")

    private fun args(values: List<*>?): Array<Any?> = values?.toTypedArray() ?: emptyArray()

    private fun bind(program: SupportSQLiteProgram, values: Array<out Any?>) {
        values.forEachIndexed { i, value ->
            when (value) {
                null -> program.bindNull(i + 1)
                is String -> program.bindString(i + 1, value)
                is Number -> program.bindLong(i + 1, value.toLong())
                else -> program.bindString(i + 1, value.toString())
            }
        }
    }

    private fun update(statement: SharedSQLiteStatement, vararg values: Any?) {
        __db.assertNotSuspendingTransaction()
        val stmt = statement.acquire()
        bind(stmt, values)
        try {
            __db.beginTransaction()
            try {
                stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            statement.release(stmt)
        }
    }

    private fun <T> select(sql: String, values: Array<out Any?>, read: (Cursor) -> T): T {
        val statement = RoomSQLiteQuery.acquire(sql, values.size)
        bind(statement, values)
        __db.assertNotSuspendingTransaction()
        val cursor = query(__db, statement, false, null)
        try {
            return read(cursor)
        } finally {
            cursor.close()
            statement.release()
        }
    }

    private fun queryList(sql: String, vararg values: Any?): List<MessageEntity> = select(sql, values) { cursor ->
        val result = ArrayList<MessageEntity>(cursor.count)
        while (cursor.moveToNext()) {
            result.add(readEntity(cursor))
        }
        result
    }

    private fun queryOne(sql: String, vararg values: Any?): MessageEntity? = select(sql, values) { cursor ->
        if (cursor.moveToFirst()) readEntity(cursor) else null
    }

    private fun queryLong(sql: String, vararg values: Any?): Long? = select(sql, values) { cursor ->
        if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
    }

    private fun readEntity(cursor: Cursor): MessageEntity {
        fun string(name: String): String? = cursor.getColumnIndex(name).let { if (it < 0 || cursor.isNull(it)) null else cursor.getString(it) }
        fun long(name: String): Long = cursor.getColumnIndex(name).let { if (it < 0 || cursor.isNull(it)) 0L else cursor.getLong(it) }
        val entity = MessageEntity()
        entity.messageId = long("messageid")
        entity.uuid = string("uuid")
        entity.serverId = string("serverid")
        entity.id = string("id")
        entity.fromId = string("fromid")
        entity.sessionType = long("sessiontype").toInt()
        entity.time = long("time")
        entity.status = long("status").toInt()
        entity.direct = long("direct").toInt()
        entity.msgType = long("msgtype")
        entity.content = string("content")
        entity.status2 = long("status2").toInt()
        entity.attach = string("attach")
        entity.remoteExt = string("remoteext")
        entity.localExt = string("localext")
        entity.push = string("push")
        entity.payload = string("payload")
        entity.config = string("config")
        entity.pushOption = string("pushoption")
        entity.fromClient = long("fromclient").toInt()
        entity.antiSpamOption = string("antispamoption")
        entity.chatBubble = string("chatBubble")
        entity.chatBubbleV2 = string("chatBubbleV2")
        entity.ext = string("ext")
        entity.replyOption = string("replyoption")
        entity.notifyBizType = string("notifyBizType")
        entity.squareId = string("squareId")
        entity.innerAlert = __innerAlertTypeConverters.stringToEntity(string("innerAlert"))
        entity.env = __envConverters.stringToEntity(string("env"))
        entity.sourceType = string("sourceType")
        entity.nivStatus = string("nivStatus")
        entity.contentType = string("contentType")
        entity.reactions = string("reactions")
        entity.dynamic = string("dynamic")
        return entity
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
