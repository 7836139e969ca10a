/*
 * Holds three nullable Bag lists, nullable app info and a nullable new-user flag.
 */
package com.netease.gl.serviceact.bean.act.welfare

data class WelfareInfoResult(
    val activityRewardBags: List<Bag>?,
    val appInfo: AppInfo?,
    val newUserRewardBags: List<Bag>?,
    val rewardBags: List<Bag>?,
    val todayHasApplyNewUserReward: Boolean?
)
