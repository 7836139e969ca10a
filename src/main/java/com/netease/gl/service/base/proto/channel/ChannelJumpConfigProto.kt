/*
 * Requests a jump URL for a square and a scene. packParams adds each constructor argument that is
 * non-null as a request property, and unpackResults reads one string field of the response into
 * jumpUrl.
 */
package com.netease.gl.service.base.proto.channel

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ChannelJumpConfigProto(val squareId: String?, val scene:String?): GLApiProto() {

    var jumpUrl: String? = null

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        if (squareId != null){
            params?.addProperty(Util.d(""), squareId)
        }
        if (scene != null){
            params?.addProperty(Util.d(""), scene)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        try {
            val jumpJsonElement: JsonElement? = results?.get(Util.d(""))
            // jumpUrl becomes null when the response or the field is absent; if asString throws,
            // the empty catch leaves jumpUrl at its previous value.
            jumpUrl = if (results != null && jumpJsonElement != null){
                jumpJsonElement.asString
            }else{
                null
            }
        }catch (e:Exception){

        }
    }

}
