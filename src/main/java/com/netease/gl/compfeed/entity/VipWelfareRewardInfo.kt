package com.netease.gl.compfeed.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * VIP权益领取参与信息
 */
data class VipWelfareRewardInfo (
    // 卡片squareId
    @SerializedName("squareId")
    val squareId: String?,
    // 卡片asId
    @SerializedName("asId")
    val asIds: List<String>?,
    // 卡片所属模块
    @SerializedName("type")
    val type: Int,
    // 卡片title
    @SerializedName("title")
    val title: String?
) : Serializable
