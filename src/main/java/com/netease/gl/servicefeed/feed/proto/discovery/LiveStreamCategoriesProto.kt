/*
 * Requests live stream category tabs for a scene and a square. packParams writes both ids into the
 * request, and unpackResults turns the response array into tabList. The companion holds the list
 * type token and two scene id constants, each decoded once when the companion is first
 * initialised.
 */
package com.netease.gl.servicefeed.feed.proto.discovery

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.discovery.LiveStreamTab
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

class LiveStreamCategoriesProto(
    private val sceneId: String?,
    private val squareId: String?,
) : GLActProto() {
    companion object {
        /**
         * One anonymous TypeToken subclass keeps the generic List<LiveStreamTab> type at runtime
         * so Gson can build typed elements, and LIST_TYPE_TOKEN exposes it outside the class.
         */
        private val listTypeToken = object : TypeToken<List<LiveStreamTab>>() {}

        val LIST_TYPE_TOKEN: TypeToken<List<LiveStreamTab>>
            get() = listTypeToken

        private val sceneIdQuanzi = StringDecrept.de("")

        private val sceneIdKandian = StringDecrept.de("")

        val SCENE_ID_QUANZI: String
            get() = sceneIdQuanzi

        val SCENE_ID_KANDIAN: String
            get() = sceneIdKandian
    }

    var tabList: List<LiveStreamTab>? = null

    override fun api(): String = Util.d("")

    /**
     * Gson stores a null id as JSON null under its key; with a null params object nothing is
     * written.
     */
    override fun packParams(params: JsonObject?) {
        params?.addProperty(Util.d(""), sceneId)
        params?.addProperty(Util.d(""), squareId)
    }

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        // Whatever JsonUtil returns, including null, replaces the previous tabList on every
        // response.
        tabList = JsonUtil.fromJson(results, listTypeToken)
    }
}
