/*
 * Lets Room store a GenerateAiImageResult column, as used by GenerateAiImageHistory, as JSON text;
 * the two methods are the reading and writing directions of one JsonUtil mapping.
 */
package com.netease.gl.servicefeed.feed.db.entity

import androidx.room.TypeConverter
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.model.ai.GenerateAiImageResult

class GenerateResultConverters {
    @TypeConverter
    fun stringToEntity(data: String?): GenerateAiImageResult? {
        return JsonUtil.fromJson(data, GenerateAiImageResult::class.java)
    }

    @TypeConverter
    fun entityToString(entity: GenerateAiImageResult?): String? {
        return JsonUtil.toJsonString(entity)
    }
}
