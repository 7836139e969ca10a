/*
 * Builds an AI pet command request to the pet host. packParams adds the bot id, bot uid and
 * command to the base parameters, plus the recent message history as one JSON string when there is
 * any. unpackResults only defers to the base class.
 */
package com.netease.gl.serviceim.net.pet

import com.google.gson.JsonObject
import com.netease.gl.coreim.chat.common.model.AiPetMessageRecentHistory
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.GLServers
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * Ai 指令协议
 *
 */
class AIPetCmdProto(val botUid:String,val botId:String,val cmd: String, val msgHistory: List<AiPetMessageRecentHistory>?= null) : GLApiProto() {

    /**
     * Serializes the whole list with JsonUtil into one string value.
     */
    private fun convert2JsonString(msgHistory: List<AiPetMessageRecentHistory>?):String {
         return JsonUtil.toJsonString(msgHistory)
    }

    override fun api(): String {
        return Util.d("")
    }

    override fun host(): String {
        return GLServers.getPetHost()
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // A null params object means none of the command fields are added.
        if (params != null) {
            params.addProperty(Util.d(""), botId)
            params.addProperty(Util.d(""), botUid)
            params.addProperty(Util.d(""), cmd)
            // 仅在有历史记录时附带
            if (msgHistory?.isEmpty() == false){
                params.addProperty(Util.d(""),convert2JsonString(msgHistory))
            }
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
    }
}
