/*
 * Gathers the results of up to five activity-task requests, each slot staying null until a caller
 * assigns it. The derived status reads only the common and drink slots; the sleep, sign-in and
 * flatbread results are just carried along.
 */
package com.netease.gl.compfeed.immerseVideo.model

import com.netease.gl.serviceact.bean.act.drink.ActDrinkInfoResult
import com.netease.gl.serviceact.bean.act.flatbread.ActFlatbreadInfoResult
import com.netease.gl.serviceact.bean.act.immerse.ActCommonInfoResult
import com.netease.gl.serviceact.bean.act.signin.ActSignInInfo
import com.netease.gl.serviceact.bean.act.sleep.ActSleepInfoResult
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult

/**
 * 用于封装一些接口返回值
 * 1、沉浸式落地页
 */
class ActTaskResultWrap {
    var actCommonTask: GLResult<ActCommonInfoResult>? = null
    var actDrinkTask: GLResult<ActDrinkInfoResult>? = null
    var actSleepTask: GLResult<ActSleepInfoResult>? = null
    var actSignInTask: GLResult<ActSignInInfo>? = null
    var actFlatbreadTask: GLResult<ActFlatbreadInfoResult>? = null

    /**
     * Prefers the common task's result, then the drink task's, else UNKNOWN; for example, common
     * unset and drink unset gives UNKNOWN.
     */
    val protoResult: GLProtoResult
        get() {
            val commonResult = actCommonTask?.getResult()
            if (commonResult != null) {
                return commonResult
            }
            return actDrinkTask?.getResult() ?: GLProtoResult.UNKNOWN
        }

    val isSuccess: Boolean
        get() {
            // False when the common task was never assigned, whatever the other slots hold.
            return actCommonTask?.isSuccess ?: false
        }
}
