/*
 * Turns a chatroom scheme URI into router params of type 88. The url field holds the chatroom id
 * query parameter, and the other parameters go into a JSON map in extStr. Each string parameter
 * defaults to an empty string when the URI or that parameter is missing.
 */
package com.netease.gl.router.adapter.scheme

import android.net.Uri
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.router.GlRouterParams
import com.netease.xcrash.Util

internal class SchemeOpenChatroomAdapter : AbsSchemeAdapter() {
    override fun actionType(): String {
        return Util.d("")
    }

    override fun parse(uri: Uri?): GlRouterParams {
        val params: GlRouterParams
        val chatroomId: String = uri?.getQueryParameter(Util.d("")) ?: ""
        val secondKey = Util.d("")
        val secondParam: String = uri?.getQueryParameter(secondKey) ?: ""
        val thirdKey = Util.d("")
        val thirdParam: String = uri?.getQueryParameter(thirdKey) ?: ""
        val fourthKey = Util.d("")
        val fourthParam: String = uri?.getQueryParameter(fourthKey) ?: ""
        val fifthKey = Util.d("")
        val fifthParam: String = uri?.getQueryParameter(fifthKey) ?: ""
        val sixthKey = Util.d("")
        val sixthParam: String = uri?.getQueryParameter(sixthKey) ?: ""
        val flagKey = Util.d("")
        // getBooleanQueryParameter returns false for "false" or "0" in any case, and true for any
        // other value that is present. An absent parameter or a null uri gives false.
        val flag: Boolean = uri?.getBooleanQueryParameter(flagKey, false) ?: false

        val chatroomParams = HashMap<String, Any>()
        chatroomParams[thirdKey] = thirdParam
        chatroomParams[fourthKey] = fourthParam
        chatroomParams[secondKey] = secondParam
        // Stored as a Boolean, the result of comparing the fifth parameter with a fixed string,
        // rather than as the raw text.
        chatroomParams[fifthKey] = fifthParam == Util.d("")
        chatroomParams[sixthKey] = sixthParam
        chatroomParams[flagKey] = flag
        // The chatroom id, not the full URI, goes in the url slot. It is an empty string when
        // absent.
        params = GlRouterParams(88, chatroomId)
        params.setExtStr(JsonUtil.toJsonString(chatroomParams))
        return params
    }
}
