/*
 * Requests the incentive base configuration for one square by sending squareId to a fixed
 * endpoint, and parses the reply object into an IncentiveRule that callers read through config.
 */
package incentive

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.incentive.IncentiveRule
import com.netease.gl.servicenet.proto.GLApiProto

class BaseConfigRequest(
    val squareId: String?,
) : GLApiProto() {

    override fun api(): String {
        return "/incentive/base-config/find-by-square-id"
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // A null squareId is still written, as a JSON null, because Gson's addProperty stores null
        // values that way.
        params?.addProperty("squareId", squareId)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        config = JsonUtil.fromJson(results, IncentiveRule::class.java)
    }

    var config: IncentiveRule? = null
        private set

}
