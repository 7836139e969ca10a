/*
 * Fetches the list of game tabs. The request adds no params of its own, and unpackResults turns
 * the response array into tabList. tabList can be read from outside but is set only here, and it
 * is null before a response arrives.
 */
package com.netease.gl.servicefeed.feed.proto.discovery

import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.model.GameTabEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GameTabListProto:  GLApiProto() {

    var tabList: List<GameTabEntity>? = null
        private set

    override fun api(): String = Util.d("")

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        tabList = JsonUtil.fromJson(results, object : TypeToken<List<GameTabEntity>>() {})
    }
}
