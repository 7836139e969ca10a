/*
 * Requests the event content list for an activity template and keeps the parsed list. packParams
 * adds the template id only when it is non-null. unpackResults fills eventContents from one array
 * field of the response.
 */
package com.netease.gl.serviceact.proto.act.preguild

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.preguild.GamePreGuildV2EventContent
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GamePreGuildV2EventContentProto(val actTemplateId: String?) : GLApiProto() {

    /**
     * Stays null until a response contains the array field; a response without that field leaves
     * any earlier list in place.
     */
    var eventContents: MutableList<GamePreGuildV2EventContent>? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject) {
        super.packParams(params)
        actTemplateId?.let {
            params.addProperty(Util.d(""), it)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        val json = Util.d("")
        // The same key is used for the has check and the read, so a response missing the field
        // never reaches asJsonArray.
        if (results != null && results.has(json)) {
            // The anonymous TypeToken subclass keeps the element type GamePreGuildV2EventContent
            // at runtime, which a plain class literal for MutableList would lose.
            eventContents = JsonUtil.fromJson(results[json].asJsonArray, object : TypeToken<MutableList<GamePreGuildV2EventContent>>() {})
        }
    }
}
