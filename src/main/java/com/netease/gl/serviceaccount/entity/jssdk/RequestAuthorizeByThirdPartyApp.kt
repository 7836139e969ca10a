/*
 * Payload class for a bridge request whose only field is platform, filled by Gson through its
 * serialized name.
 */
package com.netease.gl.serviceaccount.entity.jssdk

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Request

class RequestAuthorizeByThirdPartyApp {

    companion object {

        /**
         * This anonymous subclass keeps the nested generic type
         * Request<RequestAuthorizeByThirdPartyApp> at runtime, so Gson can parse the wrapper and
         * this payload in one pass.
         */
        val REQUEST_TYPE_TOKEN = object : TypeToken<Request<RequestAuthorizeByThirdPartyApp>>() {}
    }

    @SerializedName("platform")
    var platform: String? = null
}
