package com.netease.gl.servicefeed.feed.bean.u5map

import com.google.gson.annotations.SerializedName

/**
 * 制作者卡片的一组数据（昨日或历史）：收藏、点赞、订阅、搜索和游玩数
 */
class U5CreatorCardData(
    @SerializedName("collectNum")
    val collectNum: String? = null,
    @SerializedName("likeNum")
    val likeNum: String? = null,
    @SerializedName("subscriptionNum")
    val subscriptionNum: String? = null,
    @SerializedName("searchNum")
    val searchNum: String? = null,
    @SerializedName("playNum")
    val playNum: String? = null,
)
