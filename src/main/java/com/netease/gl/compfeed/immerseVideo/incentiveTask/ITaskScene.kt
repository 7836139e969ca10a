package com.netease.gl.compfeed.immerseVideo.incentiveTask

import androidx.lifecycle.LifecycleOwner
import com.netease.gl.compfeed.immerseVideo.incentiveTask.view.IncentiveTaskEntryView
import com.netease.gl.compfeed.immerseVideo.viewmodel.IncentiveTaskViewModel

/**
 * A page that shows the incentive task entry: it tells whether it is the public scene, hands its task view
 * model and publisher to [IncentiveTaskTypeHelper], and shows the task at its top or in the bottom tab.
 */
interface ITaskScene {

    fun isPublicScene(): Boolean

    fun getTaskEntryScene(): IncentiveTaskEntryView.TaskEntryScene

    fun getIncentiveTaskViewModel(): IncentiveTaskViewModel

    fun getIncentiveTaskPublisher(): IncentiveTaskPublisher

    fun showIncentiveTaskEntry(task: IncentiveTaskData?)

    fun showInBottomTab(task: IncentiveTaskData)

    fun hideBottomTabIncentiveTask()

    fun getLifecycleOwner(): LifecycleOwner
}

/**
 * 公共场景且任务为底部入口版本时，在底部Tab展示
 */
fun ITaskScene.shouldShowInBottomTab(task: IncentiveTaskData?): Boolean {
    return this.isPublicScene() && (task?.taskVersion ?: null) == IncentiveTaskEntryView.TaskEntryVersion.V3_BOTTOM
}
