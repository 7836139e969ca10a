/*
 * Task publisher that reports when tasks arrive for the activity cached under the helper's square
 * id. getActIds finds that activity in ImmerseVideoTaskCache. The first non-empty refreshTaskList
 * fires the callback and then unregisters this publisher from TaskDataCenter.
 */
package com.netease.gl.compfeed.circle.helper

import android.app.Application

import com.netease.gl.compfeed.immerseVideo.ImmerseVideoTaskCache
import com.netease.gl.compfeed.immerseVideo.task.BaseTaskPublisher
import com.netease.gl.compfeed.immerseVideo.task.CTask
import com.netease.gl.compfeed.immerseVideo.task.TaskDataCenter
import com.netease.gl.service.sdk.base.model.SimpleCallback
import com.netease.gl.serviceact.bean.act.immerse.ImmerseVideoAct

class VideoTaskCircleHelperTaskObserver(
    private val callback: SimpleCallback?,
    private val helper: VideoTaskCircleHelper,
    application: Application
) : BaseTaskPublisher(application) {

    override fun refreshTaskList(actId: String?, taskList: List<CTask>) {
        // An empty list neither fires the callback nor unregisters, so the publisher stays
        // registered for a later refresh.
        if (taskList.isEmpty()) return
        callback?.onResult()
        TaskDataCenter.unregisterPublisher(this)
    }

    override fun initShowImmerseTaskList(actId: String, taskList: List<CTask>?) {
    }

    override fun startTask(squareId: String?, task: CTask) {
    }

    /**
     * Returns at most one id: the actId cached for helper.squareId, or an empty list when nothing
     * is cached or the id is null or empty.
     */
    override fun getActIds(): List<String> {
        val actIds = mutableListOf<String>()
        val act = ImmerseVideoTaskCache.immerseVideoTaskCache
            .get(helper.squareId)
        val actId = act?.actId
        return if (actId.isNullOrEmpty()) emptyList() else actIds.apply {
            // The !! cannot throw here, because a null actId already returned emptyList above.
            add(actId!!)
        }
    }

}
