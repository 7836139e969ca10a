/*
 * Custom attachment that holds appKey, server and roleId for a third-party role binding; parseData
 * fills them from an incoming JSON object, and packData serializes the whole object back through
 * JsonUtil.
 */
package com.netease.gl.coreim.chat.common.attach

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.xcrash.Util

class ThirdPartyRoleBindSucAttachment : CustomAttachment(Util.d("")) {

    var appKey: String? = null
    var server: String? = null
    var roleId: String? = null

    override fun parseData(data: JsonObject?) {
        // A null object leaves all three fields at their previous values.
        if (data == null) return
        appKey = JsonUtil.getString(data, Util.d(""))
        server = JsonUtil.getString(data, Util.d(""))
        roleId = JsonUtil.getString(data, Util.d(""))
    }

    override fun packData(): JsonObject {
        // Falls back to an empty JsonObject when JsonUtil returns null.
        return JsonUtil.toJsonObject(this) ?: JsonObject()
    }
}
