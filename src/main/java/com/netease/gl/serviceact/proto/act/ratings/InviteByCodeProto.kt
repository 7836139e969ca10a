/*
 * Request object that submits an invite code for an activity and reads back whether it succeeded,
 * whether to show a toast, a failure message and the inviter's nickname from a nested object.
 */
package com.netease.gl.serviceact.proto.act.ratings

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class InviteByCodeProto(val actId: String?, val asId: String?, val asType: Int, val inviteCode: String?) : GLActProto(){
    override fun api() = Util.d("")

    var inviteSuccess: Boolean = false
    var inviterNick: String?= null
    var showToast: Boolean = false
    var failMsg: String?= null

    /**
     * Gson's addProperty stores a null String as JSON null, so all four keys are always present in
     * the request.
     */
    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), actId)
        params?.addProperty(Util.d(""), asId)
        params?.addProperty(Util.d(""), asType)
        params?.addProperty(Util.d(""), inviteCode)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        if (results != null && results.has(Util.d(""))) {
            // Each result field keeps its default (false or null) when its key is missing, so a
            // partial response never clears earlier defaults to something else.
            inviteSuccess = results.get(Util.d(""))?.asBoolean ?: false
        }
        if (results != null && results.has(Util.d(""))) {
            showToast = results.get(Util.d(""))?.asBoolean ?: false
        }
        if (results != null && results.has(Util.d(""))) {
            failMsg = results.get(Util.d(""))?.asString
        }
        if (results != null && results.has(Util.d(""))) {
            // asJsonObject throws if the value is not a JSON object, so the nickname is read only
            // from a nested object.
            val jsonObject = results.get(Util.d(""))?.asJsonObject
            if (jsonObject != null && jsonObject.has(Util.d(""))) {
                inviterNick = jsonObject.get(Util.d(""))?.asString
            }
        }
    }

    companion object {
        /**
         * Used by RatingsFissionInfoProto as its default asType.
         */
        const val MODULE_TYPE_RATINGS_FISSION = 55
    }

}
