/*
 * Describes one row of the feed_history Room table, which also round-trips through Gson with
 * camelCase keys while the columns use snake_case names. Every property has a default, so the
 * class can be built with no arguments, and LIST_TOKEN lets a whole history list be parsed at
 * once.
 */
package com.netease.gl.servicefeed.feed.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

/**
 * Indexing update_time lets queries that sort or filter history by time use the index instead of
 * scanning the table.
 */
@Entity(tableName = FeedHistoryEntity.TABLE_NAME,
        indices = [Index(value = ["update_time"])])
data class FeedHistoryEntity(
        @PrimaryKey @SerializedName("feedId") @ColumnInfo(name = "feed_id")
        var feedId: String = "",

        @SerializedName("feedType") @ColumnInfo(name = "feed_type")
        var feedType: Int = -1,

        @SerializedName("title") @ColumnInfo(name = "title")
        var title: String = "",

        @SerializedName("squareId") @ColumnInfo(name = "square_id")
        var squareId: String = "",

        @SerializedName("uid") @ColumnInfo(name = "uid")
        var uid: String = "",

        @SerializedName("avatar") @ColumnInfo(name = "avatar")
        var avatar: String = "",

        @SerializedName("username") @ColumnInfo(name = "username")
        var username: String = "",

        @SerializedName("cover") @ColumnInfo(name = "cover")
        var cover: String = "",

        @SerializedName("coverType") @ColumnInfo(name = "cover_type")
        var coverType: Int = CoverType.REMOTE,

        @SerializedName("updateTime") @ColumnInfo(name = "update_time")
        var updateTime: Long = 0L,

        @SerializedName("isFav") @ColumnInfo(name = "is_fav")
        var isFav: Boolean = false
) {
    companion object {
        const val TABLE_NAME = "feed_history"

        // Gson type token for (de)serializing a list of history entries
        val LIST_TOKEN = object : TypeToken<List<FeedHistoryEntity>>() {}
    }

    object CoverType {
        const val LOCAL = 1
        const val REMOTE = 2
    }
}
