/*
 * Fetches one info object with no parameters beyond the base class's and parses the object reply
 * into neteaseVipInfo. A null reply or a parse exception leaves it null on a fresh instance and
 * only prints the stack trace.
 */
package com.netease.gl.servicefeed.user.proto.neteasevip

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLExpProto
import com.netease.xcrash.Util

class GetNeteaseVipInfoProto : GLExpProto() {

    var neteaseVipInfo: NeteaseVipInfo? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun unpackResults(params: JsonObject?) {
        super.unpackResults(params)

        params?.let {
            try {
                neteaseVipInfo = JsonUtil.fromJson<NeteaseVipInfo>(params, NeteaseVipInfo::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
