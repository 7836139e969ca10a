/*
 * Requests a channel replacement for a square id and channel. packParams writes both values into
 * the request under keys from Util.d. unpackResults then reads the reply into the replacement
 * string, the excluded channel list and the resource configs, in that order. All three start null.
 */
package com.netease.gl.servicegamecenter.proto

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceconfig.game.ChannelResourceConfig
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetV2ChannelReplaceProto(private val squareId: String?, private val channel: String?) : GLApiProto() {

    var replacement: String? = null

    var excludedChannels: List<String>? = null

    var channelResourceConfigs: List<ChannelResourceConfig>? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // A null params object adds nothing, and a null squareId or channel is still added as a
        // JSON null.
        params?.let {
            it.addProperty(Util.d(""), squareId)
            it.addProperty(Util.d(""), channel)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        // Any exception ends parsing silently, so fields set before the failure keep their new
        // values and later ones keep their old values.
        try {
            // A null reply or missing key leaves replacement null through the safe calls.
            replacement = results?.get(Util.d(""))?.asString
            val excludedChannelsJson = results?.get(Util.d(""))?.asJsonArray
            excludedChannels = JsonUtil.fromJson(excludedChannelsJson, object : TypeToken<List<String>>() {})
            val configsJson = results?.get(Util.d(""))?.asJsonArray
            channelResourceConfigs = JsonUtil.fromJson(configsJson, object : TypeToken<List<ChannelResourceConfig>>() {})
        } catch (e: Exception) {
            // do nothing
        }
    }
}
