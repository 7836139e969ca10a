package com.netease.gl.serviceact.bean.act.incentive

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type as JavaType

/** An incentive task of a square (sign-in or video watching) with the user's progress in it. */
data class IncentiveTask(
    val id: String? = null,
    val type: String? = null,
    val name: String? = null,
    val order: Int = 0,
    val fixedDurationSec: Int = 0,
    val watchVideoIntervalSec: Int = 0,
    val progressResetTime: Long? = null,
    val newIcon: String? = null,
    val ext: String? = null,
    val stepInfo: StepInfo? = null,
    val showSteps: List<ShowStepStatus>? = null,
    var userStatuses: UserStatus? = null,
    var needSync: Boolean = false,
) {
    enum class Type {
        CONTINUE_SIGN_IN, VIDEO_WATCH_COUNT, VIDEO_FIXED_DURATION, VIDEO_CUMULATIVE_DURATION, VIDEO_NEW_USER_GUIDE
    }

    fun isSignInTask(): Boolean = type == Type.CONTINUE_SIGN_IN.name

    fun isVideoCountingTask(): Boolean = type == Type.VIDEO_WATCH_COUNT.name

    fun isVideoTimingTask(): Boolean = type == Type.VIDEO_FIXED_DURATION.name

    fun isVideoCirclingTask(): Boolean = type == Type.VIDEO_CUMULATIVE_DURATION.name

    fun isNewUserGuideTask(): Boolean = type == Type.VIDEO_NEW_USER_GUIDE.name

    fun canDoTask(): Boolean = userStatuses?.canDoTask() ?: false

    /** Whether this is a sign-in task that carries steps (the incentive sign-in panel shows them). */
    fun hasSignInStep(): Boolean {
        val info = stepInfo ?: return false
        return isSignInTask() && (info.stepCount > 0 || !info.steps.isNullOrEmpty())
    }

    companion object {
        @JvmField
        val EMPTY = IncentiveTask()

        @JvmField
        val LIST_TYPE_TOKEN: TypeToken<List<IncentiveTask>> = object : TypeToken<List<IncentiveTask>>() {}

        @JvmStatic
        fun createEmpty(): IncentiveTask = IncentiveTask()

        @JvmStatic
        fun listType(): JavaType = LIST_TYPE_TOKEN.type
    }
}
