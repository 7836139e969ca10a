package aiproto

import aiguide.AiGuideData
import aiguide.AiGuideResponse
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * The guide prompts of a square's scene (the path AiAssistantRepoImpl logs); for the search bubble
 * scene the search's query goes with it.
 */
class SquareSceneProto(
    private val squareId: String,
    private val scene: String,
    private val searchParam: SearchParam? = null,
) : GLApiProto(), AiGuideResponse {

    override var data: AiGuideData? = null
        private set

    override fun api(): String = "/ds-ai-assistant/guide-prompt/config"

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        if (params == null) return
        params.addProperty(Util.d(""), squareId)
        params.addProperty(Util.d(""), scene)
        searchParam?.let {
            params.addProperty(Util.d(""), it.query)
            params.addProperty(Util.d(""), it.aiSearchShow)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        if (results == null) return
        data = JsonUtil.fromJson(results, AiGuideData::class.java)
    }

    data class SearchParam(
        val query: String,
        val aiSearchShow: Boolean,
    )
}
