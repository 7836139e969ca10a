/*
 * Fetches the sidebar configuration for one square, sending the square id and mapping the whole
 * reply object onto SquareSideBarInfo. It uses the flutter messenger JsonUtil rather than the
 * glbase one used by the other requests here.
 */
package com.netease.gl.servicefeed.feed.proto.square

import com.google.gson.JsonObject
import com.netease.gl.flutter.messenger.JsonUtil
import com.netease.gl.servicefeed.feed.bean.square.SquareSideBarInfo
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class SquareSideBarConfigProto(val squareId: String?) :
    GLApiProto() {

    var sideBarInfo: SquareSideBarInfo? = null
        private set

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // A null squareId is still added, and Gson stores it as a JSON null.
        params?.addProperty(Util.d(""), squareId)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        sideBarInfo = JsonUtil.fromJson(results, SquareSideBarInfo::class.java)
    }
}
