/*
 * Turns one UserFeedsEntity into the bound parameters of Room's insert statement, whose SQL text
 * createQuery gets from Util.d. Room compiles that SQL, then calls bind for each entity and runs
 * the insert, so the column order in bind has to follow the placeholder order. The binding layout
 * matches TimelineFeedsInsertAdapter parameter for parameter: 23 parameters, with strings, flags
 * and counts in the same slots.
 */
package com.netease.gl.service.base.db.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import com.netease.gl.servicefeed.feed.db.entity.UserFeedsEntity
import com.netease.gl.servicefeed.feed.model.FeedExt
import com.netease.xcrash.Util

/**
 * feedDao supplies the likes-list and hot-comment converters used in bind.
 */
class UserFeedsInsertAdapter internal constructor(
    database: RoomDatabase,
    private val feedDao: FeedDao_Impl
) : EntityInsertionAdapter<UserFeedsEntity>(database) {
    override fun createQuery(): String =
        Util.d("")

    /**
     * Absent values among uid, summary, content, source, appRole, location and gameLocation bind
     * NULL rather than text.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: UserFeedsEntity) {
        statement.bindString(1, entity.id)
        entity.uid?.let {
            statement.bindString(2, it)
        } ?: statement.bindNull(2)
        statement.bindLong(3, entity.type.toLong())
        statement.bindLong(4, entity.deleteType.toLong())
        entity.summary?.let {
            statement.bindString(5, it)
        } ?: statement.bindNull(5)
        entity.content?.let {
            statement.bindString(6, it)
        } ?: statement.bindNull(6)
        entity.source?.let {
            statement.bindString(7, it)
        } ?: statement.bindNull(7)
        entity.appRole?.let {
            statement.bindString(8, it)
        } ?: statement.bindNull(8)
        statement.bindLong(9, entity.createTime)
        statement.bindLong(10, if (entity.isFav)
            1
        else
            0)
        statement.bindDouble(11, entity.hot)
        // followed, like isFav and isStick, is stored as 1 for true and 0 for false.
        statement.bindLong(12, if (entity.followed)
            1
        else
            0)
        // likes is passed to the converter as it is; a null string from the converter binds NULL
        // at 13.
        entity.likes.let {
            val tmp = feedDao.__universalLikeListTypeConverters.listToString(it)
            if (tmp != null) {
                statement.bindString(13, tmp)
            } else {
                statement.bindNull(13)
            }
        }
        statement.bindLong(14, if (entity.isStick)
            1
        else
            0)
        entity.location?.let {
            statement.bindString(15, it)
        } ?: statement.bindNull(15)
        entity.gameLocation?.let {
            statement.bindString(16, it)
        } ?: statement.bindNull(16)
        entity.feedExt.let {
            val tmp = FeedExt.TypeConverters.feedExtToString(it)
            if (tmp != null) {
                statement.bindString(17, tmp)
            } else {
                statement.bindNull(17)
            }
        }
        entity.hotComment.let {
            val tmp = feedDao.__typeConverters.entityToString(it)
            if (tmp != null) {
                statement.bindString(18, tmp)
            } else {
                statement.bindNull(18)
            }
        }
        // record is split into five Long columns, 19 to 23; a shareCount of 4 binds 4 at index 22.
        entity.record.let {
            statement.bindLong(19, it.repostCount.toLong())
            statement.bindLong(20, it.commentCount.toLong())
            statement.bindLong(21, it.likeCount.toLong())
            statement.bindLong(22, it.shareCount.toLong())
            statement.bindLong(23, it.favCount.toLong())
        }
    }
}
