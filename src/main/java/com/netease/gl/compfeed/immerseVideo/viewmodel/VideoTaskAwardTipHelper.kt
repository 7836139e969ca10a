/*
 * Builds today's and tomorrow's reward tips for a video square from a task list and that square's
 * cached activity, then serves today's tips one at a time. calculateAwardProgress must run first:
 * it rebuilds both per-type maps, keeps only entries with a name and icon, and stores the lists.
 * firstAwardTips, nextTips, hasNextTips, isOneTip and getAwardProgress then read todayRewardList,
 * with currentIndex as a shared cursor.
 */
package com.netease.gl.compfeed.immerseVideo.viewmodel

import com.netease.gl.compfeed.immerseVideo.AwardTipType
import com.netease.gl.compfeed.immerseVideo.AwardTipsWrapper
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoTaskCache.immerseVideoTaskCache
import com.netease.gl.serviceact.bean.act.immerse.ITask
import com.netease.gl.serviceact.bean.act.immerse.TaskSourceType

class VideoTaskAwardTipHelper {
    private var todayRewardList: List<AwardTipsWrapper> = emptyList()
    var tomorrowList: List<AwardTipsWrapper> = emptyList()
        private set

    /**
     * Wrappers keyed by reward name for each tip type; each calculation replaces both inner maps
     * with fresh ones, so no entry carries over between calls.
     */
    private val awardTipMap: MutableMap<AwardTipType, HashMap<String, AwardTipsWrapper>> = mutableMapOf(
        AwardTipType.Today to hashMapOf(),
        AwardTipType.Tomorrow to hashMapOf(),
    )
    /**
     * Cursor into todayRewardList, moved by nextTips and reset by firstAwardTips.
     */
    private var currentIndex: Int = 0

    /**
     * Returns null when taskList is null or immerseVideoTaskCache has no entry for squareId.
     */
    private fun calculateAwardProgressInner(
        taskList: List<ITask>?,
        squareId: String,
        awardTipMap: MutableMap<AwardTipType, HashMap<String, AwardTipsWrapper>>
    ): Pair<List<AwardTipsWrapper>, List<AwardTipsWrapper>>? {
        return if (taskList != null) {
            val act = immerseVideoTaskCache[squareId]
            act?.let {
                // 按天周期奖励进度
                val todayMap = hashMapOf<String, AwardTipsWrapper>().let {
                    awardTipMap[AwardTipType.Today] = it
                    it
                }
                it.taskPanel?.taskProgresses?.forEach { taskProgress ->
                    if (taskProgress != null) {
                        // Progress entries sharing a reward name merge into one wrapper, and icon
                        // and text come from the last such entry; a null name uses the empty key
                        // and genAwardTips later drops it.
                        val progressTips = todayMap.getOrPut(taskProgress.rewardName ?: "") {
                            val rewardTips = AwardTipsWrapper(name = taskProgress.rewardName)
                            todayMap[taskProgress.rewardName ?: ""] = rewardTips
                            rewardTips
                        }
                        progressTips.icon = taskProgress.icon
                        progressTips.text = taskProgress.text
                        taskProgress.items?.forEach { taskProgressItem ->
                            if (taskProgressItem != null) {
                                // Only items whose task id appears in taskList are counted.
                                // Example: items with rewardCount 5 and 3, both found, only the
                                // first acquired: count rises by 8 and appliedCount by 5.
                                val task = taskList.firstOrNull { task -> task?.taskId == taskProgressItem.taskId }
                                if (task != null) {
                                    progressTips.count += taskProgressItem.rewardCount
                                    if (task.isTaskAcquired) {
                                        progressTips.appliedCount += taskProgressItem.rewardCount
                                    }
                                }
                            }
                        }
                    }
                }

                // 明日可拿奖励
                val tomorrowMap = hashMapOf<String, AwardTipsWrapper>().let {
                    awardTipMap[AwardTipType.Tomorrow] = it
                    it
                }
                // Tomorrow tips come only from welfare tasks that canCompleteTomorrow; rewards
                // with the same name merge, and no counts are kept.
                taskList.filter { it?.sourceType == TaskSourceType.Welfare && it.canCompleteTomorrow() }.forEach { task ->
                    task?.taskRewards?.forEach { reward ->
                        val progressTips = tomorrowMap.getOrPut(reward.rewardName ?: "") {
                            val rewardTips = AwardTipsWrapper(name = reward.rewardName)
                            tomorrowMap[reward.rewardName ?: ""] = rewardTips
                            rewardTips
                        }
                        progressTips.icon = reward.rewardIcon
                        progressTips.text = reward.rewardName
                    }
                }

                genAwardTips(awardTipMap)
            }
        } else {
            null
        }
    }

    /**
     * Drops wrappers with a blank icon or name; list order follows HashMap iteration, not
     * insertion.
     */
    private fun genAwardTips(awardTipMap: Map<AwardTipType, HashMap<String, AwardTipsWrapper>>): Pair<List<AwardTipsWrapper>, List<AwardTipsWrapper>> {
        val todayList = awardTipMap[AwardTipType.Today]?.values
                ?.filter { !it.icon.isNullOrBlank() && !it.name.isNullOrBlank() }
                ?.toList()
                ?: emptyList()
        val tomorrowList = awardTipMap[AwardTipType.Tomorrow]?.values
            ?.filter { !it.icon.isNullOrBlank() && !it.name.isNullOrBlank() }
            ?.toList()
            ?: emptyList()
        return Pair(todayList, tomorrowList)
    }

    // 更新类成员list变量，返回Pair<今日可获取，明日可获取>
    fun calculateAwardProgress(taskList: List<ITask>?, squareId: String): Pair<List<AwardTipsWrapper>, List<AwardTipsWrapper>>? {
        // The stored lists change only when a non-null result comes back.
        return calculateAwardProgressInner(taskList, squareId, awardTipMap)?.also {
            todayRewardList = it.first
            tomorrowList = it.second
        }
    }

    /**
     * Sets the cursor to 0 and returns the first entry whose appliedCount is below count, or null
     * when every entry is complete.
     */
    fun firstAwardTips(): AwardTipsWrapper? {
        currentIndex = 0
        return todayRewardList.firstOrNull { it.appliedCount < it.count }
    }

    fun getAwardProgress(): AwardTipsWrapper? {
        // Falls back to the last entry once every entry is complete.
        return todayRewardList.firstOrNull { it.appliedCount < it.count } ?: todayRewardList.last()
    }

    fun isOneTip(): Boolean {
        return todayRewardList.size == 1
    }

    fun hasNextTips(): Boolean {
        // lastIndex is -1 on an empty list, so this is false then.
        return currentIndex < todayRewardList.lastIndex
    }

    /**
     * Example with three entries and cursor 0: returns index 1, then 2, then wraps through
     * firstAwardTips.
     */
    fun nextTips(): AwardTipsWrapper? {
        return when {
            hasNextTips() -> {
                todayRewardList[++currentIndex]
            }
            else -> {
                firstAwardTips()
            }
        }
    }
}
