/*
 * Turns one DualColumnFeedEntity into the parameters of a Room insert statement, whose SQL text
 * comes from createQuery. Room compiles that SQL once, then for each entity calls bind, which
 * fills 26 one-based positions in a fixed order; that order must match the placeholders of the
 * query. Structured fields are first made into strings by converters held on the given
 * FeedDao_Impl, or by FeedExt.TypeConverters, and any null becomes SQL NULL. The entity's nested
 * record is spread over the last five positions as counters.
 */
package com.netease.gl.service.base.db.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicefeed.feed.db.entity.DualColumnFeedEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.model.FeedExt
import com.netease.xcrash.Util

/**
 * daoImpl is used only to reach its converter instances, so the text stored here is whatever those
 * converters produce.
 */
class DualColumnFeedEntityInsertionAdapter(database: RoomDatabase, private val daoImpl: FeedDao_Impl) : EntityInsertionAdapter<DualColumnFeedEntity>(database) {
    /**
     * Room compiles the SQL that Util.d returns and reuses it; its placeholders must line up with
     * positions 1 to 26 in bind.
     */
    override fun createQuery(): String = Util.d("")

    override fun bind(statement: SupportSQLiteStatement, value: DualColumnFeedEntity) {
        // A Robust hotfix patch may take over this method
        if (PatchProxy.proxy(arrayOf<Any>(statement, value), this, changeQuickRedirect, false, 86343, arrayOf(SupportSQLiteStatement::class.java, DualColumnFeedEntity::class.java), Void.TYPE).isSupported) {
            // When the patch handles the call, nothing is bound here, so the patch must bind every
            // position itself.
            return
        }
        // Every nullable text column follows this pattern: null is stored as SQL NULL, otherwise
        // the string is bound.
        if (value.feedSquareId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, value.feedSquareId!!)
        }
        // A converter may return null, and that is stored as NULL in the same way as a null field.
        val recommendDataString = daoImpl.__feedRecommendDataConverter.entityToString(value.dualFeedRecommentData)
        if (recommendDataString == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, recommendDataString)
        }
        val protoExtString = daoImpl.__feedProtoExtConverter.entityToString(value.dualFeedProtoExt)
        if (protoExtString == null) {
            statement.bindNull(3)
        } else {
            statement.bindString(3, protoExtString)
        }
        statement.bindString(4, value.id)
        if (value.uid == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, value.uid!!)
        }
        // Int fields are widened to Long because SQLite integers are bound through bindLong.
        statement.bindLong(6, value.type.toLong())
        statement.bindLong(7, value.deleteType.toLong())
        if (value.summary == null) {
            statement.bindNull(8)
        } else {
            statement.bindString(8, value.summary!!)
        }
        if (value.content == null) {
            statement.bindNull(9)
        } else {
            statement.bindString(9, value.content!!)
        }
        if (value.source == null) {
            statement.bindNull(10)
        } else {
            statement.bindString(10, value.source!!)
        }
        if (value.appRole == null) {
            statement.bindNull(11)
        } else {
            statement.bindString(11, value.appRole!!)
        }
        statement.bindLong(12, value.createTime.toLong())
        // Booleans are stored as integers, so isFav true gives 1 at position 13 and false gives 0.
        statement.bindLong(13, if (value.isFav) 1L else 0L)
        statement.bindDouble(14, value.hot)
        statement.bindLong(15, if (value.followed) 1L else 0L)
        val likesString = daoImpl.__universalLikeListTypeConverters.listToString(value.likes)
        if (likesString == null) {
            statement.bindNull(16)
        } else {
            statement.bindString(16, likesString)
        }
        statement.bindLong(17, if (value.isStick) 1L else 0L)
        if (value.location == null) {
            statement.bindNull(18)
        } else {
            statement.bindString(18, value.location!!)
        }
        if (value.gameLocation == null) {
            statement.bindNull(19)
        } else {
            statement.bindString(19, value.gameLocation!!)
        }
        // Unlike the other converters, this one is called statically rather than through daoImpl.
        val feedExtString = FeedExt.TypeConverters.feedExtToString(value.feedExt)
        if (feedExtString == null) {
            statement.bindNull(20)
        } else {
            statement.bindString(20, feedExtString)
        }
        val hotCommentString = daoImpl.__typeConverters.entityToString(value.hotComment)
        if (hotCommentString == null) {
            statement.bindNull(21)
        } else {
            statement.bindString(21, hotCommentString)
        }
        // The record is read without a null check; its counters go to positions 22 to 26, so a
        // commentCount of 3 binds 3 at position 23.
        val record: FeedEntity.Record = value.record
        statement.bindLong(22, record.repostCount.toLong())
        statement.bindLong(23, record.commentCount.toLong())
        statement.bindLong(24, record.likeCount.toLong())
        statement.bindLong(25, record.shareCount.toLong())
        statement.bindLong(26, record.favCount.toLong())
    }

    companion object {
        /**
         * Starts as null; PatchProxy reads this static field to decide whether bind is redirected.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
