/*
 * Requests experience-card data for one square and parses the object reply into info through
 * JsonUtil, with ExperienceCardInfo as the target class.
 */
package com.netease.gl.servicefeed.user.proto.neteasevip

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceuser.proto.model.ExperienceCardInfo
import com.netease.gl.servicenet.proto.GLExpProto
import com.netease.xcrash.Util

class GetNeteaseVipExperienceCardProto(val squareId: String?) : GLExpProto() {

    var info: ExperienceCardInfo? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)

        // A null squareId is still sent, as an empty string, so this property is present in every
        // request.
        val squareIdJs = squareId ?: ""
        params?.addProperty(Util.d(""), squareIdJs)
    }

    override fun unpackResults(params: JsonObject?) {
        super.unpackResults(params)

        // A null reply or a parse exception leaves info unchanged; the exception is only printed.
        params?.let {
            try {
                info = JsonUtil.fromJson<ExperienceCardInfo>(params, ExperienceCardInfo::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
