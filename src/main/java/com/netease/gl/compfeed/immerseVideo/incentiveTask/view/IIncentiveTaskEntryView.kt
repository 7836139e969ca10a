/*
 * Contract for incentive task entry views. setScene, setStyle, setSize and
 * onMediaPageVisibleChange default to no-ops, so implementers must provide only the other five
 * members.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskData

interface IIncentiveTaskEntryView {

    fun getType(): IncentiveTaskEntryView.TaskEntryType

    fun setScene(scene: IncentiveTaskEntryView.TaskEntryScene) {}

    fun setStyle(style: IncentiveTaskEntryView.TaskEntryStyle) {}

    fun setSize(task: IncentiveTaskData, size: IncentiveTaskEntryView.TaskEntrySize) {}

    /**
     * The task may be null, so implementations must handle a missing task.
     */
    fun bindActInfo(task: IncentiveTaskData?)

    fun onVideoPageLoaded(isFragmentVisible: Boolean)

    fun onMediaPageVisibleChange(visible: Boolean, subFragment: Fragment) {

    }

    fun bindLifeCycle(lifecycleOwner: LifecycleOwner)

    fun onDestroy()
}
