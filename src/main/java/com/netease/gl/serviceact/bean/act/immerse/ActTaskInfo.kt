/*
 * Models one activity task as a data holder and adapts it to the DefaultTask contract. Most
 * overrides forward a constructor property unchanged. The is* predicates classify the task by
 * comparing the numeric taskType with the companion codes, by comparing taskCycle with fixed
 * period values, or by pairing a type check with positive taskValue, unitPrizeCountSum or filtered
 * prize counts to decide which progress display applies. Nothing is cached: every derived value is
 * recomputed from the current properties on each call, so changes to the mutable vars (actId,
 * completed, alreadyGot, completedValues, order) show up at once in predicates, progress maths,
 * equality and hashing.
 */
package com.netease.gl.serviceact.bean.act.immerse

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util

data class ActTaskInfo(
    @JvmField var actId: String?,

    val asId: String?,
    var completed: Boolean = false,
    val completedDays: Int = 0,
    var alreadyGot: Boolean = false,
    val completedText: String? = null,

    val taskType: Int = TASK_TYPE_UNKNOWN,
    val title: String? = null,
    val subTitle: String? = null,
    val squareId: String? = null,
    val icon: String? = null,
    val prizeList: List<PrizeInfo>? = null,
    val taskValue: Int = 0,
    var completedValues: Int = 0,
    val visibleOSType: String? = null,
    val completedUnitProgressText: String? = null,
    val unitPrizeCountSum: Int = 0,

    val doTaskUrl: String? = null,
    val cpsTaskCheckType: String? = null,
    val cpsDownloadUrl: String? = null,
    val applyRoleMinLevel: Int = 0,

    val unitTaskCount: Int = 0,
    val continueType: String? = null,
    val continueDays: Int = 0,

    val roleCompletedInPeriod: Boolean = false,

    var order: Int = 0,

    val top: Boolean = false,
    val taskCycle: Int = 0,

    val paintedEgg: Boolean = false,

    val checkBindingRole: Boolean = false,

    val skipUrl: String? = null,
    val prizeApplyType: String? = null,

    val completedTime: Long? = 0L,
    val actRoleInfo: RoleEntity? = null,
    val doTaskType: Int = 0,
    val xyExperienceCardVisible: Boolean = false,
) : DefaultTask() {
    /**
     * Returns the same value as the public actId field, so writes to that field are seen here.
     */
    override fun getActId(): String? = actId

    companion object {
        /**
         * Codes compared against taskType by the predicates below; a code without a matching
         * predicate here makes every type check return false.
         */
        val TASK_TYPE_UNKNOWN = 0
        /** 签到任务 */
        val TASK_TYPE_SIGN = 1
        /** 红包分享 */
        val TASK_TYPE_RED_PACK_SHARE = 2
        /** 扫码跳转 */
        val TASK_TYPE_SCAN_CODE = 6
        /** 角色相关任务 **/
        val TASK_TYPE_ROLE_BASED = 8
        /** 做任务，页面跳转 */
        val TASK_TYPE_DO_PAGE_JUMP = 11
        /** CPS 下载任务 */
        val TASK_TYPE_CPS_DOWNLOAD = 13
        /** 阅读任务 **/
        val TASK_TYPE_READ = 17
        /** 圈子签到 **/
        val TASK_TYPE_CIRCLE_SIGN = 21
        /** 分享 **/
        val TASK_TYPE_SHARE = 22
        /** 奖励配送 **/
        val TASK_TYPE_REWARD_DELIVERY = 23
        /** 转发 **/
        val TASK_TYPE_FORWARD = 25
        /** 评论 **/
        val TASK_TYPE_COMMENT = 26
        /** 抢鲜预约 **/
        val TASK_TYPE_NEW_BOOK = 27
        /** 游戏常规预约*/
        val TASK_TYPE_GAME_COMMON_BOOK = 31
        /** 游戏秒杀*/
        val TASK_TYPE_SECKILL = 32
        /** 里程碑*/
        val TASK_TYPE_MILESTONE = 36
        /** 加入企业微信 **/
        val TASK_TYPE_ADD_WX_WORK = 39
        /**
         * Video task codes. 40 and 41 together make isVideoDurationTask true; 40 and 42 unlock
         * isShowRewardProgress; 41 drives the emphasized and optional reward progress; 44 and 46
         * each have their own predicate.
         */
        val TASK_TYPE_DAY_VIDEO_DURATION = 40
        val TASK_TYPE_ACCUMULATE_VIDEO_DURATION = 41
        val TASK_TYPE_UP_SCROLL = 42
        val TASK_TYPE_VIDEO_FINISHED_PLAYING = 43
        val TASK_TYPE_VISIT_VIDEO_STREAM = 44
        val TASK_TYPE_VIDEO_INFO_STREAM = 46

        /**
         * The anonymous subclass keeps the full generic type List<ActTaskInfo> at runtime, so Gson
         * can read a JSON array into this element type instead of an erased List.
         */
        val LIST_TYPE_TOKEN : TypeToken<List<ActTaskInfo>> =
            object : TypeToken<List<ActTaskInfo>>() {}
    }

    override fun taskType(): Int {
        return taskType
    }

    /**
     * Every instance reports the immersive video source and, below, counts as coming from an
     * activity.
     */
    override fun getSourceType(): TaskSourceType?
         = TaskSourceType.ImmerseVideoTask

    override fun isFromActivity(): Boolean
         = true

    override fun getTaskId(): String?
         = asId


    override fun getTaskRewardSuccessTip(): String?
         = completedText

    override fun getTaskRewards(): List<IReward>?
         = prizeList
    override fun getTaskRewardTotalValue(): Int
         = unitPrizeCountSum

    /**
     * Reads prizeList on every call and does not cache the result, so both callers
     * (isShowRewardProgressEmphasize and isShowRewardProgressOpt) scan the list each time they
     * run.
     */
    override fun getTaskRewardTotalValueOpt(): Int
         {
            // prize count of the first reward whose type matches one of the listed types
            var prizeInfo: PrizeInfo? = null
            // With a null prizeList the block is skipped and prizeInfo stays null.
            prizeList?.also {
                prizeInfo = it.find {
                    // TextUtils.equals does not throw when prizeType is null; it treats two nulls
                    // as equal.
                    TextUtils.equals(
                        it.prizeType,
                        Util.d("")
                    ) || TextUtils.equals(
                        it.prizeType,
                        Util.d("")
                    ) || TextUtils.equals(
                        it.prizeType,
                        Util.d("")
                    )
                }
            }
            // Returns 0 when the list is null, when no reward matches, or when the first match has
            // prizeNum 0.
            return prizeInfo?.prizeNum ?: 0
        }

    /**
     * Scales the total reward by the completed share in float, so the fraction is not cut off
     * before scaling. Example: unitPrizeCountSum 10, completedValues 3, taskValue 4 gives 30 / 4 =
     * 7.5, and toInt truncates it to 7.
     */
    override fun getTaskRewardAcquiredValue(): Int
         = (unitPrizeCountSum.toFloat() * completedValues / taskValue).toInt()


    override fun getTaskCompletedDay(): Int
         = completedDays

    override fun getTaskCompletedValues(): Int
         = completedValues


    override fun isCommentTask(): Boolean
         = taskType == TASK_TYPE_COMMENT

    override fun isVisitVideoTask(): Boolean
         = taskType == TASK_TYPE_VISIT_VIDEO_STREAM

    override fun isVideoInfoStreamTask(): Boolean
         = taskType == TASK_TYPE_VIDEO_INFO_STREAM


    /**
     * Needs a positive target and a positive total reward, so the bar has a denominator and
     * something to show.
     */
    override fun isShowRewardProgress(): Boolean
         = (taskType == TASK_TYPE_DAY_VIDEO_DURATION || taskType == TASK_TYPE_UP_SCROLL)
                && taskValue > 0 && unitPrizeCountSum > 0

    override fun isCpsTask(): Boolean
         = taskType == TASK_TYPE_CPS_DOWNLOAD

    override fun isShowValueProgress(): Boolean
         = taskValue > 0

    override fun isSingleTask(): Boolean
         = taskCycle == 1

    override fun isRewardDeliveryTask(): Boolean
         = taskType == TASK_TYPE_REWARD_DELIVERY

    /**
     * Like isShowRewardProgressOpt, but also needs a non-null continueType.
     */
    override fun isShowRewardProgressEmphasize(): Boolean
         = taskType == TASK_TYPE_ACCUMULATE_VIDEO_DURATION && taskValue > 0 &&
                continueType != null && taskRewardTotalValueOpt > 0

    /**
     * Equals taskValue minus completedValues through the getters. There is no clamping, so the
     * result is negative once completedValues passes taskValue.
     */
    val remainValue: Int
        get() = taskTotalValues - taskCompletedValues

    /**
     * Together with isSingleTask and the three checks below, taskCycle values 1, 2, 3, 7 and 8 map
     * to single, day, week, month and year. Any other value makes all five false.
     */
    override fun isDayTask(): Boolean
         = taskCycle == 2

    override fun isWeekTask(): Boolean
         = taskCycle == 3

    override fun isMonthTask(): Boolean
         = taskCycle == 7

    override fun isYearTask(): Boolean
         = taskCycle == 8

    override fun isVideoDurationTask(): Boolean
         {
            return taskType == TASK_TYPE_DAY_VIDEO_DURATION || taskType == TASK_TYPE_ACCUMULATE_VIDEO_DURATION
        }

    /**
     * The checkBindingRole flag marks a task as role related whatever its type.
     */
    override fun isRoleRelatedTask(): Boolean
         = taskType == TASK_TYPE_ROLE_BASED
                || taskType == TASK_TYPE_ADD_WX_WORK
                || checkBindingRole

    override fun isShareTask(): Boolean
         = taskType == TASK_TYPE_SHARE || taskType == TASK_TYPE_FORWARD

    override fun isTaskCompleted(): Boolean
         = completed

    override fun isTaskAcquired(): Boolean
         = alreadyGot

    override fun isPageJumpTask(): Boolean
         = taskType == TASK_TYPE_DO_PAGE_JUMP

    /**
     * A positive taskRewardTotalValueOpt means some reward in prizeList passed the prize type
     * filter with a non-zero count.
     */
    override fun isShowRewardProgressOpt(): Boolean
         = taskType == TASK_TYPE_ACCUMULATE_VIDEO_DURATION && taskValue > 0 && taskRewardTotalValueOpt > 0

    override fun isShowRoleCompleteTip(): Boolean
         = roleCompletedInPeriod

    override fun isPrizeApplySemiAuto(): Boolean
         {
            // String == is null-safe here, so a null prizeApplyType is compared like any other
            // value rather than throwing.
            return prizeApplyType == Util.d("") ||
                    prizeApplyType == Util.d("")
        }
    override fun getTaskTotalValues(): Int
         = taskValue

    override fun getTaskOrder(): Int
         = order

    /**
     * Both a continue type and a positive day count are needed; getTaskTotalDay returns the same
     * continueDays.
     */
    override fun isShowDayProgress(): Boolean
         = continueType != null && continueDays > 0

    override fun getTaskTotalDay(): Int
         = continueDays

    override fun isTop(): Boolean
         = top
    override fun getTaskIcon(): String?
         = icon
    override fun getTaskTitle(): String?
         = title
    override fun getTaskDesc(): String?
         = subTitle
    override fun isCheckBindingRole(): Boolean
         = checkBindingRole


    override fun getTaskDoUrl(): String?
         = doTaskUrl

    override fun acquireRewardMineRoleLevel(): Int {
        return applyRoleMinLevel
    }

    override fun isPaintedEggTask(): Boolean
         = paintedEgg


    override fun getTaskSkipUrl(): String?
         = skipUrl
    override fun isScanCodeTask(): Boolean
         = taskType == TASK_TYPE_SCAN_CODE

    override fun getCpsTaskDownloadUrl(): String?
         = cpsDownloadUrl

    /**
     * This task type never reports that it can be completed tomorrow.
     */
    override fun canCompleteTomorrow(): Boolean {
        return false
    }

    /**
     * Joins every constructor property in declaration order, each after its label from Util.d;
     * null properties print as "null".
     */
    override fun toString(): String {
        return Util.d("") + actId + Util.d("")+ asId + Util.d("")+ completed + Util.d("")+ completedDays + Util.d("")+ alreadyGot + Util.d("")+ completedText + Util.d("")+ taskType + Util.d("")+ title + Util.d("")+ subTitle + Util.d("")+ squareId + Util.d("")+ icon + Util.d("")+ prizeList + Util.d("")+ taskValue + Util.d("")+ completedValues + Util.d("")+ visibleOSType + Util.d("")+ completedUnitProgressText + Util.d("")+ unitPrizeCountSum + Util.d("")+ doTaskUrl + Util.d("")+ cpsTaskCheckType + Util.d("")+ cpsDownloadUrl + Util.d("")+ applyRoleMinLevel + Util.d("")+ unitTaskCount + Util.d("")+ continueType + Util.d("")+ continueDays + Util.d("")+ roleCompletedInPeriod + Util.d("")+ order + Util.d("")+ top + Util.d("")+ taskCycle + Util.d("")+ paintedEgg + Util.d("")+ checkBindingRole + Util.d("")+ skipUrl + Util.d("")+ prizeApplyType + Util.d("")+ completedTime + Util.d("")+ actRoleInfo + Util.d("")+ doTaskType + Util.d("")+ xyExperienceCardVisible + ")"
    }

    /**
     * Folds all constructor properties in declaration order with multiplier 31, null counting as
     * 0, in step with equals. Because the mutable vars take part, changing one alters the hash, so
     * an instance must not be mutated while it is a key in a hash set or map.
     */
    override fun hashCode(): Int {
        return (((((((((((((((((((((((((((((((((((actId?.hashCode() ?: 0) * 31 + (asId?.hashCode()
            ?: 0)) * 31 + completed.hashCode()) * 31 + completedDays.hashCode()) * 31 + alreadyGot.hashCode()) * 31 + (completedText?.hashCode()
            ?: 0)) * 31 + taskType.hashCode()) * 31 + (title?.hashCode() ?: 0)) * 31 + (subTitle?.hashCode()
            ?: 0)) * 31 + (squareId?.hashCode() ?: 0)) * 31 + (icon?.hashCode() ?: 0)) * 31 + (prizeList?.hashCode()
            ?: 0)) * 31 + taskValue.hashCode()) * 31 + completedValues.hashCode()) * 31 + (visibleOSType?.hashCode()
            ?: 0)) * 31 + (completedUnitProgressText?.hashCode()
            ?: 0)) * 31 + unitPrizeCountSum.hashCode()) * 31 + (doTaskUrl?.hashCode() ?: 0)) * 31 + (cpsTaskCheckType?.hashCode()
            ?: 0)) * 31 + (cpsDownloadUrl?.hashCode() ?: 0)) * 31 + applyRoleMinLevel.hashCode()) * 31 + unitTaskCount.hashCode()) * 31 + (continueType?.hashCode()
            ?: 0)) * 31 + continueDays.hashCode()) * 31 + roleCompletedInPeriod.hashCode()) * 31 + order.hashCode()) * 31 + top.hashCode()) * 31 + taskCycle.hashCode()) * 31 + paintedEgg.hashCode()) * 31 + checkBindingRole.hashCode()) * 31 + (skipUrl?.hashCode()
            ?: 0)) * 31 + (prizeApplyType?.hashCode()
            ?: 0)) * 31 + (completedTime?.hashCode()
            ?: 0)) * 31 + (actRoleInfo?.hashCode() ?: 0)) * 31 + doTaskType.hashCode()) * 31 + xyExperienceCardVisible.hashCode()
    }

    /**
     * Compares the same properties that hashCode uses. Nullable properties use structural ==, and
     * prizeList is compared element by element through List equality.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true else other is ActTaskInfo &&
                actId == other.actId &&
                asId == other.asId &&
                completed == other.completed &&
                completedDays == other.completedDays &&
                alreadyGot == other.alreadyGot &&
                completedText == other.completedText &&
                taskType == other.taskType &&
                title == other.title &&
                subTitle == other.subTitle &&
                squareId == other.squareId &&
                icon == other.icon &&
                prizeList == other.prizeList &&
                taskValue == other.taskValue &&
                completedValues == other.completedValues &&
                visibleOSType == other.visibleOSType &&
                completedUnitProgressText == other.completedUnitProgressText &&
                unitPrizeCountSum == other.unitPrizeCountSum &&
                doTaskUrl == other.doTaskUrl &&
                cpsTaskCheckType == other.cpsTaskCheckType &&
                cpsDownloadUrl == other.cpsDownloadUrl &&
                applyRoleMinLevel == other.applyRoleMinLevel &&
                unitTaskCount == other.unitTaskCount &&
                continueType == other.continueType &&
                continueDays == other.continueDays &&
                roleCompletedInPeriod == other.roleCompletedInPeriod &&
                order == other.order &&
                top == other.top &&
                taskCycle == other.taskCycle &&
                paintedEgg == other.paintedEgg &&
                checkBindingRole == other.checkBindingRole &&
                skipUrl == other.skipUrl &&
                prizeApplyType == other.prizeApplyType &&
                completedTime == other.completedTime &&
                actRoleInfo == other.actRoleInfo &&
                doTaskType == other.doTaskType &&
                xyExperienceCardVisible == other.xyExperienceCardVisible
    }

}
