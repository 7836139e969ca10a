package com.netease.gl.compfeed.immerseVideo.incentiveTask

import com.netease.gl.compfeed.immerseVideo.incentiveTask.view.IncentiveTaskEntryView
import com.netease.gl.compfeed.immerseVideo.viewmodel.IncentiveTaskViewModel

/** A feed page that hosts the incentive task entry of its square; [IncentiveTaskTypeHelper.register] feeds it. */
interface IncentiveTaskHost {

    fun getIncentiveTaskScene(): IncentiveTaskEntryView.TaskEntryScene

    fun getIncentiveTaskViewModel(): IncentiveTaskViewModel

    fun getIncentiveTaskPublisher(): IncentiveTaskPublisher

    fun onIncentiveTaskChanged(item: IncentiveTaskData?)
}
