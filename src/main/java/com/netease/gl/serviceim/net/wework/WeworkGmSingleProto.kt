/*
 * Sends one WeworkGameMaster as the request parameters and parses the reply object back into a
 * WeworkGameMaster, which stays null until unpackResults runs.
 */
package com.netease.gl.serviceim.net.wework

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.wework.model.WeworkGameMaster
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class WeworkGmSingleProto(private val gm: WeworkGameMaster)  : GLApiProto()  {

    var weworkContactInfo: WeworkGameMaster? = null
        private set

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // The parent fills params first, then gm writes its own fields into the same object.
        gm.toJson(params)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        weworkContactInfo = JsonUtil.fromJson(results, WeworkGameMaster::class.java)
    }
}
