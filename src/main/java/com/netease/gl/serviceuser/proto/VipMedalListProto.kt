/*
 * Fetches a list of VipMedalEntity objects: unpackResults reads a JSON array under one key and
 * parses it with Gson, using a TypeToken to keep the element type, into medalList.
 */
package com.netease.gl.serviceuser.proto

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLExpProto
import com.netease.gl.serviceuser.bean.VipMedalEntity
import com.netease.xcrash.Util

class VipMedalListProto : GLExpProto() {

    var medalList: MutableList<VipMedalEntity> = ArrayList()

    override fun api() = Util.d("")

    /**
     * Parsed items are appended and never replace earlier ones, so unpacking twice on one instance
     * accumulates medals; a parse exception is printed and leaves the list unchanged.
     */
    override fun unpackResults(results: JsonObject?) {
        val key = Util.d("")
        if (results != null) {
            try {
                if (results.has(key)) {
                    val tempList = JsonUtil.fromJson(results.getAsJsonArray(key), object : TypeToken<List<VipMedalEntity>>() {})
                    tempList?.let {
                        medalList.addAll(it)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        const val KEY_VIP_MEDAL_LIST = "vipMedals"
    }
}
