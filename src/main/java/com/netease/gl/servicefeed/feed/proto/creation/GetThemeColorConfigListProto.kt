/*
 * Requests the theme color configuration list and parses it into a list of ThemeColorConfig,
 * whether the response arrives as a JSON object or as a JSON array.
 */
package com.netease.gl.servicefeed.feed.proto.creation

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.model.ThemeColorConfig
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetThemeColorConfigListProto() : GLApiProto() {

    override fun api(): String {
        return Util.d("")
    }

    var themeColorConfigList: List<ThemeColorConfig>? = null
        /**
         * Set only by the two unpack overloads, and each call replaces the previous list.
         */
        private set

    public override fun packParams(params: JsonObject?) {
        super.packParams(params)
    }

    public override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // Both overloads turn the JSON back into text and parse it with a TypeToken, so the
        // generic element type survives erasure.
        themeColorConfigList = JsonUtil.fromJson<List<ThemeColorConfig>>(results?.toString(),
            object : TypeToken<List<ThemeColorConfig>>() {}.type)
    }

    public override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        themeColorConfigList = JsonUtil.fromJson<List<ThemeColorConfig>>(results?.toString(),
            object : TypeToken<List<ThemeColorConfig>>() {}.type)
    }
}
