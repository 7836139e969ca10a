/*
 * Adapts a liked-stream feed entity to the comic history shape. Every property reads through to
 * the entity's column info and falls back to 0 or empty text when that info is absent. A column
 * detail object is assembled once, on first access, from the same column info.
 */
package com.netease.gl.servicefeed.feed.proto.column.model

import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.LikeStreamFeedEntity
import com.netease.xcrash.Util

class ComicLikedData(
    val likeStreamFeedEntity: LikeStreamFeedEntity
) : ComicHistoryData() {

    override val feedId: String
        get() = likeStreamFeedEntity.id

    override val columnShowIndex: Int
        get() = likeStreamFeedEntity.columnInfo?.columnShowIndex ?: 0

    override val totalEpisodes: Int
        get() = likeStreamFeedEntity.columnInfo?.columnFeedCount ?: 0

    override val columnState: String
        get() = likeStreamFeedEntity.columnInfo?.columnState ?: ""

    /**
     * Built lazily and cached, so later changes to the wrapped entity's column info are not
     * reflected in this object.
     */
    override val columnDetailEntity: ColumnDetailEntity by lazy {
        val columnInfo = likeStreamFeedEntity.columnInfo
        ColumnDetailEntity().apply {
            column = ColumnInfo().also { info ->
                info.id = columnInfo?.columnId ?: ""
                info.columnName = columnInfo?.columnName ?: ""
                info.icon = columnInfo?.columnInfo?.icon ?: ""
                info.state = columnInfo?.columnState ?: ""
                info.columnType = Util.d("")
            }
        }
    }

    /**
     * Reuses the feed id as the diffing key, so two wrappers of the same feed compare equal.
     */
    override val typeKey: String
        get() = likeStreamFeedEntity.id

    override val columnId: String
        get() = likeStreamFeedEntity.columnInfo?.columnId ?: ""

    override val columnName: String
        get() = likeStreamFeedEntity.columnInfo?.columnName ?: ""

    override val columnIcon: String
        get() = likeStreamFeedEntity.columnInfo?.columnInfo?.icon ?: ""

    override fun getType(): Int {
        return 19816
    }

    override fun getViewType(): Int {
        return 19816
    }

    companion object {
        /**
         * Wraps the entity directly when it is already a LikeStreamFeedEntity; otherwise copies it
         * into a fresh LikeStreamFeedEntity through replace first.
         */
        fun fromFeedEntity(entity: FeedEntity): ComicLikedData {
            val streamFeed = if (entity is LikeStreamFeedEntity) {
                entity
            } else {
                LikeStreamFeedEntity().also { it.replace(entity) }
            }
            return ComicLikedData(streamFeed)
        }
    }
}
