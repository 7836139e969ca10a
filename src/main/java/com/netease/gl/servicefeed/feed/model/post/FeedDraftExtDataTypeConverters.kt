/*
 * Lets Room store FeedDraftExtData in a single text column as JSON. A null object is saved as an
 * empty string, and a null or empty string reads back as null, so a missing value survives the
 * round trip.
 */
package com.netease.gl.servicefeed.feed.model.post

import androidx.room.TypeConverter
import com.netease.gl.glbase.util.JsonUtil

class FeedDraftExtDataTypeConverters {
    @TypeConverter
    fun feedDraftExtDataToString(extData: FeedDraftExtData?): String {
        return if (extData == null) {
            ""
        } else {
            JsonUtil.toJsonString(extData)
        }
    }

    @TypeConverter
    fun stringToFeedDraftExtData(data: String?): FeedDraftExtData? {
        return if (data.isNullOrEmpty()) {
            null
        } else {
            JsonUtil.fromJson(
                data,
                FeedDraftExtData::class.java
            )
        }
    }
}
