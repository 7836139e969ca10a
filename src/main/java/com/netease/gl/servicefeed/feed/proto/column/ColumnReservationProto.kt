package com.netease.gl.servicefeed.feed.proto.column

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * Description: 预约专栏（reserve 为 true），或取消预约
 */
internal class ColumnReservationProto(
    private val columnId: String?,
    private val reserve: Boolean,
    private val source: String? = null,
) : GLApiProto() {

    override fun api(): String = if (reserve) Util.d("") else Util.d("")

    override fun packParams(params: JsonObject) {
        super.packParams(params)
        params.addProperty(Util.d(""), columnId)
        if (!source.isNullOrEmpty()) {
            params.addProperty(Util.d(""), source)
        }
    }
}
