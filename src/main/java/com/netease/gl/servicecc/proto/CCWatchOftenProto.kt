/*
 * Extends GLActProto to turn the response's result array into a list of CCLivingAnchor. The list
 * is kept in watchOftenListEntity after the base class has handled the results.
 */
package com.netease.gl.servicecc.proto

import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicecc.entity.CCLivingAnchor
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

/**
 * <pre>
 * desc : 常看列表协议
</pre> *
 */
class CCWatchOftenProto() : GLActProto() {

    companion object {
        /**
         * Built once and reused, so each parse keeps the List element type that a plain class
         * literal would lose.
         */
        val LIST_TYPE_TOKEN = object : TypeToken<List<CCLivingAnchor>>() {}
    }

    /**
     * Null until unpackResults has run.
     */
    var watchOftenListEntity: List<CCLivingAnchor>? = null

    override fun api(): String = Util.d("")

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        watchOftenListEntity = JsonUtil.fromJson(results, LIST_TYPE_TOKEN)
    }
}
