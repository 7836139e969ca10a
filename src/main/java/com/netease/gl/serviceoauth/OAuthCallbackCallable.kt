/*
 * Wraps an OAuth callback request as a Callable. Its result is that request serialized to a JSON
 * string by JsonUtil, since call simply delegates to callString.
 */
package com.netease.gl.serviceoauth

import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOAuthCallback
import java.util.concurrent.Callable

class OAuthCallbackCallable(private var request: RequestOAuthCallback) : Callable<Any> {

    override fun call(): Any {
        return callString()
    }


    fun callString(): String {
        return JsonUtil.toJsonString(request)
    }

}
