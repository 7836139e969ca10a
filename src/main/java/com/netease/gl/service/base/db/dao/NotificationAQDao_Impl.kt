package com.netease.gl.service.base.db.dao

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteProgram
import com.meituan.robust.ChangeQuickRedirect
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity
import java.util.concurrent.Callable

/**
 * Room implementation of [NotificationAQDao] for UserDatabase (notification table). It joins the
 * pieces the tree holds: NotificationAQUpdateAdapter and NotificationAQDeleteAdapter for the
 * @Update / @Delete methods, and NotificationAQDaoStatement3-12, the shared statements of the
 * update and delete queries in the order NotificationAQDao declares them. The select queries are
 * NotificationAQDao's own, with their parameters bound in the order the SQL names them; the
 * LiveData ones re-run whenever the notification table changes.
 */
class NotificationAQDao_Impl(private val __db: RoomDatabase) : NotificationAQDao {

    private val __updateAdapterOfGLNotificationEntity = NotificationAQUpdateAdapter(__db)
    private val __deletionAdapterOfGLNotificationEntity = NotificationAQDeleteAdapter(__db)

    private val __preparedStmtOfSetCommentAllRead = NotificationAQDaoStatement3(__db)
    private val __preparedStmtOfSetLikeAllRead = NotificationAQDaoStatement4(__db)
    private val __preparedStmtOfSetNewFansAllRead = NotificationAQDaoStatement5(__db)
    private val __preparedStmtOfSetForMeAllRead = NotificationAQDaoStatement6(__db)
    private val __preparedStmtOfDelFriends = NotificationAQDaoStatement7(__db)
    private val __preparedStmtOfDeleteNotificationByType = NotificationAQDaoStatement8(__db)
    private val __preparedStmtOfDelRecommendRelatedUsers = NotificationAQDaoStatement9(__db)
    private val __preparedStmtOfDelRecommendRelatedUsers_1 = NotificationAQDaoStatement10(__db)
    private val __preparedStmtOfSetRecommendRelatedAllRead = NotificationAQDaoStatement11(__db)
    private val __preparedStmtOfDeleteSystemMsg = NotificationAQDaoStatement12(__db)

    override fun querySystemMsgUnreadCount(): LiveData<Int> =
        liveCount("select count(rowId) from notification where read = 0 and type == 10")

    override fun querySystemMsgUnreadCountIO(): Int? =
        queryLong("select count(rowId) from notification where read = 0 and type == 10")?.toInt()

    override fun querySystemMsg(rowId: Long, count: Int): LiveData<List<GLNotificationEntity>> =
        liveList("select * from notification where rowId < ? and type == 10 ORDER by time DESC limit ?", rowId, count)

    override fun querySystemMsgIO(rowId: Long, count: Int): List<GLNotificationEntity> =
        queryList("select * from notification where rowId < ? and type == 10 ORDER by time DESC limit ?", rowId, count)

    override fun setCommentAllRead(): Int = update(__preparedStmtOfSetCommentAllRead)

    override fun setLikeAllRead(): Int = update(__preparedStmtOfSetLikeAllRead)

    override fun setNewFansAllRead(): Int = update(__preparedStmtOfSetNewFansAllRead)

    override fun setForMeAllRead(): Int = update(__preparedStmtOfSetForMeAllRead)

    override fun queryComment(rowId: Long, count: Int): LiveData<List<GLNotificationEntity>> =
        liveList("select * from notification where rowId < ? and (type == 2 or type == 20 or type == 21 or type == 32 or type == 34 or type == 38) ORDER by rowId DESC limit ?",
            rowId, count)

    override fun queryCommentUnreadCount(): LiveData<Int> =
        liveCount("select count(rowId) from notification where read = 0 and (type == 2 or type == 20 or type == 21 or type == 32 or type == 34 or type == 38)")

    override fun queryForMe(rowId: Long, count: Int): LiveData<List<GLNotificationEntity>> =
        liveList("select * from notification where rowId < ? and (type == 1 or type == 4 or type == 5 or type == 36) ORDER by rowId DESC limit ?",
            rowId, count)

    override fun queryLatestInteraction(): GLNotificationEntity? =
        queryOne("select * from notification where  type in (1,2,4,5,6,20,21,32,33,34,35,36,37,38) ORDER by rowId DESC limit 1")

    override fun queryForMeUnreadCount(): LiveData<Int> =
        liveCount("select count(rowId) from notification where read = 0 and (type == 1 or type == 4 or type == 5 or type == 36)")

