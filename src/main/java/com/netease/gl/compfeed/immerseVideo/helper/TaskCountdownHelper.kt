/*
 * Keeps a sorted queue of video-duration countdown tasks for each square id, and decides when the
 * cumulative-task bubble may show. initCountdownList filters and sorts a square's CTask list into
 * countdownTaskMap. popupCountdownTask and hasCountdownTask then read that same list, and
 * popupCountdownTask also drops the task it is told has finished. checkCumulativeTasksBubble reads
 * a per-square list of shown-bubble timestamps from the user-info repository, and
 * updateCumulativeTaskFrequency writes that list; both limit it using a lazily loaded frequency
 * config. Every method first passes its arguments to PatchProxy and, when the call is reported as
 * supported, returns that result without running its body.
 */
package com.netease.gl.compfeed.immerseVideo.helper

import androidx.annotation.WorkerThread
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoTaskCache
import com.netease.gl.compfeed.immerseVideo.handler.TaskCountdownHandler
import com.netease.gl.compfeed.immerseVideo.task.CTask
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.model.MutablePair
import com.netease.gl.serviceact.bean.act.immerse.ActTaskInfo
import com.netease.gl.serviceact.bean.act.immerse.ITask
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.sdk.Sdks
import com.netease.xcrash.Util
import java.util.concurrent.ConcurrentHashMap

object TaskCountdownHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    //每个子任务分模块的倒计时任务列表
    private val countdownTaskMap = ConcurrentHashMap<String, MutableList<CTask>>()

    @JvmField
    val bubbleCumulativePair = MutablePair<String?, CTask?>(null, null)

    /**
     * Backing cache for cumulativeFrequencyBubbleConfig; it stays null until the first successful
     * lookup.
     */
    private var cumulativeTasksBubbleFrequencyConfig: AppConfigEntity? = null

    private val cumulativeFrequencyBubbleConfig:AppConfigEntity? get() {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 60496,
            arrayOf<Class<*>>(), AppConfigEntity::class.java)
        if (result.isSupported) {
            return result.result as AppConfigEntity?
        }
        // A null lookup is not stored, so the next read asks the config manager again.
        if (cumulativeTasksBubbleFrequencyConfig ==null) {
            cumulativeTasksBubbleFrequencyConfig =
                    Sdks.serviceConfigSdk.configManager().getConfigEntity(
                        AppProfile.getContext(), 204)
        }
        return cumulativeTasksBubbleFrequencyConfig
    }

    @WorkerThread
    fun checkCumulativeTasksBubble(squareId: String?) :Boolean{
        val result = PatchProxy.proxy(arrayOf<Any?>(squareId), this, changeQuickRedirect, false, 60494,
            arrayOf<Class<*>>(String::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A blank square id, a logged-out user or a failed A/B check all mean no bubble.
        if (squareId.isNullOrBlank()) {
            return false
        }
        if (!RepoHelper.isLogined()
            || !isVideoCountdownShow(squareId)
        ) {
            return false
        }
        /*累计任务气泡间隔逻辑：
        配置格式：天数区间 - 区间内显示次数 - 显示时间间隔(分钟)
        显示时间间隔：上次显示距现在的时间需要大于该分钟数
        */

        //获取气泡已展现的时间戳
        val uinfoRepo = RepoHelper.getUInfoRepo()
        // This one separator splits both the stored timestamp list and the three-field config
        // rule.
        val split = Util.d("")
        val bubbleListStr = uinfoRepo?.getSettingSync(
            String.format(
                Util.d(""),
                squareId
            )
        )?:""
        val bubbleDayValuesList =
            if (bubbleListStr.isNullOrBlank()) mutableListOf() else bubbleListStr.split(split).map { it.toLong() }.toMutableList()

        // Nothing has been recorded yet, so the bubble may show without reading the config.
        if (bubbleDayValuesList.isEmpty()) return true


        // The rule is taken from the first config item whose value equals the square id.
        val cumulativeRewardConfig =
            cumulativeFrequencyBubbleConfig?.itemList?.firstOrNull { it.value == squareId }
        val configItems = cumulativeRewardConfig?.content
        val bubbleRule =
            if (configItems.isNullOrBlank()) listOf() else configItems.split(split)
        // Unless the rule has exactly three fields, the defaults are a 1-day window, 1 showing and
        // no interval. The window and count are raised to at least 1, but the interval is used as
        // given.
        val bubbleDaysPeriod = if (bubbleRule.size == 3) bubbleRule[0].toInt().coerceAtLeast(1) else 1
        val bubbleCountPerDayLimit = if (bubbleRule.size == 3) bubbleRule[1].toInt().coerceAtLeast(1) else 1
        val bubbleInterval = if (bubbleRule.size == 3) bubbleRule[2].toInt() else 0

        val periodRange = System.currentTimeMillis() - bubbleDaysPeriod * 86400000L to System.currentTimeMillis()
        // Both bounds are strict, so a timestamp equal to the current millisecond or exactly one
        // window old is ignored.
        val curDaysBubbleTimeStamp = bubbleDayValuesList.filter { it > periodRange.first && it < periodRange.second }.toMutableList()
        if (curDaysBubbleTimeStamp.isEmpty()) return true

        // Example with rule 3,2,30: one showing in the last 3 days, 20 minutes ago, gives 20 <= 30
        // and returns false. At 40 minutes ago it returns true. Two showings reach the limit and
        // fall through to false. Elapsed minutes are truncated, so 30.9 minutes still counts as
        // 30.
        if (curDaysBubbleTimeStamp.size < bubbleCountPerDayLimit) {
            return !(bubbleInterval > 0
                    && (System.currentTimeMillis() - curDaysBubbleTimeStamp.last()) / 60000 <= bubbleInterval)
        }
        return false
    }

    /**
     * Returns the first queued task that is still unfinished and has cached act info. If that act
     * info has a non-empty appKey, the task also needs actRoleInfo.
     */
    fun popupCountdownTask(squareId: String?, lastTaskId:String? = null): CTask? {
        val result = PatchProxy.proxy(arrayOf<Any?>(squareId, lastTaskId), this, changeQuickRedirect, false, 60490,
            arrayOf<Class<*>>(String::class.java, String::class.java), CTask::class.java)
        if (result.isSupported) {
            return result.result as CTask?
        }
        if (squareId.isNullOrBlank()) return null
        val taskList = countdownTaskMap[squareId]
        if (taskList.isNullOrEmpty()) return null
        // Removing from the list stored in the map is permanent, so a later call without
        // lastTaskId will not return that task again.
        if (!lastTaskId.isNullOrEmpty()) {
            val lastTask = taskList.firstOrNull { it.task.taskId == lastTaskId }
            lastTask?.let {
                taskList.remove(it)
            }
        }
        // Tasks that fail the check are skipped, not removed, and can be returned later once they
        // qualify again.
        return taskList.firstOrNull {
            val actTaskInfo = it.task
            val actInfoWrap = ImmerseVideoTaskCache.actInfoCache[actTaskInfo.actId]
            actInfoWrap != null && !(actTaskInfo.taskCompletedValues >= actTaskInfo.taskTotalValues
                    || (!actInfoWrap.appKey.isNullOrEmpty() && actInfoWrap.actRoleInfo == null))
        }
    }

    fun getFirstDurationTask(squareId: String?): ITask? {
        val result = PatchProxy.proxy(arrayOf<Any?>(squareId), this, changeQuickRedirect, false, 60487,
            arrayOf<Class<*>>(String::class.java), ITask::class.java)
        if (result.isSupported) {
            return result.result as ITask?
        }
        // Considers only the square's video-duration tasks from ImmerseVideoTaskCache, not the
        // countdown queue.
        val videoTaskList = ImmerseVideoTaskCache.squareTaskCache[squareId]?.filter { it.isVideoDurationTask }
        //取最短进度的时长任务
        val shortestProgressTask = videoTaskList?.fold(100000 to null as ITask?) { acc, task ->
            if (task.taskTotalValues < acc.first) {
                // Strict less-than keeps the earlier task on ties, and tasks with a total of
                // 100000 or more are never chosen. For totals 600, 300, 300, the first 300 task
                // wins.
                task.taskTotalValues to task
            } else {
                acc
            }
        }?.second
        // If the shortest task is already completed, the result is null rather than the next
        // shortest task.
        return if (shortestProgressTask?.isTaskCompleted == true) null else shortestProgressTask
    }

    /**
     * 将任务先按照总量排序，总量相同按照日、累计、其他排序，存进数组，给进度条去轮询
     */
    fun initCountdownList(squareId: String?, cTaskList: List<CTask>?, withAllDuration: Boolean = true) {
        val result = PatchProxy.proxy(arrayOf<Any?>(squareId, cTaskList, withAllDuration), this, changeQuickRedirect, false, 60488,
            arrayOf<Class<*>>(String::class.java, List::class.java, Boolean::class.javaPrimitiveType!!), Void.TYPE)
        if (result.isSupported) {
            return
        }
        if (squareId.isNullOrBlank()) return
        //先清空任务
        countdownTaskMap.remove(squareId)
        if (cTaskList == null) return

        //去除掉已完成的任务
        //全时长只处理日任务和累计小时任务
        val validateTaskList = cTaskList.filter {
            // Entries whose task is not an ActTaskInfo, is completed, or has completedValues at
            // least taskValue are dropped.
            val actTaskInfo = it.task as? ActTaskInfo
            //已完成的不考虑
            if (actTaskInfo == null || actTaskInfo.isTaskCompleted
                || actTaskInfo.completedValues >= actTaskInfo.taskValue) {
                false
            } else if (withAllDuration && actTaskInfo.taskType() == ActTaskInfo.TASK_TYPE_DAY_VIDEO_DURATION) {
                true
            } else {
                if (actTaskInfo.taskType() == ActTaskInfo.TASK_TYPE_ACCUMULATE_VIDEO_DURATION) {
                    // A non-day accumulate task is kept only if it has a non-blank continueType,
                    // continueDays above 0 and a taskValue of at most 1800.
                    if (!actTaskInfo.isDayTask) {
                        (!actTaskInfo.continueType.isNullOrBlank() && actTaskInfo.continueDays > 0)&&actTaskInfo.taskValue<=1800
                    } else true
                } else false
            }
        }

        // Example: totals 600 (other), 300 (day task) and 300 (day video duration) sort as the 300
        // day-video task, then the 300 day task, then 600.
        val sortedTaskList = validateTaskList.sortedWith(compareBy<CTask> {
            it.task.taskTotalValues
        }.thenBy {
            if (it.task.taskType() == ActTaskInfo.TASK_TYPE_DAY_VIDEO_DURATION) 1
            else (if (it.task.isDayTask) 2 else 3)
        }).toMutableList()

        // The stored list is mutable so that popupCountdownTask can remove entries from it in
        // place.
        countdownTaskMap[squareId] = sortedTaskList
        TaskCountdownHandler.log(Util.d("") + squareId + Util.d("") + validateTaskList.size)
    }

    /**
     * Covers completed accumulate tasks above 1800 that are not yet acquired, which
     * initCountdownList never keeps in a countdown queue.
     */
    fun isAccumulativeTaskReward(actTaskInfo: ActTaskInfo?):Boolean{
        val result = PatchProxy.proxy(arrayOf<Any?>(actTaskInfo), this, changeQuickRedirect, false, 60493,
            arrayOf<Class<*>>(ActTaskInfo::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return actTaskInfo?.isTaskCompleted == true &&
                actTaskInfo.taskType() == ActTaskInfo.TASK_TYPE_ACCUMULATE_VIDEO_DURATION &&
                actTaskInfo.taskTotalValues > 1800 &&
                !actTaskInfo.isTaskAcquired
    }


    fun hasCountdownTask(squareId: String?):Boolean{
        val result = PatchProxy.proxy(arrayOf<Any?>(squareId), this, changeQuickRedirect, false, 60492,
            arrayOf<Class<*>>(String::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (squareId.isNullOrBlank()) return false
        val taskList = countdownTaskMap[squareId]
        if (taskList.isNullOrEmpty()) return false
        // Uses the same check as popupCountdownTask, so this is true exactly when
        // popupCountdownTask called without lastTaskId would return a task.
        return !taskList.none {
            val actTaskInfo = it.task
            val actInfoWrap = ImmerseVideoTaskCache.actInfoCache[actTaskInfo.actId]
            actInfoWrap != null && actTaskInfo.taskTotalValues - actTaskInfo.taskCompletedValues > 0
                    && (actInfoWrap.appKey.isNullOrEmpty() || actInfoWrap.actRoleInfo != null)
        }
    }
    fun isVideoCountdownShow(squareId: String?):Boolean{
        val result = PatchProxy.proxy(arrayOf<Any?>(squareId), this, changeQuickRedirect, false, 60486,
            arrayOf<Class<*>>(String::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
      // Visibility is decided only by the A/B test helper for this square.
      return Sdks.serviceConfigSdk.abtestHelper()
            .isVideoCountdownShow(squareId)
    }



    @WorkerThread
    fun updateCumulativeTaskFrequency(squareId: String?){
        val result = PatchProxy.proxy(arrayOf<Any?>(squareId), this, changeQuickRedirect, false, 60495,
            arrayOf<Class<*>>(String::class.java), Void.TYPE)
        if (result.isSupported) {
            return
        }
        // The same guards as checkCumulativeTasksBubble apply, so a showing is recorded only when
        // the bubble could have passed them.
        if (squareId.isNullOrBlank()) {
            return
        }
        if (!RepoHelper.isLogined()
            || !isVideoCountdownShow(squareId)
        ) {
            return
        }

        /*累计任务气泡间隔逻辑：
        配置格式：天数区间 - 区间内显示次数 - 显示时间间隔(分钟)
        这里只记录天数区间内的展示时间戳
        */



        //获取气泡已展现的时间戳
        val uinfoRepo = RepoHelper.getUInfoRepo()
        val split = Util.d("")
        val bubbleListStr = uinfoRepo?.getSettingSync(
            String.format(
                Util.d(""),
                squareId
            )
        )
        // The stored list is read and parsed exactly as in checkCumulativeTasksBubble.
        val bubbleDayValuesList =
            if (bubbleListStr.isNullOrBlank()) mutableListOf() else bubbleListStr.split(split).map { it.toLong() }.toMutableList()
        val currentTimeMillis = System.currentTimeMillis()
        TaskCountdownHandler.log(Util.d("") + squareId + Util.d("") + currentTimeMillis)
        // With no history, the current time alone is written without reading the config.
        if (bubbleDayValuesList.isEmpty()) {
            RepoHelper.getUInfoRepo()?.updateSettingSync(
                String.format(Util.d(""), squareId),
                "$currentTimeMillis"
            )
            return
        }

        val cumulativeRewardConfig =
            cumulativeFrequencyBubbleConfig?.itemList?.firstOrNull { it.value == squareId }
        val configItems = cumulativeRewardConfig?.content
        val bubbleRule =
            if (configItems.isNullOrBlank()) listOf() else configItems.split(split)
        // Only the window length is needed here, with the same 1-day default and minimum of 1.
        val bubbleDaysPeriod = if (bubbleRule.size == 3) bubbleRule[0].toInt().coerceAtLeast(1) else 1
        val periodRange = System.currentTimeMillis() - bubbleDaysPeriod * 86400000L to System.currentTimeMillis()
        val curDaysBubbleTimeStamp = bubbleDayValuesList.filter { it > periodRange.first && it < periodRange.second }.toMutableList()
        // Timestamps outside the window are dropped from the stored list. Example: with a 1-day
        // window, entries older than 24 hours vanish and now is appended after the remaining ones.
        val newBubbleDayValues =  if (curDaysBubbleTimeStamp.isEmpty()) {
             "$currentTimeMillis"
        } else {
            curDaysBubbleTimeStamp.add(currentTimeMillis)
            curDaysBubbleTimeStamp.joinToString(separator = Util.d(""))
        }
        // The rewrite replaces the whole stored list, so the list only grows within the current
        // window.
        RepoHelper.getUInfoRepo()?.updateSettingSync(String.format(Util.d(""), squareId), newBubbleDayValues)
    }




}
