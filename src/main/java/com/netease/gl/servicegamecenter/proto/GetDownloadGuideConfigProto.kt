/*
 * Fetches the download guide configuration and maps the whole result object onto
 * DownloadGuideConfigResult.
 */
package com.netease.gl.servicegamecenter.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetDownloadGuideConfigProto: GLApiProto() {
    var configResult: DownloadGuideConfigResult? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // Each unpack overwrites configResult with whatever JsonUtil.fromJson yields for this
        // result, including a null return.
        configResult = JsonUtil.fromJson(results, DownloadGuideConfigResult::class.java)
    }
}
