/*
 * Lets Room store a FeedRecommendData column as JSON text, with JsonUtil doing both directions of
 * the same mapping.
 */
package com.netease.gl.servicefeed.feed.db.entity

import androidx.room.TypeConverter
import com.netease.gl.glbase.util.JsonUtil

class FeedRecommendDataConverter {
    @TypeConverter
    fun stringToEntity(data: String?): FeedRecommendData? {
        return JsonUtil.fromJson(data, FeedRecommendData::class.java)
    }

    @TypeConverter
    fun entityToString(entity: FeedRecommendData?): String? {
        return JsonUtil.toJsonString(entity)
    }
}
