/*
 * Fetches the prize-winning records for one activity and app key, and parses the array under the
 * list key into WinPrizeRecordEntity items through the entity's list type token.
 */
package com.netease.gl.servicefeed.feed.proto.act

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.immerse.WinPrizeRecordEntity
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

/**
 * 中奖记录
 */
class ActWinPrizeRecordProto(
    val actId: String,
    val appKey: String
) : GLActProto() {

    /**
     * Stays null when the response or its list key is absent.
     */
    var prizeRecordList: List<WinPrizeRecordEntity>? = null


    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(json: JsonObject?) {
        super.packParams(json)
        json?.addProperty(Util.d(""), actId)
        json?.addProperty(Util.d(""), appKey)
    }

    override fun unpackResults(json: JsonObject?) {
        super.unpackResults(json)
        val recordListKey = Util.d("")
        // getAsJsonArray expects an array under the key, because has() alone does not check the
        // value's type.
        if (json != null && json.has(recordListKey)) {
            prizeRecordList = JsonUtil.fromJson(
                json.getAsJsonArray(recordListKey),
                WinPrizeRecordEntity.LIST_TYPE_TOKEN
            )
        }
    }
}
