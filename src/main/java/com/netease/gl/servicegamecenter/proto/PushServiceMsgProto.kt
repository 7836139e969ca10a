/*
 * Sends a push notify request for a square and records whether the reply reports success.
 * packParams adds only the arguments that are not null, each under a key from Util.d.
 */
package com.netease.gl.servicegamecenter.proto

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class PushServiceMsgProto(
    val squareId: String?,
    val gamePushNotifyType: String?,
) : GLApiProto() {

    /**
     * Only unpackResults writes this, and it is false when the reply, or the key in it, is
     * missing.
     */
    var isInnerSuccess: Boolean = false
        private set

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.let {
            squareId?.let {
                params.addProperty(Util.d(""), squareId)
            }
            gamePushNotifyType?.let {
                params.addProperty(Util.d(""), gamePushNotifyType)
            }
        }
    }

    override fun unpackResults(results: JsonObject?) {
        isInnerSuccess = results?.get(Util.d(""))?.asBoolean ?: false
    }
}
