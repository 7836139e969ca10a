/*
 * Requests the creator's recent data and, only when the response object has at least one entry,
 * deserializes it into a CreatorDataEntity.
 */
package com.netease.gl.servicefeed.feed.proto.creation

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.gl.serviceuser.bean.CreatorDataEntity
import com.netease.xcrash.Util

class GetRecentSevenDaysDataProto : GLApiProto() {

    override fun api(): String {
        return Util.d("")
    }

    var creatorDataEntity: CreatorDataEntity? = null

    public override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // A null or empty response leaves creatorDataEntity unchanged.
        if (!results?.entrySet().isNullOrEmpty()) creatorDataEntity = JsonUtil.fromJson(results, CreatorDataEntity::class.java)
    }
}
