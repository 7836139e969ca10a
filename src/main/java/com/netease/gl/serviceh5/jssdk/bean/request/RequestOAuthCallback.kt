/*
 * Models the result of an OAuth flow passed back from the web side, with success, code, expiry,
 * state and redirect details.
 */
package com.netease.gl.serviceh5.jssdk.bean.request

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Request

class RequestOAuthCallback {
    /**
     * Gson sets these read-only properties through reflection; success stays false when the key is
     * absent.
     */
    @SerializedName("success")
    val success: Boolean = false

    @SerializedName("packageName")
    val packageName: String? = null

    @SerializedName("code")
    val code: String? = null

    @SerializedName("expiresAt")
    val expiresAt: String? = null

    @SerializedName("state")
    val state: String? = null

    @SerializedName("redirectUrl")
    val redirectUrl: String? = null

    @SerializedName("appKey")
    val appKey: String? = null

    companion object {
        /**
         * JvmStatic gives Java a static getter here, not the static field that the other request
         * classes expose.
         */
        @JvmStatic
        val REQUEST_TYPE_TOKEN = object : TypeToken<Request<RequestOAuthCallback>>() {}
    }
}
