package com.netease.gl.compfeed.immerseVideo.incentiveTask

import com.netease.gl.compfeed.immerseVideo.incentiveTask.view.IncentiveTaskEntryView

/**
 * 公共场景且任务为底部入口版本时，在底部Tab展示
 */
fun ITaskScene.shouldShowInBottomTab(task: IncentiveTaskData?): Boolean {
    return this.isPublicScene && (task?.taskVersion ?: null) == IncentiveTaskEntryView.TaskEntryVersion.V3_BOTTOM
}
