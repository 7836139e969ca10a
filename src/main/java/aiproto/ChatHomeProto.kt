package aiproto

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.aiassist.entity.ChatHomeConfig
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/** The AI assistant's home page of a square: its config and the experiment info that came with it. */
class ChatHomeProto(private val squareId: String?) : GLApiProto() {

    var config: ChatHomeConfig? = null
        private set

    var experimentInfo: JsonElement? = null
        private set

    override fun api(): String = "/ds-ai-assistant/chat/home"

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        squareId?.takeIf { it.isNotBlank() }?.let { params?.addProperty(Util.d(""), it) }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        if (results == null) return
        config = JsonUtil.fromJson(results, ChatHomeConfig::class.java)
        experimentInfo = results.get(Util.d(""))
    }
}
