/*
 * Holds the square id and type list that a web page sends for incentive sign-in, parsed through
 * the token below.
 */
package com.netease.gl.compfeed.component.bridge.request

import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Request

/**
 * 激励签到请求实体
 */
class IncentiveSignInRequest {
    var squareId: String? = null
    var types: List<String>? = null

    companion object {
        /**
         * Gson token that keeps the Request wrapper's IncentiveSignInRequest type argument at
         * runtime.
         */
        val TYPE_TOKEN: TypeToken<Request<IncentiveSignInRequest>?> =
            object : TypeToken<Request<IncentiveSignInRequest>?>() {}
    }
}
