/*
 * Models map guide entries that Gson builds from JSON: the keys newMapCount, type and userDtoList
 * fill count, type and users. guideStr has no annotation, so Gson reads it under its own field
 * name.
 */
package com.netease.gl.servicefeed.feed.bean.u5map

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.xcrash.Util

data class MapGuideInfo(
    @SerializedName("newMapCount")
    val count: Int = 0,
    @SerializedName("type")
    val type: String?,
    @SerializedName("userDtoList")
    val users: List<U5MapAuthorInfo>?,
    var guideStr: String?,
) {

    override fun toString(): String {
        return Util.d("") + count + Util.d("") + type +
            Util.d("") + users + Util.d("") + guideStr + ")"
    }

    /**
     * One listed user, carrying only the value of the JSON key icon.
     */
    data class U5MapAuthorInfo(
        @SerializedName("icon")
        val icon: String?
    ) {
        override fun toString(): String {
            return Util.d("") + icon + ")"
        }
    }

    companion object {
        /**
         * Keeps the generic List<MapGuideInfo> type at runtime, so Gson can parse a JSON array
         * into these entries.
         */
        val listTypeToken = object : TypeToken<List<MapGuideInfo>>() {}
    }
}
