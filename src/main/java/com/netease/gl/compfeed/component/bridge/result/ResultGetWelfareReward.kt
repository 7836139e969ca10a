/*
 * Wraps a nullable list of RewardInfo prizes, and the TypeToken preserves the generic
 * Result<ResultGetWelfareReward> type for Gson deserialization.
 */
package com.netease.gl.compfeed.component.bridge.result

import com.google.gson.reflect.TypeToken
import com.netease.gl.servicegamecenter.bean.RewardInfo
import com.netease.gl.serviceh5.jssdk.bean.Result

class ResultGetWelfareReward(
    val prizeList: List<RewardInfo>?
) {
    companion object {
        val RESULT_TYPE_TOKEN: TypeToken<Result<ResultGetWelfareReward>> =
            object : TypeToken<Result<ResultGetWelfareReward>>() {}
    }

}
