/*
 * Adapts a welfare reward bag record to the DefaultTask contract, so it can be listed and handled
 * alongside tasks from other sources. Display fields first try the ext JSON, which is parsed into
 * TaskExt and cached on first use, and fall back to the bag's own fields. Progress values come
 * from the first entry of taskResults, which is also cached. The two bag setters keep dailyBag and
 * activityBag mutually exclusive, and activityBag decides whether a jump URL is exposed.
 */
package com.netease.gl.serviceact.bean.act.welfare

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.immerse.DefaultTask
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.gl.serviceact.bean.act.immerse.TaskSourceType
import com.netease.xcrash.Util

data class Bag(
    @JvmField var actId: String?,
    val allowRoleLevel: Int,
    val appKey: String?,
    val appliedIcon: String?,
    val completed: Boolean = false,
    val ext: String?,
    val fixedRewardDesc: String?,
    val hasApplay: Boolean,
    val icon: String?,
    val id: String?,
    val jumpType: String?,
    val jumpUrl: String?,
    val limitType: Int?,
    val notCompletedIcon: String?,
    val notCompletedLink: String?,
    val orderNum: Int?,
    val prompt: List<String>?,
    val randomRewardDesc: String?,
    val rewardBagPeriodLimitType: String,
    val rewardInfoList: List<RewardInfo>?,
    val successContent: String?,
    val successLeftBtnText: String?,
    val successLeftBtnType: Int?,
    val successTitle: String?,
    val taskInfo: TaskInfo?,
    val taskResults: List<TaskResults>?,
    val title: String?,
    val type: Int?,
    var dailyBag: Boolean,
    var activityBag: Boolean
) : DefaultTask() {
    override fun getActId(): String? = actId


    companion object {
        /**
         * Keeps the generic List<Bag> type, which erasure would otherwise lose, so Gson can
         * deserialize a JSON array straight into Bags.
         */
        val LIST_TYPE_TOKEN: TypeToken<List<Bag>> = object : TypeToken<List<Bag>>() {}
    }

    // 任务扩展
    var taskExt: TaskExt? = null

    // 当前任务
    var taskResult: TaskResults? = null

    // 兼容处理
    private fun getTaskResultCompat(): TaskResults? {
        // The first result is cached only when it exists. If taskResults is null or empty, the
        // lookup runs again on every call and returns null.
        if (taskResult == null) {
            taskResult = if (taskResults.isNullOrEmpty()) null else taskResults[0]
        }
        return taskResult
    }

    // Lazily parses the ext JSON into a TaskExt
    fun getTaskExtCompat(): TaskExt? {
        // Only a non-null parse result is kept. If parsing yields null, the parse is attempted
        // again on the next call.
        if (taskExt == null) {
            taskExt = JsonUtil.fromJson(ext, TaskExt::class.java)
        }
        return taskExt
    }

    override fun acquireRewardMineRoleLevel(): Int {
        return allowRoleLevel
    }

    //判断是否本周任务
    override fun isWeekTask() = rewardBagPeriodLimitType.contains(Util.d(""))

    //判断是否本月任务
    override fun isMonthTask() = rewardBagPeriodLimitType.contains(Util.d(""))

    override fun isTaskCompleted() = completed

    override fun isTaskAcquired() = hasApplay

    override fun getTaskId() = id

    override fun getSourceType() = TaskSourceType.Welfare

    /**
     * This getter and the next two prefer a video field from TaskExt, but only when ext parses and
     * that field is non-null. Otherwise they return the bag's own description, icon or title.
     */
    override fun getTaskDesc(): String? {
        return getTaskExtCompat()?.videoTaskDescribe ?: fixedRewardDesc
    }

    override fun getTaskIcon(): String? {
        return getTaskExtCompat()?.videoTaskIcon ?: icon
    }

    override fun getTaskTitle(): String? {
        return getTaskExtCompat()?.videoTaskTitle ?: title
    }

    override fun isAutoAcquire(): Boolean {
        // Defaults to false when ext is absent or does not set videoTaskAutoGet.
        getTaskExtCompat()?.videoTaskAutoGet?.let {
            return it
        }
        return false
    }

    override fun isFilter(): Boolean {
        val taskExtCompat = getTaskExtCompat()

        // When visibleOSType is set, the bag is filtered out unless it equals one of the two
        // compared values. With no ext or no visibleOSType, nothing is filtered.
        taskExtCompat?.visibleOSType?.apply {
            return !(TextUtils.equals(this, Util.d(""))
                    || TextUtils.equals(this, Util.d("")))
        }

        return false
    }

    override fun isFromWelfare() = true

    @Override
    override fun isPrizeApplySemiAuto(): Boolean = false

    /**
     * With taskResults[0] holding actual 3 and target 7, progress reads 3 of 7. With no results,
     * both values are 0, so isShowValueProgress returns false.
     */
    override fun getTaskCompletedValues() = getTaskResultCompat()?.actual ?: 0

    override fun getTaskTotalValues() = getTaskResultCompat()?.target ?: 0

    override fun getTaskDoUrl(): String? {
        // Bags not marked as activity bags, including those marked neither daily nor activity, get
        // an empty string instead of jumpUrl.
        return if (isActivityBag()) {
            jumpUrl
        } else {
            ""
        }
    }

    override fun getTaskRewardSuccessTitle() = successTitle

    override fun getTaskRewardSuccessTip() = successContent

    override fun getTaskRewards(): List<IReward>? = rewardInfoList

    override fun isBindRoleTask() = type == 5

    override fun isStartGameTask() = isDailyStartGameTask() || isSumStartGameTask()

    override fun isDailyStartGameTask() = type == 3

    /**
     * A null type is never in the list, so the result is false.
     */
    override fun isSumStartGameTask() =
        type in listOf(10, 11, 12, 23, 24, 25, 26, 54, 55, 57, 59, 64, 65, 66, 67, 70)

    override fun isSquareLevelTask() = type == 73

    override fun isDayTask() = rewardBagPeriodLimitType.contains(Util.d(""))

    override fun isShowValueProgress() = getTaskTotalValues() > 0

    /**
     * Each setter clears the other flag, so a bag is never both daily and activity.
     */
    override fun setAsDailyBag() {
        dailyBag = true
        activityBag = false
    }

    override fun setAsActivityBag() {
        activityBag = true
        dailyBag = false
    }

    override fun isDailyBag() = dailyBag

    override fun isActivityBag() = activityBag

    /**
     * Day tasks only need canCompleted plus an applied bag. Other tasks must also be exactly one
     * step short of the target: actual 4 with target 5 gives true, while actual 3 gives false.
     */
    override fun canCompleteTomorrow() = if (isDayTask()) {
        getTaskResultCompat()?.canCompleted == true && hasApplay
    } else {
        getTaskResultCompat()?.canCompleted == true && getTaskResultCompat()?.actual?.plus(1) == getTaskResultCompat()?.target
    }

    override fun isXyqCheckInTask() = type == 19

    override fun isXyqLuckDrawTask() = type == 20
}
