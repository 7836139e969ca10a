/*
 * Picks one drink task from a possibly null list. getEntranceTask puts tasks that are both
 * completed and acquired last, orders the rest by taskOrder, and keeps the first only if
 * showEntrance accepts it. getHighestPriority ranks claimable tasks first, then unfinished ones,
 * then claimed ones.
 */
package com.netease.gl.serviceact.bean.act.drink

data class ActDrinkInfoResult(val taskDrinkList: List<ActDrinkInfo>?) {

    /**
     * 入口任务: 已完成且已领取的任务排在最后，其余按任务阶段排序，取第一个；不按主播过滤
     */
    fun getEntranceTask(streamId: String?): ActDrinkInfo? {
        val executeTask = taskDrinkList
            ?.sortedWith(compareBy<ActDrinkInfo> { if (it.isTaskCompleted && it.isTaskAcquired) 2 else 1 }
                .thenBy { it.taskOrder })
            ?.firstOrNull()
        return executeTask.takeIf {
            showEntrance(it, streamId)
        }
    }

    /**
     * 优先级: 已完成未领取 > 未完成 > 已完成已领取
     * 先取状态最好的，如果状态类型相同，任务阶段小的优先
     * @return 优先级最高的任务
     */
    fun getHighestPriority(): ActDrinkInfo? {
        return taskDrinkList
            ?.sortedWith(compareBy<ActDrinkInfo> {
                when {
                    it.isTaskCompleted && !it.isTaskAcquired -> 1
                    !it.isTaskCompleted -> 2
                    it.isTaskAcquired -> 3
                    else -> 4
                }
            }.thenBy { it.taskOrder })?.firstOrNull()
    }

    companion object {

        @JvmStatic
        fun showEntrance(task: ActDrinkInfo?, streamId: String?): Boolean {
            // Returns true for every non-null task.
            return task != null
        }
    }
}
