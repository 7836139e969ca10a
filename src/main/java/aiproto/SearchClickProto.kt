package aiproto

import com.google.gson.JsonObject
import com.netease.gl.servicefeed.aiassist.entity.SearchClickResult
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/** Opens the AI session of a search (by its trace), or the given session again. */
class SearchClickProto(
    private val traceId: String,
    private val squareId: String,
    private val sessionId: String?,
) : GLApiProto() {

    var clickResult: SearchClickResult? = null
        private set

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        if (params == null) return
        params.addProperty(Util.d(""), traceId)
        params.addProperty(Util.d(""), squareId)
        sessionId?.let { params.addProperty(Util.d(""), it) }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        if (results == null) return
        clickResult = SearchClickResult(results.get(Util.d(""))?.takeIf { it.isJsonPrimitive }?.asString)
    }
}
