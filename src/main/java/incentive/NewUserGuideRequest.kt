/*
 * Fetches new-user guide info for a square and parses the reply object into a GuideResult.
 */
package incentive

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto

class NewUserGuideRequest(
    val squareId: String?,
) : GLApiProto() {

    override fun api(): String {
        return "/incentive/task/new-user-guide-v2/info"
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty("squareId", squareId)
    }

    var guideResult: GuideResult? = null
        private set

    override fun unpackResults(element: JsonObject?) {
        // A null reply sets guideResult to null instead of keeping an earlier value.
        guideResult = element?.let { JsonUtil.fromJson(element, GuideResult::class.java) }
    }

}
