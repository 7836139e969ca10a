/*
 * Holds a welfare payload of activity and module identifiers plus a nested reward list, all
 * nullable, and its companion TypeToken keeps the full Result<LynxVipWelfareResult> type for Gson,
 * which erasure would otherwise lose.
 */
package com.netease.gl.compfeed.component.bridge.result

import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Result

data class LynxVipWelfareResult(
    val actId: String?,
    val asId: String?,
    val moduleType: Int?,
    val rewardList: List<LynxVipWelfareReward>?,
) {

    data class LynxVipWelfareReward(
        val rewardId: String?,
        val rewardIcon: String?,
        val rewardName: String?,
        val rewardType: String?,
    )

    companion object {
        /**
         * Exposes the token to Java callers as a static field rather than through a companion
         * getter.
         */
        @JvmField
        val RESULT_TYPE_TOKEN: TypeToken<Result<LynxVipWelfareResult>> =
            object : TypeToken<Result<LynxVipWelfareResult>>() {}
    }
}
