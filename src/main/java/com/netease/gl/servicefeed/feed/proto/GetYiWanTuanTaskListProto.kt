package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.GLYiWanTuanTask
import com.netease.gl.servicenet.GLServers
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetYiWanTuanTaskListProto : GLApiProto() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var tastList: List<GLYiWanTuanTask>? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun host(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 105427, arrayOf<Class<*>>(), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        return GLServers.getYiWanTuanHost()
    }

    override fun packParams(): JsonElement {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 105428, arrayOf<Class<*>>(), JsonElement::class.java)
        if (result.isSupported) {
            return result.result as JsonElement
        }
        return JsonObject().apply {
            addProperty(Util.d(""), 0)
            addProperty(Util.d(""), 20)
            addProperty(Util.d(""), 1)
            addProperty(Util.d(""), Util.d(""))
        }
    }

    override fun unpackResults(results: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(results), this, changeQuickRedirect, false, 105429, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.unpackResults(results)
        if (results == null) return

        val listKey = Util.d("")
        try {
            if (results.has(listKey)) {
                tastList = JsonUtil.fromJson<List<GLYiWanTuanTask>>(
                    results.get(listKey).asJsonArray,
                    GLYiWanTuanTask.LIST_TYPE_TOKEN
                )
            }
        } catch (e: Exception) {
        }
    }
}
