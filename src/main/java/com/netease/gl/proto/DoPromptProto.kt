/*
 * Builds a prompt request from message, prompt and receiver ids plus two nested objects, one
 * describing the caller's role and one describing the source. After the call, it reads a single
 * string back into promptText. packParams runs before sending and unpackResults afterwards.
 */
package com.netease.gl.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class DoPromptProto(val gameCode : String?, val msgType : String, val promptId : String, val receiverId : String, val roleId : String?, val server : String?, val sourceId : String?, val sourceType : String?) : GLApiProto() {

    var promptText : String? = null

    override fun api() : String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // The top-level gameCode is written only when it is non-null, but it is also copied into
        // the role object below in every case.
        gameCode?.let {
            params?.addProperty(Util.d(""), it)
        }
        params?.addProperty(Util.d(""), msgType)
        params?.addProperty(Util.d(""), promptId)
        params?.addProperty(Util.d(""), receiverId)
        val currentRoleInfoJson = JsonObject()
        // Gson's addProperty stores a null String as a JSON null entry rather than skipping it, so
        // the nested keys are always present.
        currentRoleInfoJson.addProperty(Util.d(""), roleId)
        currentRoleInfoJson.addProperty(Util.d(""), server)
        currentRoleInfoJson.addProperty(Util.d(""), gameCode)
        params?.add(Util.d(""), currentRoleInfoJson)
        val currentInfoJson = JsonObject()
        currentInfoJson.addProperty(Util.d(""), sourceId)
        currentInfoJson.addProperty(Util.d(""), sourceType)
        params?.add(Util.d(""), currentInfoJson)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // The JsonObject overload is used because this response is an object, not an array.
        promptText = JsonUtil.getString(results, Util.d(""))
    }
}
