/*
 * Loads the user's discovery channel data. After the base class processes the response object,
 * unpackResults maps the whole object onto UserChannelResult. The setter is private, so the value
 * changes only here and stays null until a response is unpacked.
 */
package com.netease.gl.servicefeed.feed.proto.discovery

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.discovery.UserChannelResult
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class LoadUserDiscoveryChannelProto : GLApiProto() {

    var userChannelResult: UserChannelResult? = null
        private set

    override fun api(): String = Util.d("")

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        userChannelResult = JsonUtil.fromJson(results, UserChannelResult::class.java)
    }
}
