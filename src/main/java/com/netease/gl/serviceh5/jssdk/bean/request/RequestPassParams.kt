/*
 * Holds a key/value pair from a bridge request, exposed to Java as plain fields through @JvmField.
 */
package com.netease.gl.serviceh5.jssdk.bean.request

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Request

class RequestPassParams {
    @JvmField
    @SerializedName("key")
    var key: String? = null

    @JvmField
    @SerializedName("value")
    var value: String? = null

    companion object {
        @JvmField
        val REQUEST_TYPE_TOKEN = object : TypeToken<Request<RequestPassParams>>() {
        }
    }

    /**
     * The key must be non-empty, but an empty value string still passes.
     */
    fun isParamValid(): Boolean {
        return !TextUtils.isEmpty(key) && value != null
    }

    /**
     * Never returns null; a null value reads as an empty string, for example when isParamValid was
     * not checked first.
     */
    fun getValueCompat(): String {
        return value ?: ""
    }
}
