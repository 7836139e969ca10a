/*
 * Gson model for one comic watch-list entry: an id paired with lastEpisode.
 */
package com.netease.gl.serviceh5.jssdk.bean.result

import com.google.gson.annotations.SerializedName

data class ComicWatchInfoItem(
    @SerializedName("id")
    val id: String,
    @SerializedName("lastEpisode")
    val lastEpisode: Int,
)
