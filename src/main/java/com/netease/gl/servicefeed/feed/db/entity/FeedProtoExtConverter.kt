/*
 * Lets Room keep a FeedProtoExt in a single text column by writing it as JSON and reading it back
 * through JsonUtil.
 */
package com.netease.gl.servicefeed.feed.db.entity

import androidx.room.TypeConverter

import com.netease.gl.glbase.util.JsonUtil

class FeedProtoExtConverter {
    @TypeConverter
    fun entityToString(entity: FeedProtoExt?): String? =
            JsonUtil.toJsonString(entity)

    @TypeConverter
    fun stringToEntity(data: String?): FeedProtoExt? =
            JsonUtil.fromJson(data, FeedProtoExt::class.java)
}
