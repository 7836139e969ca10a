/*
 * Lets Room store a CoverStyle as a JSON string column.
 */
package com.netease.gl.servicefeed.feed.model

import androidx.room.TypeConverter
import com.netease.gl.glbase.util.JsonUtil

class CoverStyleTypeConverters {
    @TypeConverter
    fun coverStyleToString(data: CoverStyle?): String = if (data == null) {
        ""
    } else {
        JsonUtil.toJsonString(data)
    }

    @TypeConverter
    fun stringToCoverStyle(data: String?): CoverStyle? {
        return if (data.isNullOrEmpty()) {
            null
        } else {
            JsonUtil.fromJson(data, CoverStyle::class.java)
        }
    }
}
