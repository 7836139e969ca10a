/*
 * Picks the single task entry shown inside one stream. initShowImmerseTaskList resets the square's
 * list in showImmerseTaskMap and finds the last sleep task and the last drink task the user has
 * not hidden. It adds at most one of them, preferring sleep, and then hands the list to
 * updateShowImmerseTaskList. startTask does nothing.
 */
package com.netease.gl.compfeed.immerseVideo.task

import android.app.Application

import com.netease.gl.serviceact.bean.act.drink.ActDrinkInfo
import com.netease.gl.serviceact.bean.act.drink.ActDrinkInfoResult
import com.netease.gl.serviceact.bean.act.sleep.ActSleepInfo
import com.netease.gl.serviceact.bean.act.sleep.ActSleepInfoResult

/**
 * 单个流内部的任务显示逻辑
 */
class SingleTaskPublisher(application: Application) : BaseTaskPublisher(application) {

    override fun initShowImmerseTaskList(actId: String, list: List<CTask>?) {
        val immerseTaskList = showImmerseTaskMap.get(squareId) ?: mutableListOf()
        // squareId!! throws if squareId is null. The existing list object is stored back and then
        // cleared, so the map entry is reused rather than replaced.
        showImmerseTaskMap.put(squareId!!, immerseTaskList)
        immerseTaskList.clear()
        var sleepT: CTask? = null
        var drinkT: CTask? = null
        // Later matches overwrite earlier ones, so with two unhidden sleep tasks the second one is
        // kept.
        list?.forEach { itemT ->
            val task = itemT.task
            if (task is ActSleepInfo) {
                val isHideByUser = TaskDataCenter.isTaskRemovedByUser(itemT.actId,task.getTaskId())
                if(!isHideByUser){
                    sleepT = itemT
                }
            }
            if (task is ActDrinkInfo) {
                val isHideByUser = TaskDataCenter.isTaskRemovedByUser(itemT.actId,task.getTaskId())
                if(!isHideByUser){
                    drinkT = itemT
                }
            }
        }
        // Drink is considered only when there is no sleep task or its entrance is not shown for
        // this stream, so the list ends with zero or one task.
        if (sleepT != null && ActSleepInfoResult.showEntrance(sleepT!!.task as ActSleepInfo, streamId)) {
            immerseTaskList.add(sleepT!!)
        } else if (drinkT != null && ActDrinkInfoResult.showEntrance(drinkT!!.task as ActDrinkInfo, streamId)) {
            immerseTaskList.add(drinkT!!)
        }
        updateShowImmerseTaskList(immerseTaskList)
    }

    override fun startTask(squareId: String?, task: CTask) {
    }

}
