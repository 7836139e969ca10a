/*
 * Requests the AI creation side-bar status for a square and maps the reply object onto
 * SideBarBadge, which is exposed read-only as sideBarStatus.
 */
package sytevo


import com.netease.gl.servicefeed.feed.proto.ai.SideBarStatusProto
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.model.ai.SideBarBadge
import com.netease.gl.servicenet.proto.SyteVoProto

class SideBarStatusProto(
    private val squareId: String?,
    private val additionalInfo: String?
) : SyteVoProto() {
    override fun api() = "/ai-creation/side-bar/status"

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // squareId and additionalInfo are each sent only when non-null, so a null leaves its key
        // out instead of sending JSON null.
        squareId?.let { params?.addProperty("squareId", squareId) }
        additionalInfo?.let { params?.addProperty("additionalInfo", additionalInfo) }
    }

    var sideBarStatus: SideBarBadge? = null
        private set

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // The whole response object is mapped directly onto SideBarBadge.
        sideBarStatus = JsonUtil.fromJsonObject(results, SideBarBadge::class.java)
    }
}
