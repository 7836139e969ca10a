/*
 * Carries screenshot-capture options that Gson fills from a bridge request, using
 * REQUEST_TYPE_TOKEN for the generic Request wrapper type; isParamValid decides whether the
 * options are usable.
 */
package com.netease.gl.serviceh5.jssdk.bean.request

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Request
import com.netease.xcrash.Util
import kotlin.text.Regex

class RequestOnCaptureScreenshot {
    @SerializedName("url")
    var url: String? = null

    @SerializedName("text")
    var text: String? = null

    @SerializedName("textColor")
    var textColor: String? = null

    @SerializedName("backgroundColor")
    var backgroundColor: String? = null

    // 是否不拼装文案 default false
    @SerializedName("noSplice")
    var noSplice: Boolean? = false

    companion object {
        @JvmField
        val REQUEST_TYPE_TOKEN = object : TypeToken<Request<RequestOnCaptureScreenshot>>() {
        }
    }

    fun isParamValid(): Boolean {
        // Only an explicit true skips validation; null or false requires non-empty text and both
        // colours to pass isColorValid.
        return if (noSplice == true) {
            true
        } else {
            isColorValid(backgroundColor) && isColorValid(textColor) && !text.isNullOrEmpty()
        }
    }

    private fun isColorValid(color: String?): Boolean {
        if (color.isNullOrEmpty()) return false
        // Regex.matches must match the entire colour string, not just a part of it.
        val pattern = Regex(Util.d(""))
        return pattern.matches(color)
    }
}
