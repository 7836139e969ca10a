package com.netease.gl.servicefeed.feed.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * 一个用户看过的一部漫画专栏：看到第几话、播放进度和最近观看时间
 */
@Entity(tableName = ComicColumnHistoryEntity.TABLE_NAME, primaryKeys = ["uid", "column_id"])
data class ComicColumnHistoryEntity(
        @ColumnInfo(name = "uid")
        var uid: String = "",

        @ColumnInfo(name = "column_id")
        var columnId: String = "",

        @ColumnInfo(name = "column_name")
        var columnName: String? = null,

        @ColumnInfo(name = "column_icon")
        var columnIcon: String? = null,

        @ColumnInfo(name = "column_show_index")
        var columnShowIndex: Int = 0,

        @ColumnInfo(name = "play_position_ms")
        var playPositionMs: Long = 0L,

        @ColumnInfo(name = "last_watch_time")
        var lastWatchTime: Long = 0L,

        @ColumnInfo(name = "column_state")
        var columnState: String = "",

        @ColumnInfo(name = "total_episodes")
        var totalEpisodes: Int = 0
) {
    companion object {
        const val TABLE_NAME = "comic_column_history"
    }
}
