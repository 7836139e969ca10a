/*
 * Adapts a lottery-draw activity payload to the DefaultTask contract, so draw activities pass
 * through the same task handling as other tasks. The id falls back from asId to luckDrawId,
 * rewards come from prizes, and task progress values map to draw counts. Text, icon and URL
 * getters return null, and the daily, weekly and monthly flags compare drawChancePeriod with
 * Util.d results.
 */
package com.netease.gl.serviceact.bean.act.draw

import com.netease.gl.serviceact.bean.act.immerse.DefaultTask
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.gl.serviceact.bean.act.immerse.TaskSourceType
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util

/**
 * All properties are nullable or defaulted, so an empty payload still builds; myLeftDrawChance is
 * the only var and may change after construction.
 */
data class ActDrawInfo(
    @JvmField val actId: String? = null,

    @JvmField
    val asId: String? = null,

    val luckDrawId: String? =null,

    val appKey: String? = null,

    val currentPeriodLeftDrawChance: Int = 0,//用户当前周期剩余的抽奖机会

    val myHaveDrawNumber: Int = 0,//我的抽奖，待领取数量

    var myLeftDrawChance: Int = 0,//我的抽奖，剩余的抽奖机会

    val myNumberOfDraws: Int = 0,//我的抽奖，抽奖总数

    val prizes: MutableList<DrawWinPrizeInfo>? = null,

    val startTime: Long = 0L,

    val endTime: Long = 0L,

    val currentTime: Long = 0L,

    /**
     * 抽奖次数的刷新周期：按天、按周或按月
     */
    val drawChancePeriod:String? = null,

    val actRoleInfo: RoleEntity? = null,

    val prizeList:MutableList<DrawWinPrizeInfo>? = null,

    val xyExperienceCardVisible: Boolean = false //咸鱼体验卡

): DefaultTask() {
    override fun getActId(): String? = actId

    //asId 为空时用 luckDrawId
    override fun getTaskId(): String?
         = asId ?: luckDrawId

    /**
     * Only prizes is returned, never prizeList; returning it as List<IReward> compiles only
     * because DrawWinPrizeInfo is an IReward subtype.
     */
    override fun getTaskRewards(): List<IReward>?
         = prizes


    /**
     * Draw activities supply no title, description or icon, so callers receive null here.
     */
    override fun getTaskTitle(): String?
         = null
    override fun getTaskDesc(): String?
         = null
    override fun getTaskIcon(): String?
         = null

    override fun getTaskRewardSuccessTip(): String?
         = null

    override fun getTaskDoUrl(): String?
         = null


    /**
     * 抽奖活动，这个 taskTotalValues 是玩家的抽奖总数
     */
    override fun getTaskTotalValues(): Int
         = myNumberOfDraws

    /**
     * 抽奖活动，这个 taskCompletedValues 是玩家当前周期可抽奖的抽奖机会
     */
    override fun getTaskCompletedValues(): Int
         = currentPeriodLeftDrawChance


    /**
     * 抽奖活动不显示进度
     */
    override fun isShowValueProgress() = false

    /**
     * 抽奖活动不适用 isTaskCompleted 判断
     */
    override fun isTaskCompleted() = true

    /**
     * 任务已领取，抽奖活动取当前周期剩余次数判断，至少一次以上就是已领取
     */
    override fun isTaskAcquired()= currentPeriodLeftDrawChance>0

    /**
     * Exact case-sensitive string equality; drawChancePeriod is not trimmed or normalised first.
     */
    override fun isDayTask()= (drawChancePeriod == Util.d(""))

    override fun isWeekTask()= (drawChancePeriod == Util.d(""))

    override fun isMonthTask()= (drawChancePeriod == Util.d(""))

    /**
     * Draw rewards have no minimum role level.
     */
    override fun acquireRewardMineRoleLevel()= 0

    override fun canCompleteTomorrow()= false

    override fun getSourceType(): TaskSourceType
         = TaskSourceType.Draw

    fun getAsId(): String? {
        return asId ?: luckDrawId
    }

    /**
     * Each value follows a Util.d label; prizes and prizeList print through the list's own
     * toString.
     */
    override fun toString(): String {
        val sb = StringBuilder()
                .append(Util.d("")).append(actId)
                .append(Util.d("")).append(asId)
                .append(Util.d("")).append(luckDrawId)
                .append(Util.d("")).append(appKey)
                .append(Util.d("")).append(currentPeriodLeftDrawChance)
                .append(Util.d("")).append(myHaveDrawNumber)
                .append(Util.d("")).append(myLeftDrawChance)
                .append(Util.d("")).append(myNumberOfDraws)
                .append(Util.d("")).append(prizes)
                .append(Util.d("")).append(startTime)
                .append(Util.d("")).append(endTime)
                .append(Util.d("")).append(currentTime)
                .append(Util.d("")).append(drawChancePeriod)
                .append(Util.d("")).append(actRoleInfo)
                .append(Util.d("")).append(prizeList)
                .append(Util.d("")).append(xyExperienceCardVisible)
                .append(")")
        return sb.toString()
    }

}
