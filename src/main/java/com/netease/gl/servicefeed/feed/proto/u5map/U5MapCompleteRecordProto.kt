/*
 * Fetches the completion record of a single map: packParams sends the non-null map id, and
 * unpackResults maps the response object onto completeRecordEntity.
 */
package com.netease.gl.servicefeed.feed.proto.u5map

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.u5map.U5CompleteRecordEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class U5MapCompleteRecordProto(private val mapId: String): GLApiProto(){
    var completeRecordEntity: U5CompleteRecordEntity? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), mapId)
    }

    override fun unpackResults(results: JsonObject?) {
        // A null or empty response leaves completeRecordEntity as it was, which is null unless it
        // was set earlier.
        if(results == null || results.size()==0){
            return
        }
        // Parse errors are printed and swallowed, so a malformed response also leaves the field
        // unchanged.
        try {
            completeRecordEntity = JsonUtil.fromJson(results, U5CompleteRecordEntity::class.java)
        }
        catch (e: Exception){
            e.printStackTrace()
        }

    }
}
