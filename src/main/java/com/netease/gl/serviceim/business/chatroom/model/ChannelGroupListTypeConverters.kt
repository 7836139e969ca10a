/*
 * Lets Room store a list of channel groups in one column as a JSON string through JsonUtil, and
 * read it back as a mutable list.
 */
package com.netease.gl.serviceim.business.chatroom.model

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil

class ChannelGroupListTypeConverters {
    @TypeConverter
    fun entityToString(entity: List<ChannelGroup>?): String? {
        return JsonUtil.toJsonString(entity)
    }

    @TypeConverter
    fun stringToEntity(data: String?): MutableList<ChannelGroup>? {
        // The anonymous TypeToken keeps the ChannelGroup element type at runtime.
        return JsonUtil.fromJson(data, object : TypeToken<MutableList<ChannelGroup>>() {})
    }
}
