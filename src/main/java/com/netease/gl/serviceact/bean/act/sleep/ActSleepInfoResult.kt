/*
 * Picks at most one sleep task to show as an entrance, optionally for a given stream.
 * getEntranceTask sorts the tasks so those passing showEntrance come first, then checks the head
 * with that same rule. If no task qualifies, the result is null. showEntrance is a static rule
 * that both steps share.
 */
package com.netease.gl.serviceact.bean.act.sleep

import com.netease.gl.serviceact.bean.act.immerse.TaskState

data class ActSleepInfoResult(
    val taskSleepList: List<ActSleepInfo>?
) {
    fun getEntranceTask(streamId: String?): ActSleepInfo? {
        // Shown tasks first, then by state (started, available, not started, others), then by task order
        val sleepTask = taskSleepList?.sortedWith(
            compareBy<ActSleepInfo> { if (showEntrance(it, streamId)) 1 else 2 }
                .thenBy {
                    when (it.taskState) {
                        TaskState.Started -> 1
                        TaskState.Available -> 2
                        TaskState.NotStarted -> 3
                        else -> 4
                    }
                }.thenBy { it.taskOrder }
        )?.firstOrNull()
        // The sort only ranks tasks, so the head can still fail the rule; this also returns null
        // for a null or empty list.
        if (!showEntrance(sleepTask, streamId)) {
            return null
        }
        return sleepTask
    }

    companion object {
        val SHOW_END_TIME_CACHE = HashMap<String, Long>()

        @JvmStatic
        fun showEntrance(task: ActSleepInfo?, streamId: String?): Boolean {
            // A null task, or one with null or empty nodes, never shows.
            task?.nodes?.takeIf { l -> l.isNotEmpty() } ?: return false
            // With a stream id, the task must belong to that stream, and not-started tasks qualify
            // only in this case.
            if (!streamId.isNullOrEmpty()) {
                return task.commonFeedsId == streamId && (task.taskState == TaskState.NotStarted || task.taskState == TaskState.Available
                        || task.taskState == TaskState.Started || (task.taskState == TaskState.Completed && task.isResultShowing()))
            }
            // With no stream id given, a task that has a feed id shows only while available or
            // started.
            if (!task.commonFeedsId.isNullOrEmpty()) {
                return task.taskState == TaskState.Available || task.taskState == TaskState.Started
            }
            if (task.taskState == TaskState.Available || task.taskState == TaskState.Started) {
                return true
            }
            return task.taskState == TaskState.Completed && task.isResultShowing()
        }
    }
}