    override fun queryForMeUnreadCountSync(): Int? =
        queryLong("select count(rowId) from notification where read = 0 and (type == 1 or type == 4 or type == 5 or type == 36)")?.toInt()

    override fun queryAllInteraction(rowId: Long, count: Int): LiveData<List<GLNotificationEntity>> =
        liveList("select * from notification where rowId < ? and type in (1,2,4,5,6,20,21,32,33,34,35,36,37,38) ORDER by rowId DESC limit ?",
            rowId, count)

    override fun queryLike(rowId: Long, count: Int): LiveData<List<GLNotificationEntity>> =
        liveList("select * from notification where rowId < ? and (type == 6 or type == 33 or type == 35 or type == 37) ORDER by rowId DESC limit ?",
            rowId, count)

    override fun queryLikeCount(): LiveData<Int> =
        liveCount("select count(rowId) from notification where (type == 6 or type == 33 or type == 35 or type == 37)")

    override fun queryLikeUnreadCount(): LiveData<Int> =
        liveCount("select count(rowId) from notification where read = 0 and (type == 6 or type == 33 or type == 35 or type == 37)")

    override fun queryLikeUnreadCountSync(): Int? =
        queryLong("select count(rowId) from notification where read = 0 and (type == 6 or type == 33 or type == 35 or type == 37)")?.toInt()

    override fun queryCommentUnreadCountSync(): Int? =
        queryLong("select count(rowId) from notification where read = 0 and (type == 2 or type == 20 or type == 21 or type == 32 or type == 34 or type == 38)")?.toInt()

    override fun loadMoreNotification(rowId: Long, count: Int): LiveData<List<GLNotificationEntity>> =
        liveList("select * from notification where rowId < ? and type not in (6,33,35,37) ORDER by rowId DESC limit ?", rowId, count)

    override fun loadMoreLike(rowId: Long, count: Int): LiveData<List<GLNotificationEntity>> =
        liveList("select * from notification where rowId < ? and type in (6,33,35,37) ORDER by rowId DESC limit ?", rowId, count)

    override fun queryOtherUnreadCount(): LiveData<Int> =
        liveCount("select count(rowId) from notification where read = 0 and (type == 1 or type == 2 or type == 4 or type == 5 or type == 8 or type = 13 or type == 20 or type == 21 or type == 32 or type == 34 or type == 36 or type == 38)")

    override fun delFriends(fromId: String?) {
        update(__preparedStmtOfDelFriends, fromId)
    }

    override fun queryXyLvUpNotificationUnread(): LiveData<List<GLNotificationEntity>> =
        liveList("select * from notification where read = 0 and type == 30")

    override fun querySquareLvUpNotificationUnread(): LiveData<List<GLNotificationEntity>> =
        liveList("select * from notification where read = 0 and type == 17")

    override fun queryRelatedMeUnreadCount(): LiveData<Int> =
        liveCount("select count(rowId) from notification where read = 0 and type == 13")

    override fun queryRecommendRelatedUsers(): LiveData<List<GLNotificationEntity>> =
        liveList("select *,max(read) as read from notification where type == 13 group by fromUid")

    override fun queryRoleMsgUnread(): LiveData<List<GLNotificationEntity>> =
        liveList("select * from notification where type=11 and read=0")

    override fun queryNotificationByType(type: Int, time: Long): List<GLNotificationEntity> =
        queryList("select * from notification where type=? and time>?", type, time)

    override fun deleteNotificationByType(type: Int) {
        update(__preparedStmtOfDeleteNotificationByType, type)
    }

