/*
 * Fetches a common record for one map: packParams sends the map id plus a fixed second property,
 * and unpackResults turns the response object into recordInfo.
 */
package com.netease.gl.servicefeed.feed.proto.u5map

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.u5map.U5CommonRecordInfo
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class U5MapCommonRecordProto (private val mapId:String?): GLApiProto(){
    var recordInfo: U5CommonRecordInfo? = null
        private set

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // A null mapId is sent as an empty string, so the key is present even without an id.
        params?.addProperty(Util.d(""), mapId ?: "")
        params?.addProperty(Util.d(""), Util.d(""))
    }

    override fun unpackResults(results: JsonObject?) {
        recordInfo = JsonUtil.fromJson(results, U5CommonRecordInfo::class.java)
    }
}
