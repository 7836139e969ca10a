package com.netease.gl.servicefeed.feed.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * 本地记录的视频播放进度，按用户、视频和类型保存，用于续播
 */
@Entity(tableName = LocalVideoProgressEntity.TABLE_NAME, primaryKeys = ["user_id", "video_id", "type"])
data class LocalVideoProgressEntity(
        @ColumnInfo(name = "user_id")
        var userId: String = "",

        @ColumnInfo(name = "video_id")
        var videoId: String = "",

        @ColumnInfo(name = "type")
        var type: String = "",

        @ColumnInfo(name = "progress_ms")
        var progressMs: Long = 0L,

        @ColumnInfo(name = "update_time")
        var updateTime: Long = 0L
) {
    companion object {
        const val TABLE_NAME = "local_video_progress"
    }
}
