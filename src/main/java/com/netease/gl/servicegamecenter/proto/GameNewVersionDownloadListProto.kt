/*
 * Fetches a list without adding request parameters beyond those the base class packs. It parses
 * the JSON array result into GameNewVersionDownloadInfo items held in autoDownloadList.
 */
package com.netease.gl.servicegamecenter.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicegamecenter.bean.GameNewVersionDownloadInfo
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GameNewVersionDownloadListProto : GLApiProto() {

    var autoDownloadList: List<GameNewVersionDownloadInfo>? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject) {
        super.packParams(params)
    }

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        // The anonymous TypeToken keeps the List element type available at runtime, so Gson can
        // build typed GameNewVersionDownloadInfo items.
        autoDownloadList = JsonUtil.fromJson(results, object : TypeToken<List<GameNewVersionDownloadInfo>>() {})
    }

}
