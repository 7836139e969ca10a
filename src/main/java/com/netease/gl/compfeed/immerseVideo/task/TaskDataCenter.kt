/*
 * Keeps an in-memory cache of tasks for each activity id, wrapping each task in a CTask. It passes
 * cache changes on to the registered ITaskPublisher instances and to VideoStreamTickHelper.
 * syncTaskList replaces an act's cached tasks from a new list, pushes the cache to the publishers
 * that watch that act, and then starts every task that isTodoTask accepts; registerPublisher runs
 * the same push-and-start steps for one new publisher. removeTask adds the task id to
 * removedTaskMap, which keeps drink and sleep tasks out of the to-do set until startTaskInner
 * clears the mark. startTask, removeTask and updateTask do nothing for tasks that are not already
 * in the cache.
 */
package com.netease.gl.compfeed.immerseVideo.task

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.exoplayer.verticalList.helper.VideoStreamTickHelper
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoTaskCache
import com.netease.gl.serviceact.bean.act.drink.ActDrinkInfo
import com.netease.gl.serviceact.bean.act.flatbread.FlatbreadInfo
import com.netease.gl.serviceact.bean.act.immerse.ActTaskInfo
import com.netease.gl.serviceact.bean.act.immerse.ITask
import com.netease.gl.serviceact.bean.act.immerse.ImmerseVideoAct
import com.netease.gl.serviceact.bean.act.immerse.TaskState
import com.netease.gl.serviceact.bean.act.sleep.ActSleepInfo
import com.netease.xcrash.Util
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

object TaskDataCenter {
    private const val TAG = "TaskDataCenter"

    /**
     * Outer key is actId and inner key is taskId. CTask wrappers are reused across syncs, so each
     * wrapper's listenerSet survives a data refresh.
     */
    private val taskMapCache = ConcurrentHashMap<String, MutableMap<String, CTask>>()
    /**
     * Maps an actId to the task ids the user removed; isTodoTask checks it only for drink and
     * sleep tasks.
     */
    private val removedTaskMap = ConcurrentHashMap<String, MutableSet<String>>()
    /**
     * Publishers get each refresh, start, removal and state update, in registration order.
     */
    val taskPublishers = mutableListOf<ITaskPublisher>()
    /**
     * Main-looper handler, so updateClientTask delivers its callbacks on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * ActTaskInfo qualifies only for the day or accumulated video-duration types while incomplete,
     * e.g. 30 of 60 qualifies and 60 of 60 does not. Drink tasks need to be incomplete and not
     * removed. Sleep tasks need the square to match the sleep A/B test, state Started, and no
     * removal mark. Flatbread tasks need the A/B match and to be incomplete; removal is not
     * checked. Any other type returns false.
     */
    private fun isTodoTask(squareId: String?, task: ITask): Boolean {
        return when (task) {
            is ActTaskInfo -> {
                (task.taskType == ActTaskInfo.TASK_TYPE_DAY_VIDEO_DURATION || task.taskType == ActTaskInfo.TASK_TYPE_ACCUMULATE_VIDEO_DURATION) && !task.completed && task.completedValues < task.taskValue
            }
            is ActDrinkInfo -> {
                val isTaskCompleted = task.isTaskCompleted
                val isTaskRemovedByUser = isTaskRemovedByUser(task.actId, task.taskId)
                !isTaskCompleted && !isTaskRemovedByUser
            }
            is ActSleepInfo -> {
                val sdk = Sdks.serviceConfigSdk
                (sdk.abtestHelper().isMatchVideoSleepTask(squareId) && task.taskState == TaskState.Started && !isTaskRemovedByUser(
                    task.actId,
                    task.taskId
                ))
            }
            is FlatbreadInfo -> {
                val sdk = Sdks.serviceConfigSdk
                (
                        (sdk.abtestHelper().isMatchVideoDaBing(squareId) &&
                                !task.isTaskCompleted)
                        )
            }
            else -> false
        }
    }

    /**
     * Clears the task's removal mark first, so a task removed and then started again counts as
     * to-do again. It then registers the task with the tick helper under this square and stream
     * and notifies each publisher.
     */
    private fun startTaskInner(squareId: String?, streamId: String?, task: CTask) {
        Log.d(Util.d(""), "${Util.d("")}${squareId}${Util.d("")}${streamId}${Util.d("")}$task")
        // 重新再次添加时，移除
        val taskId = task.taskId
        val actId = task.actId
        if (actId != null && taskId != null) {
            // getOrPut may leave an empty set behind for the act; that has no effect on
            // isTaskRemovedByUser.
            removedTaskMap.getOrPut(actId) {
                CopyOnWriteArraySet()
            }.remove(taskId)
        }
        VideoStreamTickHelper.addTask(task, squareId, streamId)
        taskPublishers.forEach {
            it.startTask(squareId, task)
        }
    }

