/*
 * API request that sends a fixed value, plus the role id and server when they are non-empty. It
 * maps the whole result object onto L36WidgetData, which holds the level and task lists.
 */
package com.netease.gl.compfeed.remote

import android.text.TextUtils
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetRoleLevelAndTaskListProto(
    val roleId: String?,
    val server: String?
) : GLApiProto() {

    /**
     * Stays null until unpackResults runs.
     */
    var widgetData: L36WidgetData? = null//当前等级和任务列表

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject) {
        super.packParams(params)
        params.addProperty(Util.d(""), Util.d(""))
        if (!TextUtils.isEmpty(roleId)) {
            params.addProperty(Util.d(""), roleId)
        }
        if (!TextUtils.isEmpty(server)) {
            params.addProperty(Util.d(""), server)
        }
    }

    override fun unpackResults(result: JsonObject) {
        super.unpackResults(result)
        widgetData = JsonUtil.fromJson(result, L36WidgetData::class.java)
    }
}
