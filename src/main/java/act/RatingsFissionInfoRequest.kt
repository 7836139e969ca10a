/*
 * Fetches ratings fission activity details for an actId and asId, sending asType as 55 unless the
 * caller gives another value. From the reply, startTime and endTime are kept privately and only
 * inviteCode is exposed, read-only.
 */
package act

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto

/**
 * Get ratings fission activity info, including start/end time and inviteCode
 */
class RatingsFissionInfoRequest(
    private val actId: String?,
    private val asId: String?,
    private val asType: Int = 55
) : GLApiProto() {
    private var startTime: Long = 0
    private var endTime: Long = 0
    var inviteCode: String? = null
        private set

    override fun api(): String {
        return "/act/module/ratingsFission/ratingsFissionInfo"
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty("actId", actId)
        params?.addProperty("asId", asId)
        params?.addProperty("asType", asType)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // Each field is read only when its key is present; a missing key leaves the earlier value,
        // 0 for the times and null for inviteCode.
        if (results != null && results.has("startTime")) {
            startTime = results["startTime"]?.asLong ?: 0
        }
        if (results != null && results.has("endTime")) {
            endTime = results["endTime"]?.asLong ?: 0
        }
        if (results != null && results.has("inviteCode")) {
            inviteCode = results["inviteCode"]?.asString
        }
    }

}
