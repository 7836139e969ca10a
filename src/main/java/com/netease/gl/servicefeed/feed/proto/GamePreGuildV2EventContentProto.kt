/*
 * Fetches event contents for an activity template and keeps them as a typed list. packParams adds
 * actTemplateId when it is non-null. unpackResults reads one array from the reply and parses it
 * into GamePreGuildV2EventContent items.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.GamePreGuildV2EventContent
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GamePreGuildV2EventContentProto(
    val actTemplateId: String?
) : GLApiProto() {

    var eventContents: List<GamePreGuildV2EventContent>? = null

    override fun api(): String {
        return Util.d("")
    }

    /**
     * Unlike the other packParams overrides here, this parameter is a non-null JsonObject, so json
     * is used without safe calls.
     */
    override fun packParams(json: JsonObject) {
        super.packParams(json)
        actTemplateId?.let {
            json.addProperty(Util.d(""), actTemplateId)
        }
    }

    override fun unpackResults(json: JsonObject?) {
        super.unpackResults(json)
        val key = Util.d("")
        // With a null reply or a missing key, eventContents keeps its earlier value; Gson's
        // asJsonArray throws if the value under the key is not an array.
        if (json?.has(key) == true) eventContents = JsonUtil.fromJson(
            json.get(key).asJsonArray,
            object : TypeToken<List<GamePreGuildV2EventContent>>() {}
        )
    }

}
