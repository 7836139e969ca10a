/*
 * Fills Room's compiled insert statement from one HotFeedsEntity. Room takes the SQL from
 * createQuery, here the result of Util.d, and then calls bind for every entity it inserts, so the
 * parameter numbers in bind must match the placeholders in that SQL. Serialized fields go through
 * converters: two reached through the FeedDao_Impl held by the adapter, and one on FeedExt.
 */
package com.netease.gl.service.base.db.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import com.netease.gl.servicefeed.feed.db.entity.HotFeedsEntity
import com.netease.gl.servicefeed.feed.model.FeedExt
import com.netease.xcrash.Util

class HotFeedsInsertAdapter internal constructor(
    database: RoomDatabase,
    private val feedDao: FeedDao_Impl
) : EntityInsertionAdapter<HotFeedsEntity>(database) {
    override fun createQuery(): String =
        Util.d("")

    /**
     * Indices start at 1, as SQLite requires; insertTime takes index 1, so id lands at 2 and every
     * field sits one place later than in the timeline and user adapters, ending at 24.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: HotFeedsEntity) {
        statement.bindLong(1, entity.insertTime)
        statement.bindString(2, entity.id)
        // A null string binds SQL NULL explicitly, so all 24 parameters get a value on each call.
        entity.uid?.let {
            statement.bindString(3, it)
        } ?: statement.bindNull(3)
        statement.bindLong(4, entity.type.toLong())
        statement.bindLong(5, entity.deleteType.toLong())
        entity.summary?.let {
            statement.bindString(6, it)
        } ?: statement.bindNull(6)
        entity.content?.let {
            statement.bindString(7, it)
        } ?: statement.bindNull(7)
        entity.source?.let {
            statement.bindString(8, it)
        } ?: statement.bindNull(8)
        entity.appRole?.let {
            statement.bindString(9, it)
        } ?: statement.bindNull(9)
        statement.bindLong(10, entity.createTime)
        // Booleans become integers: isFav true binds 1 and false binds 0; followed and isStick
        // follow the same rule.
        statement.bindLong(11, if (entity.isFav)
            1
        else
            0)
        statement.bindDouble(12, entity.hot)
        statement.bindLong(13, if (entity.followed)
            1
        else
            0)
        entity.likes.let {
            // A null converter result stores NULL in column 14 instead of a string.
            val tmp = feedDao.__universalLikeListTypeConverters.listToString(it)
            if (tmp != null) {
                statement.bindString(14, tmp)
            } else {
                statement.bindNull(14)
            }
        }
        statement.bindLong(15, if (entity.isStick)
            1
        else
            0)
        entity.location?.let {
            statement.bindString(16, it)
        } ?: statement.bindNull(16)
        entity.gameLocation?.let {
            statement.bindString(17, it)
        } ?: statement.bindNull(17)
        entity.feedExt.let {
            val tmp = FeedExt.TypeConverters.feedExtToString(it)
            if (tmp != null) {
                statement.bindString(18, tmp)
            } else {
                statement.bindNull(18)
            }
        }
        entity.hotComment.let {
            val tmp = feedDao.__typeConverters.entityToString(it)
            if (tmp != null) {
                statement.bindString(19, tmp)
            } else {
                statement.bindNull(19)
            }
        }
        // The record's five counts fill indices 20 to 24, each Int widened to Long; a likeCount of
        // 7 binds 7 at index 22.
        entity.record.let {
            statement.bindLong(20, it.repostCount.toLong())
            statement.bindLong(21, it.commentCount.toLong())
            statement.bindLong(22, it.likeCount.toLong())
            statement.bindLong(23, it.shareCount.toLong())
            statement.bindLong(24, it.favCount.toLong())
        }
    }
}
