/*
 * Request object that queries an activity's time window and the user's invite code, sending
 * activity id, asId and asType.
 */
package com.netease.gl.serviceact.proto.act.ratings

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

/**
 * asType defaults to InviteByCodeProto.MODULE_TYPE_RATINGS_FISSION, so callers usually pass only
 * the two ids.
 */
class RatingsFissionInfoProto(val actId: String?, val asId: String?, val asType: Int = InviteByCodeProto.MODULE_TYPE_RATINGS_FISSION) : GLActProto(){
    override fun api() = Util.d("")

    /**
     * Both times stay 0 when the response omits them, so 0 means no value was received.
     */
    var startTime: Long = 0
    var endTime:Long = 0
    var inviteCode: String?= null

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), actId)
        params?.addProperty(Util.d(""), asId)
        params?.addProperty(Util.d(""), asType)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)

        if (results != null && results.has(Util.d(""))) {
            // The 0 fallback applies only when get returns null, not when the key holds a
            // non-numeric value.
            startTime = results.get(Util.d(""))?.asLong ?: 0
        }
        if (results != null && results.has(Util.d(""))) {
            endTime = results.get(Util.d(""))?.asLong ?: 0
        }

        if (results != null && results.has(Util.d(""))) {
            // inviteCode stays null when the key is absent.
            inviteCode = results.get(Util.d(""))?.asString
        }

    }


}
