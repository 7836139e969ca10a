/*
 * Room entity for the DualColumnFeeds table, built on FeedEntity. It mirrors the inherited
 * feedProtoExt and feedRecommentData as converter-backed columns and adds a square id and an
 * in-memory cache flag. The companion's from returns a DualColumnFeedEntity as it is and copies
 * any other FeedEntity through a Gson JSON round trip. fromList applies from to each element and
 * drops the ones that come back null.
 */
package com.netease.gl.servicefeed.feed.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.TypeConverters
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

@Entity(tableName = "DualColumnFeeds")
class DualColumnFeedEntity(
) : FeedEntity() {

    @ColumnInfo(name = "feedProtoExt")
    @TypeConverters(FeedProtoExtConverter::class)
    var dualFeedProtoExt: FeedProtoExt? = null
        get() = feedProtoExt
        set(value) {
            field = value
            // The getter reads the inherited feedProtoExt, so writing it here makes a set value
            // readable back through dualFeedProtoExt.
            feedProtoExt = value
        }

    @ColumnInfo(name = "feedRecommentData")
    @TypeConverters(FeedRecommendDataConverter::class)
    var dualFeedRecommentData: FeedRecommendData? = null
        get() = feedRecommentData
        set(value) {
            field = value
            // The same mirroring as above: reads of dualFeedRecommentData come from the inherited
            // feedRecommentData.
            feedRecommentData = value
        }

    @ColumnInfo(name = "feedSquareId")
    var feedSquareId: String? = null

    /**
     * Ignore keeps this flag out of the table, so every row Room loads starts with false.
     */
    @Ignore
    var isFromCache: Boolean = false

    companion object {
        val LIST_TYPE_TOKEN: TypeToken<List<DualColumnFeedEntity>> = object : TypeToken<List<DualColumnFeedEntity>>() {}
        private val gson by lazy { Gson() }

        @JvmStatic
        fun from(feedEntity: FeedEntity?): DualColumnFeedEntity? {
            if (feedEntity == null) {
                return null
            }
            if (feedEntity is DualColumnFeedEntity) {
                return feedEntity
            }
            // Convert other feed entities through a JSON round trip
            try {
                val json = gson.toJson(feedEntity)
                // Only fields that Gson serialized from the source are filled in; all other fields
                // keep this class's defaults.
                return gson.fromJson<DualColumnFeedEntity>(json, DualColumnFeedEntity::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                // Any serialization failure gives null, and fromList then leaves that entry out.
                return null
            }
        }

        @JvmStatic
        fun fromList(feedList: List<FeedEntity>?): List<DualColumnFeedEntity> {
            if (feedList == null) {
                return emptyList()
            }
            val result = mutableListOf<DualColumnFeedEntity>()
            feedList.forEach { feedEntity ->
                val obj = from(feedEntity)
                if (obj != null) {
                    result.add(obj)
                }
            }
            return result
        }
    }
}
