package com.netease.gl.servicegamecenter.entity

/**
 * 好友玩游戏信息
 */
data class UserFriendPlayInfo(
        val appKey: String?,
        val date: String?,
        val num: String?,
        val name: String?,
        val icon: String?
)
