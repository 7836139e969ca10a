/*
 * Request to the welfare service asking whether a role has already applied for today's reward. It
 * sends the app key, a fixed value, and the role id and server when they are present, then reads
 * the answer from either an object or a bare value.
 */
package com.netease.gl.compfeed.remote

import android.text.TextUtils
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.netease.gl.servicenet.proto.GLWelfareProto
import com.netease.xcrash.Util

class CheckRoleTodayHasApplyRewardProto(
    val appKey: String,
    val roleId: String?,
    val server: String?
) : GLWelfareProto() {

    /**
     * Starts as true and is set back to true whenever the response or its field is null.
     */
    var roleTodayHasApplyReward = true//角色今天是否申请了奖励

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject) {
        super.packParams(params)
        params.addProperty(Util.d(""), appKey)
        params.addProperty(Util.d(""), Util.d(""))
        // A null or empty role id or server is left out of the request instead of being sent
        // blank.
        if (!TextUtils.isEmpty(roleId)) {
            params.addProperty(Util.d(""), roleId)
        }
        if (!TextUtils.isEmpty(server)) {
            params.addProperty(Util.d(""), server)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        roleTodayHasApplyReward = results?.get(Util.d(""))?.asBoolean ?: true
    }

    override fun unpackResults(results: JsonPrimitive?) {
        super.unpackResults(results)
        roleTodayHasApplyReward = results?.asBoolean ?: true
    }
}
