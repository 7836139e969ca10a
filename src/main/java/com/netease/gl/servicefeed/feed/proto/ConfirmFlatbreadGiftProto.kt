/*
 * Packs an activity request from the two given ids and a fixed number; each add uses a safe call,
 * so a null JsonObject gets no fields and no exception.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class ConfirmFlatbreadGiftProto(
    val actId: String?,
    val asId:String?
) : GLActProto() {

    override fun api(): String {
        return Util.d("")
    }


    override fun packParams(jo: JsonObject?) {
        super.packParams(jo)
        jo?.addProperty(Util.d(""), actId)
        jo?.addProperty(Util.d(""), asId)
        jo?.addProperty(Util.d(""), 34)
    }
}
