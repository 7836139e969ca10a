package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.event

import com.netease.gl.serviceact.bean.act.drink.ActDrinkInfo
import com.netease.gl.serviceact.bean.act.sleep.ActSleepInfo
import com.netease.gl.serviceact.bean.act.sleep.SleepNodeInfo

/**
 * 流视频Tik事件数据
 */
class StreamVideoTikEvent(
    val isSuccess: Boolean,
    val drinkInfoList: List<ActDrinkInfo>?,
    val sleepInfoList: List<ActSleepInfo>?,
    val completedSleepNodeInfo: SleepNodeInfo?
)