    /**
     * Returns early if squareId, actId or taskList is null. With clearCache true, cached ids
     * missing from the new list are dropped: a cache of {a,b} synced with [b,c] ends as {b,c},
     * while with false a stays. Existing wrappers get their task replaced; new ids get a fresh
     * CTask; entries with a null taskId are skipped.
     */
    fun syncTaskList(
        squareId: String?,
        actId: String?,
        taskList: List<ITask>?,
        clearCache: Boolean = true,
    ) {
        if (squareId == null || taskList == null || actId == null) return
        Log.d(
            Util.d(""),
            "${Util.d("")}${squareId}${Util.d("")}${actId}${Util.d("")}${taskList.size}${Util.d("")}${taskPublishers.size}"
        )
        val taskIdSet = taskList.map { it.taskId }.toSet()
        val taskMap =
            taskMapCache.getOrPut(actId, { ConcurrentHashMap<String, CTask>() })
        if (clearCache) {
            // 清除不在新任务列表中的缓存任务
            val taskIds = mutableListOf<String>()
            taskMap.keys.forEach {
                if (!taskIdSet.contains(it))
                    taskIds.add(it)
            }
            taskIds.forEach {
                taskMap.remove(it)
            }
        }
        // 增加缓存任务
        taskList.forEach { taskInfo ->
            val taskId = taskInfo.taskId
            if (taskId != null) {
                val ctask = taskMap[taskId]
                if (ctask != null) {
                    ctask.task = taskInfo
                    ctask.taskId = taskId
                } else {
                    taskMap[taskId] = CTask(taskInfo)
                }
            }
        }
        // Only publishers whose getActIds contains this act receive the refreshed list.
        taskPublishers.forEach {
            if (it.getActIds()?.contains(actId) == true) {
                refreshTaskList(it)
            }
        }

        // Tasks are started only after publishers hold the updated list.
        initTodoTaskList(squareId, actId)
    }

    fun clearCache() {
        taskMapCache.clear()
        removedTaskMap.clear()
    }

    /**
     * Returns null when actId is null or the act has no cache entry. The order follows the map's
     * iteration order, not the synced list.
     */
    fun getTaskList(actId: String?): List<ITask>? {
        val taskList = actId?.let { id ->
            val taskMap = taskMapCache[id]
            taskMap?.values?.map { v ->
                v.task
            }
        }
        return taskList
    }

    fun getTaskListByActId(actId: String?): List<CTask>? {
        val taskList = actId?.let { id ->
            val taskMap = taskMapCache[id]
            taskMap?.values?.toList()
        }
        return taskList
    }

    /**
     * Does nothing without a squareId. Sleep and drink tasks use commonFeedsId as their stream id;
     * other tasks use null.
     */
    fun initTodoTaskList(squareId: String?, vararg actIds: String) {
        if (squareId == null) {
            return
        }

        for (actId in actIds) {
            // An act with no cache entry ends the whole loop, so acts listed after it are not
            // processed.
            val taskList = taskMapCache[actId]?.values?.toList() ?: break

            val filterTaskList = mutableListOf<CTask>()
            for (task in taskList) {
                if (isTodoTask(squareId, task.task)) {
                    filterTaskList.add(task)
                }
            }

            Log.i(Util.d(""), "${Util.d("")}${squareId}${Util.d("")}${actId}${Util.d("")}${filterTaskList.size}")

            filterTaskList.forEach {
                val streamId = when (val task = it.task) {
                    is ActSleepInfo -> task.commonFeedsId
                    is ActDrinkInfo -> task.commonFeedsId
                    else -> null
                }
                startTaskInner(squareId, streamId, it)
            }
        }
    }

    /**
     * Returns false when either id is null or the act has no removal record.
     */
    fun isTaskRemovedByUser(actId: String?, taskId: String?): Boolean {
        if (actId != null && taskId != null) {
            return removedTaskMap[actId]?.contains(taskId) ?: false
        }
        return false
    }

