/*
 * Requests the ratings fission configuration for one squareId and parses the reply. packParams
 * adds squareId; unpackResults reads actId first and then the configs value, so the parsed config
 * can be stamped with that actId.
 */
package act

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.model.RatingsFissionConfig
import com.netease.gl.servicenet.proto.GLApiProto

/**
 * Get ratings fission configuration by squareId
 */
class RatingsFissionConfigRequest(private val squareId: String?) : GLApiProto() {
    var actId: String? = null
        private set
    var config: RatingsFissionConfig? = null
        private set

    override fun api(): String {
        return "/act/module/ratingsFission/config"
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        if (params != null) {
            params.addProperty("squareId", squareId)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        if (results != null && results.has("actId")) {
            actId = results["actId"]?.asString
        }
        // configs arrives as a JSON string rather than an object, so it is read with asString and
        // parsed a second time into RatingsFissionConfig; without an actId key, the config's actId
        // is set to null.
        if (results != null && results.has("configs")) {
            val configJson = results["configs"]?.asString
            config = JsonUtil.fromJson(configJson, RatingsFissionConfig::class.java)
            config?.actId = actId
        }
    }
}
