package com.netease.gl.compfeed.immerseVideo.incentiveTask.event

/**
 * 刷新激励任务事件
 * @param squareId String
 */
class RefreshIncentiveTaskEvent(val squareId: String?)
