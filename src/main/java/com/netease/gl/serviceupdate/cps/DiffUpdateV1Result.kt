/*
 * Turns a version-1 patch outcome into exactly one callback: error -1 if patching failed, error -2
 * if a required channel check failed, otherwise success.
 */
package com.netease.gl.serviceupdate.cps

import com.netease.gl.serviceupdate.OnPatchResult
import com.netease.xcrash.Util
import kotlinx.coroutines.CoroutineScope

/** 增量更新结果回调 */
internal suspend fun CoroutineScope.diffUpdateV1Result(
    oldChannel: String?,
    newChannel: String?,
    patchFlag: Boolean,
    onResult: OnPatchResult,
    needReplaceV2Channel:Boolean,
    channelFlag:Boolean
) {
    // Both channel values go into one map that is sent with every outcome, so the error handlers
    // receive them too.
    val bundle = mapOf(Pair(Util.d(""), oldChannel), Pair(Util.d(""), newChannel))
    if (!patchFlag) {
        // Patch failure is checked first, so it takes precedence over a channel rejection.
        onResult.onError(-1, Util.d(""), bundle)
    }else if (needReplaceV2Channel && !channelFlag) {
        //  需要校验二次渠道，但是因为渠道问题被拦截的
        onResult.onError(-2, Util.d(""), bundle)
    } else {
        onResult.onSuccess(bundle)
    }
}
