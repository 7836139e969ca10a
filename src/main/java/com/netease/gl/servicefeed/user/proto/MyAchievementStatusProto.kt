/*
 * Fetches the current user's medal status entries. It expects the response body to be a JSON array
 * of MedalStatusInfo objects and appends them to medalStatusInfoList.
 */
package com.netease.gl.servicefeed.user.proto

import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.user.bean.MedalStatusInfo
import com.netease.gl.servicenet.proto.GLExpProto
import com.netease.xcrash.Util

class MyAchievementStatusProto : GLExpProto() {

    var medalStatusInfoList: MutableList<MedalStatusInfo> = ArrayList()

    override fun api(): String {
        return Util.d("")
    }

    override fun unpackResults(array: JsonArray?) {
        if (array != null) {
            try {
                val list: List<MedalStatusInfo>? = JsonUtil.fromJson(array, object : TypeToken<List<MedalStatusInfo>>() {})
                if (list != null) {
                    // Results are appended, not replaced, so unpacking twice on one instance adds
                    // the entries again. A null array or a parse error leaves the list unchanged.
                    medalStatusInfoList.addAll(list)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
