/*
 * Keeps one incentive-task executor per square and routes feed playback, counting and lifecycle
 * calls to the right one. Executors sit in one of two maps, chosen by whether
 * IncentiveTaskSwitchHelper marks that square as a 3.0 task. updateTask creates or refreshes an
 * executor, then pushes the data of every executor in that map to all registered publishers and
 * schedules a progress-reset timer. The reset timer, or the foreground event if the app was in the
 * background, clears the executors and posts RefreshIncentiveTaskEvent for the square.
 * isPlayingFeed remembers the feed being timed, so a newly created or updated executor can resume
 * timing at once.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.immerseVideo.incentiveTask.event.RefreshIncentiveTaskEvent
import com.netease.gl.compfeed.immerseVideo.incentiveTask.view.IncentiveTaskEntryView
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.event.app.OnForegroundEvent
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.model.currency.CurrencyInfo
import com.netease.gl.serviceact.bean.act.incentive.CurrencyPendantStatusInfo
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTaskInfo
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTaskLocalState
import com.netease.gl.servicenet.http.ServerTimeManager
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.ConcurrentHashMap

object IncentiveTaskCenter {

    private const val TAG = "IncentiveTaskCenter"

    //非3.0任务的执行器
    private val incentiveTaskMap = ConcurrentHashMap<String, IncentiveTaskExecutor>()

    //3.0任务的执行器 (the program has one executor class for both task versions)
    private val incentive30TaskMap = ConcurrentHashMap<String, IncentiveTaskExecutor>()
    /**
     * Publishers get the full task list of a map whenever any square in that map changes,
     * delivered in registration order.
     */
    private val taskPublishers = ArrayList<IncentiveTaskPublisher>()
    /**
     * Schedules one delayed callback per square id, with the delay given as the difference of two
     * server timestamps.
     */
    private val taskRefreshHelper = IncentiveTaskRefreshHelper()


    /**
     * First is the feed id and second the square id of the feed now being timed; null while
     * nothing plays. It is set by startTiming and cleared by pauseTiming.
     */
    private var isPlayingFeed: Pair<String, String>? = null

    /**
     * Registers the object with EventBus so onEvent runs on the main thread when the app returns
     * to the foreground; nothing here unregisters it.
     */
    init {
        EventbusUtil.register(this)
    }

    /**
     * Sends the data of every non-3.0 executor, not only the one just changed, so a publisher
     * always sees the whole set.
     */
    private fun refreshTaskList(publisher: IncentiveTaskPublisher) {
        incentiveTaskMap.values.forEach {
            val taskData = it.getTaskData()
            publisher.updateShowIncentiveTask(taskData.squareId, taskData)
        }
    }

    private fun refreshTaskList30(publisher: IncentiveTaskPublisher) {
        incentive30TaskMap.values.forEach {
            val taskData = it.getTaskData()
            publisher.updateShowIncentiveTask(taskData.squareId, taskData)
        }
    }

    /**
     * The delay is resetTime minus now; for example, now 1000 and reset 61000 schedule the
     * callback 60000 later. A reset time at or before now schedules nothing, and onEvent handles
     * that case. The callback acts only while the app is in the foreground; it then clears both
     * maps entirely and posts a refresh for this square. hasCache is used only in the tracked
     * event.
     */
    private fun setResetProgressTask(taskData: IncentiveTaskData, hasCache: Boolean) {
        val now = ServerTimeManager.getServerTimestamp()
        val resetTime = taskData.getProgressResetTime(now)
        if (resetTime > now) {
            taskRefreshHelper.start(taskData.squareId, resetTime - now) {
                if (BaseActivityManager.getInstance().isAppOnForeground) {
                    clearCache()
                    EventbusUtil.post(RefreshIncentiveTaskEvent(taskData.squareId))
                }
            }
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""),
            mapOf(
                Util.d("") to taskData.squareId,
                Util.d("") to hasCache.toString(),
                Util.d("") to resetTime.toString(),
                Util.d("") to now.toString()
            )
        )
    }

    /**
     * A new executor is built from the arguments and resumes timing if this square's feed is
     * playing. It is stored before publishers are refreshed so it is included, and its reset timer
     * is set with hasCache true. An existing executor is timed the same way, updated in place, and
     * reset with hasCache false.
     */
    private fun updateTask20(squareId: String, taskList: IncentiveTaskInfo, currency: CurrencyInfo, currencyPendantStatusInfo: CurrencyPendantStatusInfo?, staticConfig: String?, taskVersion: IncentiveTaskEntryView.TaskEntryVersion) {
        var executor = incentiveTaskMap[squareId]
        LogUtil.i(Util.d(""), Util.d("") + squareId + Util.d("") + (executor != null))
        if (executor == null) {
            val taskData = IncentiveTaskData(squareId, taskList, currency, currencyPendantStatusInfo, staticConfig, taskVersion)
            executor = IncentiveTaskExecutor(taskData)
            // Uses the one-argument startTiming with the remembered feed id, so no circling or
            // media-count values carry over.
            if (isPlayingFeed?.second == squareId) {
                executor.startTiming(isPlayingFeed?.first)
            }
            incentiveTaskMap[squareId] = executor
            executor.updateTaskState()
            taskPublishers.forEach { refreshTaskList(it) }
            setResetProgressTask(taskData, true)
        } else {
            if (isPlayingFeed?.second == squareId) {
                executor.startTiming(isPlayingFeed?.first)
            }
            executor.updateTask(
                squareId,
                taskList,
                currency,
                currencyPendantStatusInfo,
                staticConfig,
                taskVersion
            )
            taskPublishers.forEach { refreshTaskList(it) }
            setResetProgressTask(executor.getTaskData(), false)
        }
    }

    /**
     * Same flow as updateTask20, but against the 3.0 map and refreshTaskList30.
     */
    private fun updateTask30(squareId: String, taskList: IncentiveTaskInfo, currency: CurrencyInfo, currencyPendantStatusInfo: CurrencyPendantStatusInfo?, staticConfig: String?, taskVersion: IncentiveTaskEntryView.TaskEntryVersion) {
        var executor = incentive30TaskMap[squareId]
        LogUtil.i(Util.d(""), Util.d("") + squareId + Util.d("") + (executor != null))
        if (executor == null) {
            val taskData = IncentiveTaskData(squareId, taskList, currency, currencyPendantStatusInfo, staticConfig, taskVersion)
            executor = IncentiveTaskExecutor(taskData)
            if (isPlayingFeed?.second == squareId) {
                executor.startTiming(isPlayingFeed?.first)
            }
            incentive30TaskMap[squareId] = executor
            executor.updateTaskState()
            taskPublishers.forEach { refreshTaskList30(it) }
            setResetProgressTask(taskData, true)
        } else {
            if (isPlayingFeed?.second == squareId) {
                executor.startTiming(isPlayingFeed?.first)
            }
            executor.updateTask(
                squareId,
                taskList,
                currency,
                currencyPendantStatusInfo,
                staticConfig,
                taskVersion
            )
            taskPublishers.forEach { refreshTaskList30(it) }
            setResetProgressTask(executor.getTaskData(), false)
        }
    }


    /**
     * The call is silently ignored when the square, task list or currency is missing. The max play
     * time is updated from staticConfig before the version check, so both task versions see it.
     */
    fun updateTask(squareId: String?, taskList: IncentiveTaskInfo?, currency: CurrencyInfo?, currencyPendantStatusInfo: CurrencyPendantStatusInfo?, staticConfig: String?, taskVersion: IncentiveTaskEntryView.TaskEntryVersion) {
        if (squareId == null || taskList == null || currency == null) {
            return
        }
        val maxPlayTime = IncentiveTaskTimerHelper.updateMaxPlayTime(squareId, staticConfig)
        val isNewTask30 = IncentiveTaskSwitchHelper.getIsNewTask30(squareId)
        LogUtil.i(Util.d(""), Util.d("") + squareId + Util.d("") + maxPlayTime + Util.d("") + isNewTask30)
        if (isNewTask30) {
            //3.0任务处理逻辑
            updateTask30(squareId, taskList, currency, currencyPendantStatusInfo, staticConfig,
                taskVersion)
        } else {
            //非3.0任务处理逻辑
            updateTask20(squareId, taskList, currency, currencyPendantStatusInfo, staticConfig,
                taskVersion)
        }
    }

    /**
     * The new publisher receives the current data of both maps at once, so registering after tasks
     * exist still shows them.
     */
    fun registerPublisher(publisher: IncentiveTaskPublisher) {
        taskPublishers.add(publisher)
        refreshTaskList(publisher)
        refreshTaskList30(publisher)
    }

    fun unregisterPublisher(publisher: IncentiveTaskPublisher) {
        taskPublishers.remove(publisher)
    }

    /**
     * The map is chosen by the switch at call time; if that map holds no executor for the square,
     * the call does nothing.
     */
    fun onFeedReplay(feedId: String?, squareId: String?) {
        if (squareId == null) {
            return
        }
        if (IncentiveTaskSwitchHelper.getIsNewTask30(squareId)) {
            incentive30TaskMap[squareId]?.onFeedReplay(feedId,squareId)
        } else {
            incentiveTaskMap[squareId]?.onFeedReplay(feedId,squareId)
        }
    }

    /**
     * Only the map for this square's version is walked: its matching executor starts and every
     * other executor in that map pauses. Executors in the other map are left as they are. The pair
     * is stored first so executors created later for this square start timing too.
     */
    fun startTiming(feedId: String?, squareId: String?, circlingOnly: Boolean = false, imageFeedMediaCount: Int = 0) {
        if (feedId == null || squareId == null) {
            return
        }
        isPlayingFeed = Pair(feedId, squareId)
        if (IncentiveTaskSwitchHelper.getIsNewTask30(squareId)) {
            incentive30TaskMap.forEach {
                if (it.key == squareId) {
                    it.value.startTiming(feedId, circlingOnly, imageFeedMediaCount)
                } else {
                    it.value.pauseTiming(feedId)
                }
            }
        } else {
            incentiveTaskMap.forEach {
                if (it.key == squareId) {
                    it.value.startTiming(feedId, circlingOnly, imageFeedMediaCount)
                } else {
                    it.value.pauseTiming(feedId)
                }
            }
        }
    }

    /**
     * Unlike startTiming, pauses executors in both maps and forgets the playing feed, so executors
     * created afterwards will not start timing.
     */
    fun pauseTiming(feedId: String?) {
        isPlayingFeed = null
        incentiveTaskMap.forEach {
            it.value.pauseTiming(feedId)
        }
        incentive30TaskMap.forEach {
            it.value.pauseTiming(feedId)
        }
    }

    /**
     * Routed by the switch the same way as onFeedReplay.
     */
    fun tryDoNext(squareId: String?) {
        if (squareId == null) {
            return
        }
        if (IncentiveTaskSwitchHelper.getIsNewTask30(squareId)) {
            incentive30TaskMap[squareId]?.tryDoNext()
        } else {
            incentiveTaskMap[squareId]?.tryDoNext()
        }
    }

    /**
     * 计数任务，仅对非3.0任务生效
     */
    fun doCountingTask(feedId: String?, squareId: String?) {
        if (squareId == null) {
            return
        }
        if (!IncentiveTaskSwitchHelper.getIsNewTask30(squareId)) {
            incentiveTaskMap[squareId]?.doCountingTask(feedId)
        }
    }

    fun doNewUserGuideTask(squareId: String?) {
        if (squareId == null) {
            return
        }
        // New-user guide tasks, like counting tasks, reach only the non-3.0 map; for a 3.0 square
        // the call is dropped.
        if (!IncentiveTaskSwitchHelper.getIsNewTask30(squareId)) {
            incentiveTaskMap[squareId]?.doNewUserGuideTask()
        }
    }

    fun getTaskLocalState(squareId: String?): IncentiveTaskLocalState? {
        squareId ?: return null
        // Reads the square's stored setting synchronously and parses it. Any exception during the
        // read or parse yields null, as does a missing square id.
        return try {
            JsonUtil.fromJson(
                RepoHelper.getUInfoRepo()?.getSettingSync(Util.d("") + squareId),
                IncentiveTaskLocalState::class.java
            )
        } catch (e: Exception) {
            null
        }
    }


    /**
     * Every non-3.0 executor is destroyed. In the 3.0 map the iterator removes entries in place,
     * and when needClearPublicTask is false the public scene square's executor survives. For
     * example, keys A and the public square with false leave only the public one.
     */
    fun clearCache(needClearPublicTask: Boolean) {
        incentiveTaskMap.values.forEach {
            it.onDestroy()
        }
        incentiveTaskMap.clear()
        val iterator = incentive30TaskMap.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            when {
                needClearPublicTask == false && entry.key == IncentiveTaskSwitchHelper.getPublicSceneSquareId() -> {
                    continue
                }
                else -> {
                    entry.value.onDestroy()
                    iterator.remove()
                }
            }
        }
    }

    /**
     * Clears everything, including the public scene task; both reset paths use this.
     */
    fun clearCache() {
        clearCache(true)
    }

    /**
     * Removes and destroys the square's executor in whichever map holds it.
     */
    fun removeTask(squareId: String?) {
        squareId ?: return
        LogUtil.i(Util.d(""), Util.d("") + squareId)
        incentiveTaskMap.remove(squareId)?.onDestroy()
        incentive30TaskMap.remove(squareId)?.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnForegroundEvent?) {
        // Task data is copied into a list first, so clearing the maps inside the loop does not
        // stop the remaining entries from being checked. Each square whose reset time has passed
        // posts its own refresh event.
        val taskDataList = mutableListOf<IncentiveTaskData>()
        incentiveTaskMap.values.forEach {
            taskDataList.add(it.getTaskData())
        }
        incentive30TaskMap.values.forEach {
            taskDataList.add(it.getTaskData())
        }
        taskDataList.forEach {
            val now = ServerTimeManager.getServerTimestamp()
            // Uses the no-argument reset time, unlike setResetProgressTask, which passes now.
            val resetTime = it.getProgressResetTime()
            LogUtil.i(Util.d(""), Util.d("") + resetTime)
            if (resetTime <= now) {
                clearCache()
                LogUtil.i(Util.d(""), Util.d("") + it.squareId)
                EventbusUtil.post(RefreshIncentiveTaskEvent(it.squareId))
            }
        }
    }
}