    override fun updateRecommendRelatedUsers(vararg entities: GLNotificationEntity): Int {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            val result = __updateAdapterOfGLNotificationEntity.handleMultiple(entities)
            __db.setTransactionSuccessful()
            return result
        } finally {
            __db.endTransaction()
        }
    }

    override fun delRecommendRelatedUsers(rowId: Long): Int = update(__preparedStmtOfDelRecommendRelatedUsers, rowId)

    override fun delRecommendRelatedUsers(fromId: String?): Int = update(__preparedStmtOfDelRecommendRelatedUsers_1, fromId)

    override fun delRecommendRelatedUsers(entity: GLNotificationEntity) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __deletionAdapterOfGLNotificationEntity.handle(entity)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    override fun queryRecommendRelatedUser(fromId: String?): GLNotificationEntity? =
        queryOne("select * from notification where type == 13 and fromUid == ? limit 1", fromId)

    override fun setRecommendRelatedAllRead(): Int = update(__preparedStmtOfSetRecommendRelatedAllRead)

    override fun queryNewFansUnreadCount(): LiveData<Int> =
        liveCount("select count(rowId) from notification where read = 0 and type == 8")

    override fun queryNewFans(rowId: Long, count: Int): LiveData<List<GLNotificationEntity>> =
        liveList("select * from notification where rowId < ? and type == 8 ORDER by rowId DESC limit ?", rowId, count)

    override fun queryEarliestScoreRankingNotificationTime(): Long? =
        queryLong("select time from notification where type in (32, 33) ORDER by time ASC limit 1")

    override fun deleteSystemMsg() {
        update(__preparedStmtOfDeleteSystemMsg)
    }

    override fun querySystemMsgLatest(rowId: Long, count: Int): List<GLNotificationEntity> =
        queryList("select * from notification where rowId < ? and type == 10 ORDER by time DESC limit ?", rowId, count)

    override fun querySystemMsgOld(time: Long, count: Int): List<GLNotificationEntity> =
        queryList("select * from notification where time < ? and type == 10 ORDER by time DESC limit ?", time, count)

    override fun querySystemMsgNew(time: Long, count: Int): List<GLNotificationEntity> =
        queryList("select * from notification where time > ? and type == 10 ORDER by time ASC limit ?", time, count)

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

    private fun update(statement: SharedSQLiteStatement, vararg values: Any?): Int {
        __db.assertNotSuspendingTransaction()
        val stmt = statement.acquire()
        bind(stmt, values)
        try {
            __db.beginTransaction()
            try {
                val result = stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
                return result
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

    /** The query is owned by the LiveData and runs again whenever the notification table changes. */
    private fun <T> live(sql: String, values: Array<out Any?>, read: (Cursor) -> T): LiveData<T> {
        val statement = RoomSQLiteQuery.acquire(sql, values.size)
        bind(statement, values)
        return __db.invalidationTracker.createLiveData(arrayOf(TABLE), false, object : Callable<T?> {
            override fun call(): T? {
                val cursor = query(__db, statement, false, null)
                try {
                    return read(cursor)
                } finally {
                    cursor.close()
                }
            }

            protected fun finalize() {
                statement.release()
            }
        })
    }

    private fun liveList(sql: String, vararg values: Any?): LiveData<List<GLNotificationEntity>> =
        live(sql, values, ::readList)

    private fun liveCount(sql: String): LiveData<Int> =
        live(sql, emptyArray()) { cursor -> if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getInt(0) else 0 }

    private fun queryList(sql: String, vararg values: Any?): List<GLNotificationEntity> = select(sql, values, ::readList)

    private fun queryOne(sql: String, vararg values: Any?): GLNotificationEntity? = select(sql, values) { cursor ->
        if (cursor.moveToFirst()) readEntity(cursor) else null
    }

    private fun queryLong(sql: String, vararg values: Any?): Long? = select(sql, values) { cursor ->
        if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
    }

    private fun readList(cursor: Cursor): List<GLNotificationEntity> {
        val result = ArrayList<GLNotificationEntity>(cursor.count)
        while (cursor.moveToNext()) {
            result.add(readEntity(cursor))
        }
        return result
    }

    /** Columns are the entity's field names (lastFeedId by its @ColumnInfo name). */
    private fun readEntity(cursor: Cursor): GLNotificationEntity {
        fun string(name: String): String? = cursor.getColumnIndex(name).let { if (it < 0 || cursor.isNull(it)) null else cursor.getString(it) }
        fun long(name: String): Long = cursor.getColumnIndex(name).let { if (it < 0 || cursor.isNull(it)) 0L else cursor.getLong(it) }
        val entity = GLNotificationEntity()
        entity.setRowId(long("rowId"))
        entity.type = long("type").toInt()
        entity.fromUid = string("fromUid")
        entity.to = string("to")
        entity.body = string("body")
        entity.time = long("time")
        entity.pushPayload = string("pushPayload")
        entity.read = long("read") != 0L
        entity.messageId = string("messageId")
        entity.msgStatus = long("msgStatus").toInt()
        entity.unreadNum = long("unreadNum").toInt()
        entity.tag = long("tag")
        entity.extension = string("extension")
        entity.contactMsg = string("contactMsg")
        entity.lastFeedId = string("lastFeedId")
        return entity
    }

    companion object {
        private const val TABLE = "notification"

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
