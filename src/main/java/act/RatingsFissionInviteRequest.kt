/*
 * Submits an invite code for a ratings fission activity and records the server's answer.
 * packParams sends actId, asId, asType and inviteCode. unpackResults fills four read-only results:
 * whether the invite succeeded, whether to show a toast, a failure message and the inviter's
 * nickname.
 */
package act

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto

/**
 * Invite by code for ratings fission activity
 */
class RatingsFissionInviteRequest(
    private val actId: String?,
    private val asId: String?,
    private val asType: Int,
    private val inviteCode: String?
) : GLApiProto() {
    
    companion object {
        /**
         * Equals the default asType of RatingsFissionInfoRequest; this class still takes asType
         * from its caller.
         */
        const val MODULE_TYPE_RATINGS_FISSION = 55
    }
    
    var inviteSuccess: Boolean = false
        private set
    var showToast: Boolean = false
        private set
    var failMsg: String? = null
        private set
    var inviterNick: String? = null
        private set

    override fun api(): String {
        return "/act/module/ratingsFission/inviteByCode"
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty("actId", actId)
        params?.addProperty("asId", asId)
        params?.addProperty("asType", asType)
        params?.addProperty("inviteCode", inviteCode)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // When a key is absent, booleans stay false and strings stay null.
        if (results != null && results.has("inviteSuccess")) {
            inviteSuccess = results["inviteSuccess"]?.asBoolean ?: false
        }
        if (results != null && results.has("showToast")) {
            showToast = results["showToast"]?.asBoolean ?: false
        }
        if (results != null && results.has("failMsg")) {
            failMsg = results["failMsg"]?.asString
        }
        // The nickname sits in a nested inviterInfo object; without a nick key, inviterNick stays
        // null.
        if (results != null && results.has("inviterInfo")) {
            val inviterInfo = results["inviterInfo"]?.asJsonObject
            if (inviterInfo != null && inviterInfo.has("nick")) {
                inviterNick = inviterInfo["nick"]?.asString
            }
        }
    }
}
