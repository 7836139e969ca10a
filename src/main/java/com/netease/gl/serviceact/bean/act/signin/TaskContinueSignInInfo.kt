/*
 * Tracks a user's progress through a repeating sign-in cycle and keeps each day entry of its UI
 * config in step with it. todaySignIn advances the counter, marks today signed, then recomputes
 * every day's state.
 */
package com.netease.gl.serviceact.bean.act.signin

import com.google.gson.annotations.SerializedName

data class TaskContinueSignInInfo(
    /*任务的id*/
        @SerializedName("id")
    val configId: String? = null,

    /*循环多少天中含有用户奖励*/
        @SerializedName("cycleDateSpan")
    val cycleDateSpan: Int = 0,

    /*cycleDateSpan循环中用户签到的天数*/
        @SerializedName("cycleDateIdx")
    var cycleDateIdx: Int = 0,

    /*今天是否已经领取*/
        @SerializedName("signInToday")
    var signInToday: Boolean = false,

    /*仅包含现金奖励*/
        @SerializedName("onlyContainsCashReward")
    val onlyContainsCashReward: Boolean? = null,

    /*ui配置*/
        @SerializedName("uiConfig")
    val uiConfig: SignInUIConfig? = null,

    /*活动id*/
        @SerializedName("actId")
    val actId: String? = null
) {

    fun isOpenContinueSpan(): Boolean {
        return cycleDateIdx > 0
    }

    fun isValid(): Boolean {
        // Needs a non-empty id, a positive span and an index no larger than the span; an index of
        // 0 still passes.
        return !(configId.isNullOrEmpty() || cycleDateSpan <= 0 || cycleDateIdx > cycleDateSpan)
    }

    fun todaySignIn() {
        cycleDateIdx++
        signInToday = true
        // Runs after both fields change so the day states use the new index and flag.
        updateDataState()
    }

    fun updateDataState() {
        uiConfig?.dateConfig?.filterNotNull()?.forEach { config ->
            config.state = if (config.dateIdx <= cycleDateIdx) {
                DateState.Acquired
            } else if (config.dateIdx == cycleDateIdx + 1 && !signInToday) {
                DateState.ToDayAvailable
            } else if (config.dateIdx == cycleDateIdx + 1 && signInToday) {
                DateState.TomorrowAvailable
            } else {
                DateState.UnAcquired
            }
        }
    }
}