    /**
     * A publisher with no square id gets nothing. An act with no cache entry is sent as an empty
     * list.
     */
    fun refreshTaskList(publisher: ITaskPublisher) {
        if (publisher.getSquareId() == null) {
            return
        }
        publisher.getActIds()?.forEach { actId ->
            val taskCacheList = taskMapCache[actId]?.values?.toList() ?: emptyList()
            Log.i(Util.d(""), "${Util.d("")}${actId}${Util.d("")}${taskCacheList.size}${Util.d("")}$publisher")
            publisher.refreshTaskList(actId, taskCacheList)
        }
    }

    /**
     * The publisher is added before the start step, so it receives startTask calls from
     * initTodoTaskList along with the existing publishers.
     */
    fun registerPublisher(publisher: ITaskPublisher) {
        taskPublishers.add(publisher)
        refreshTaskList(publisher)
        initTodoTaskList(publisher.getSquareId(), *publisher.getActIds().orEmpty().toTypedArray())
    }

    /**
     * actId and taskId must be non-null, since the !! operators throw otherwise. A task that is
     * not cached returns without being marked. Publishers receive the ITask that was passed in,
     * not the cached copy.
     */
    fun removeTask(squareId: String?, streamId: String?, task: ITask) {
        Log.d(
            Util.d(""),
            "${Util.d("")}${squareId}${Util.d("")}${streamId}${Util.d("")}$task"
        )
        val taskId = task.taskId
        val actId = task.actId
        val taskMap = taskMapCache[actId!!]
        val ctask = taskMap?.get(taskId!!)
        if (ctask == null) {
            return
        }
        // 不再显示
        if (taskId != null) {
            val removedTaskSet = removedTaskMap.getOrPut(actId) {
                CopyOnWriteArraySet()
            }
            removedTaskSet.add(taskId)
        }
        VideoStreamTickHelper.removeTask(ctask, squareId, streamId)
        taskPublishers.forEach {
            it.removeTask(task)
        }
    }

    /**
     * actId and taskId must be non-null. The stream id comes from the cached task data. isTodoTask
     * is not checked here; the callers decide whether to start.
     */
    fun startTask(squareId: String?, task: ITask) {
        val taskId = task.taskId
        val actId = task.actId
        val taskMap = taskMapCache[actId!!]
        val ctask = taskMap?.get(taskId!!) ?: return

        val streamId = when (val task = ctask.task) {
            is ActSleepInfo -> task.commonFeedsId
            is ActDrinkInfo -> task.commonFeedsId
            else -> null
        }
        startTaskInner(squareId, streamId, ctask)
    }

    fun tryGetTaskListBySquareId(squareId: String?): List<ITask>? {
        // The cast throws if the cached value is not an ImmerseVideoAct. The result is null when
        // no act is cached for the square or the act has no tasks.
        val activity = ImmerseVideoTaskCache.immerseVideoTaskCache[squareId] as ImmerseVideoAct?
        val taskList = getTaskList(activity?.actId)
        return taskList?.let { newTaskList ->
            newTaskList
        }
    }

    fun unregisterPublisher(publisher: ITaskPublisher) {
        // The publisher is removed from the list before release is called.
        taskPublishers.remove(publisher)
        publisher.release()
    }

    fun updateClientTask(squareId: String?, cTask: CTask) {
        Log.i(Util.d(""), "${Util.d("")}${squareId}${Util.d("")}$cTask")
        // The state is read before posting, so listeners get the value from call time even if it
        // changes before the runnable runs. Listeners run before publishers.
        val state = cTask.state
        handler.post {
            cTask.listenerSet.forEach {
                it.invoke(cTask.task, state)
            }
            taskPublishers.forEach {
                it.updateTaskState(squareId, cTask)
            }
        }
    }

    /**
     * The wrapper is updated in place and notified. If the new data still counts as to-do,
     * startTask runs again, so repeated updates can restart the same task.
     */
    fun updateTask(squareId: String?, taskCTask: ITask) {
        val taskId = taskCTask.taskId ?: return
        val actId = taskCTask.actId ?: return
        val taskMap = taskMapCache[actId]
        val task = taskMap?.get(taskId) ?: return

        task.actId = actId
        task.taskId = taskId
        task.task = taskCTask

        updateClientTask(squareId, task)

        if (isTodoTask(squareId, taskCTask)) {
            startTask(squareId, taskCTask)
        }
    }

    fun updateTaskList(squareId: String?, taskList: List<ITask>?) {
        // A null squareId or an empty list does nothing; otherwise tasks are updated in list
        // order.
        if (squareId == null || taskList.isNullOrEmpty()) return
        taskList.forEach {
            updateTask(squareId, it)
        }
    }
}
