/*
 * Asks the server to order a given list of app keys. packParams sends the keys as a JSON string
 * array, and unpackResults reads back the sorted key list and an optional experiment object. Both
 * results have private setters, so only unpackResults changes them after construction.
 */
package com.netease.gl.service.base.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GameCategoryRecommendSortProto(private val appKeys: List<String>) : GLApiProto() {

    /**
     * 排序后的游戏key列表
     */
    var sortedGameList: List<String> = emptyList()
        private set

    /**
     * 实验参数
     */
    var experiment: JsonObject? = null
        private set

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 88884, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        // Keys are copied in list order with duplicates kept; an empty list sends an empty array.
        val keysArray = JsonArray()
        appKeys.forEach { keysArray.add(it) }
        params?.add(Util.d(""), keysArray)
    }

    override fun unpackResults(results: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(results), this, changeQuickRedirect, false, 88885, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.unpackResults(results)
        // getAsJsonArray yields null when the key is absent; if fromJson then returns null, the
        // elvis keeps sortedGameList non-null as an empty list.
        sortedGameList = JsonUtil.fromJson(
            results?.getAsJsonArray(Util.d("")),
            object : TypeToken<List<String>>() {}
        ) ?: emptyList()
        // This is assigned on every call, so a response without the object resets an earlier
        // experiment to null.
        experiment = results?.getAsJsonObject(Util.d(""))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
