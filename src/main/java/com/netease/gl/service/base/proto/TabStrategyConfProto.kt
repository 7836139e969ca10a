package com.netease.gl.service.base.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/** Asks which of the given home tabs to open first and which to preload, and the strategy behind it. */
class TabStrategyConfProto(private val tabIdList: List<String>) : GLApiProto() {

    var anchorTab: String? = null
    var preloadShowTab: String? = null
    var anchorTabStrategy: String? = null

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        val tabs = JsonArray()
        tabIdList.forEach { tabs.add(it) }
        params?.add(Util.d(""), tabs)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        anchorTab = JsonUtil.getString(results, Util.d(""))
        preloadShowTab = JsonUtil.getString(results, Util.d(""))
        anchorTabStrategy = JsonUtil.getString(results, Util.d(""))
    }
}
