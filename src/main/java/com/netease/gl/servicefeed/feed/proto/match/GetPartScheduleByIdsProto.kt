/*
 * Follows the same request shape as the full schedule lookup: ids go out as a JSON array parameter
 * and an array response becomes scheduleList, but decode errors are swallowed.
 */
package com.netease.gl.servicefeed.feed.proto.match

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.match.ContestScheduleInfo
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetPartScheduleByIdsProto(val ids: List<String>?) : GLApiProto() {

    override fun api(): String = Util.d("")

    var scheduleList: List<ContestScheduleInfo>? = null

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // A null ids list sends an empty array.
        val idsJsonArray = JsonArray().also {
            ids?.forEach { id -> it.add(id) }
        }
        params?.add(Util.d(""), idsJsonArray)
    }

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        try {
            // If decoding throws, scheduleList keeps its previous value, which is null until a
            // first successful unpack.
            scheduleList = JsonUtil.fromJson(results, ContestScheduleInfo.LIST_TYPE_TOKEN)
        } catch (ex: Exception) {

        }
    }
}
