package com.netease.gl.compfeed.immerseVideo.incentiveTask.event

import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskData

/**
 * 更新底部切换按钮激励任务数据
 * @param task IncentiveTaskData
 */
data class UpdateIncentiveTaskInBottomTabEvent(val task: IncentiveTaskData)
