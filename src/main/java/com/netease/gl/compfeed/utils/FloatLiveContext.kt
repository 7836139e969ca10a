package com.netease.gl.compfeed.utils

/**
 * 描述：悬浮直播Context
 * roomId 房间号
 * channelId 频道号
 * anchorCCId 主播cc号
 * roomType 房间类型
 * gameType 游戏类型
 */
data class FloatLiveContext(
        val source: FloatLiveSource,
        val roomId: Int,
        val channelId: Int,
        val anchorCCId: Int,
        val roomType: Int,
        val gameType: Int,
        val appKey: String? = null
)
