package com.netease.gl.compfeed.immerseVideo.incentiveTask.event

/**
 * 隐藏激励任务事件
 * @param timestamp Long
 */
data class HideBottomTabIncentiveTaskEvent(val timestamp: Long = System.currentTimeMillis())
