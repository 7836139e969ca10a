package com.netease.gl.business.chatroom.viewmodel

import com.google.gson.annotations.SerializedName

/**
 * 一个英雄条目，取自配置 157 的英雄列表（ChatroomUserInfoViewModel.getD90Hero 按 id 查找）
 */
data class D90Hero(
    @SerializedName("id")
    val id: String? = null
)
