/*
 * Wraps a single name read by Gson from the "name" key, which stays an empty string when the key
 * is absent.
 */
package com.netease.gl.servicefeed.feed.proto.column.model

import com.google.gson.annotations.SerializedName

data class ComicSearchPlaceholderItem(
    @SerializedName("name") val name: String = ""
)
