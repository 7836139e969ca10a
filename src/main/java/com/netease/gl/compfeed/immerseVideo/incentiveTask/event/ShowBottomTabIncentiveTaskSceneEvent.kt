package com.netease.gl.compfeed.immerseVideo.incentiveTask.event

import androidx.lifecycle.LifecycleOwner
import com.netease.gl.compfeed.immerseVideo.incentiveTask.view.IncentiveTaskEntryView

/**
 * 展示激励任务场景事件
 * @param lifecycleOwner LifecycleOwner
 * @param taskEntryType TaskEntryType
 * @param taskEntryScene TaskEntryScene
 */
data class ShowBottomTabIncentiveTaskSceneEvent(val lifecycleOwner: LifecycleOwner,
                                                val taskEntryType: IncentiveTaskEntryView.TaskEntryType,
                                                val taskEntryScene: IncentiveTaskEntryView.TaskEntryScene)
