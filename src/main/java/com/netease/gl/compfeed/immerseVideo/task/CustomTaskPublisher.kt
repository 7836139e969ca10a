/*
 * Chooses the single task entry shown in the immersive video feed for the current square, trying a
 * sleep task first, then a drink task, then a scroll-video task. initShowImmerseTaskList reuses
 * the square's list in showImmerseTaskMap, clears it, adds at most one task and passes it to
 * updateShowImmerseTaskList. Each method first asks PatchProxy whether a patch redirect applies,
 * and if so it returns that result instead.
 */
package com.netease.gl.compfeed.immerseVideo.task

import android.app.Application
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoTaskCache
import com.netease.gl.serviceact.bean.act.drink.ActDrinkInfo
import com.netease.gl.serviceact.bean.act.drink.ActDrinkInfoResult
import com.netease.gl.serviceact.bean.act.immerse.ActTaskInfo
import com.netease.gl.serviceact.bean.act.sleep.ActSleepInfo
import com.netease.gl.serviceact.bean.act.sleep.ActSleepInfoResult
import com.netease.xcrash.Util

class CustomTaskPublisher (application: Application) : BaseTaskPublisher(application){

    /**
     * Gates the drink task on subMissionEntry: true when it is null, empty or equal to what Util.d
     * returns, and false for any other entry.
     */
    private fun showDrinkTask(): Boolean {
        val patchRes = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 62056, arrayOf<Class<*>>(), Boolean::class.java)
        if(patchRes.isSupported){
            return patchRes.result as Boolean
        }
        return when (subMissionEntry) {
            null, "", Util.d("") -> true
            else -> false
        }
    }

    /**
     * Applies the same subMissionEntry check as showDrinkTask, here for the scroll-video task.
     */
    private fun showScrollTask(): Boolean {
        val patchRes = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 62057, arrayOf<Class<*>>(), Boolean::class.java)
        if(patchRes.isSupported){
            return patchRes.result as Boolean
        }
        return when (subMissionEntry) {
            null, "", Util.d("") -> true
            else -> false
        }
    }

    /**
     * Applies the same subMissionEntry check as showDrinkTask, here for the sleep task.
     */
    private fun showSleepTask(): Boolean {
        val patchRes = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 62055, arrayOf<Class<*>>(), Boolean::class.java)
        if(patchRes.isSupported){
            return patchRes.result as Boolean
        }
        return when (subMissionEntry) {
            null, "", Util.d("") -> true
            else -> false
        }
    }

    override fun initShowImmerseTaskList(actId: String, list: List<CTask>?) {
        val patchRes = PatchProxy.proxy(arrayOf(actId, list), this, changeQuickRedirect, false, 62054, arrayOf<Class<*>>(String::class.java, List::class.java), Void.TYPE)
        if(patchRes.isSupported){
            return
        }
        // Reuses the list already stored for this square, so holders of that list see the new
        // contents; squareId!! throws if squareId is null.
        val shownTaskList = showImmerseTaskMap[squareId] ?: mutableListOf()
        showImmerseTaskMap[squareId!!] = shownTaskList
        val setting = ImmerseVideoTaskCache.immerseVideoTaskCache.get(squareId)

        //睡觉任务进去只展示一条
        shownTaskList.clear()
        // Takes the first sleep task the user has not removed; the drink task on the next line is
        // found the same way.
        val sleepTask = list?.find { it.task is ActSleepInfo && !TaskDataCenter.isTaskRemovedByUser(it.actId,it.task.taskId) }
        val drinkTask = list?.find { it.task is ActDrinkInfo && !TaskDataCenter.isTaskRemovedByUser(it.actId,it.task.taskId) }
        // A scroll task must be an uncompleted ActTaskInfo of type 42, and the square's cached
        // setting must have scrollingVideoTask; a null setting excludes it.
        val scrollTask = list?.find { val t = it.task; (t is ActTaskInfo && t.taskType == 42) && setting?.scrollingVideoTask!=null && !t.isTaskCompleted }
        kotlin.run {
            // Branches are tried in order, and return@run stops at the first match, so a shown
            // sleep entry hides drink and scroll; if no branch matches, the list stays empty.
            when {
                showSleepTask() && sleepTask != null && ActSleepInfoResult.showEntrance(sleepTask.task as ActSleepInfo, streamId) -> {
                    shownTaskList.add(sleepTask)
                    return@run
                }
                showDrinkTask() && drinkTask != null && ActDrinkInfoResult.showEntrance(drinkTask.task as ActDrinkInfo, streamId) -> {
                    shownTaskList.add(drinkTask)
                    return@run
                }
                showScrollTask() && scrollTask != null -> {
                    shownTaskList.add(scrollTask)
                    return@run
                }
            }
        }
        // Called even when the list is empty.
        updateShowImmerseTaskList(shownTaskList)
    }

    /**
     * Apart from the patch redirect, this override does no work when a task starts.
     */
    override fun startTask(squareId: String?, task: CTask) {
        val patchRes = PatchProxy.proxy(arrayOf(squareId, task), this, changeQuickRedirect, false, 62058, arrayOf<Class<*>>(String::class.java, CTask::class.java), Void.TYPE)
        if(patchRes.isSupported){
            return
        }
    }

    companion object {
        /**
         * Static field passed to every PatchProxy.proxy call in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

}
