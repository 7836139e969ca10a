/*
 * Holds download-related settings parsed from JSON by Gson. Each property is bound to a snake_case
 * key through @SerializedName. The text and link settings are nullable strings, while one count
 * and three show flags are non-null values.
 */
package com.netease.gl.compfeed.circle.entity

import com.google.gson.annotations.SerializedName

data class RedBookCpsDownloadExt (
    @SerializedName("community_download_beidou")
    val communityDownloadBeidou: String?,
    @SerializedName("community_download_group")
    val communityDownloadGroup: String?,
    @SerializedName("community_download_link")
    val communityDownloadLink: String?,
    @SerializedName("community_download_reward1")
    val communityDownloadReward1: String?,
    @SerializedName("community_download_reward2")
    val communityDownloadReward2: String?,
    @SerializedName("community_download_reward3")
    val communityDownloadReward3: String?,
    @SerializedName("community_download_text")
    val communityDownloadText: String?,
    @SerializedName("community_download_show_num")
    val communityDownloadShowNum: Int,
    @SerializedName("show_community_download_size")
    val showCommunityDownloadSize: Boolean,
    @SerializedName("show_community_download_floating")
    val showCommunityDownloadFloating: Boolean,
    @SerializedName("show_community_download_icon")
    val showCommunityDownloadIcon: Boolean
)
