package aiproto

import com.google.gson.JsonObject
import com.netease.gl.servicefeed.aiassist.entity.SearchAskResult
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/** Asks the AI assistant a search query in a square. */
class SearchAskProto(
    private val query: String,
    private val squareId: String,
    private val traceId: String,
    private val scene: String?,
) : GLApiProto() {

    var askResult: SearchAskResult? = null
        private set

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        if (params == null) return
        params.addProperty(Util.d(""), query)
        params.addProperty(Util.d(""), squareId)
        params.addProperty(Util.d(""), traceId)
        scene?.let { params.addProperty(Util.d(""), it) }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        askResult = results?.let { SearchAskResult(it) }
    }
}
