/*
 * Asks the activity service to grab a seckill prize for one time slot. packParams sends
 * seckillTimeSlotId, and unpackResults maps the reply into seckillGrabResult after GLActProto's
 * own handling.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.seckill.SeckillGrabResult
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class SeckillGrabPrizeProto(val seckillTimeSlotId: String?): GLActProto() {
    override fun api(): String = Util.d("")

    var seckillGrabResult: SeckillGrabResult? = null
    override fun packParams(jsonObject: JsonObject?) {
        super.packParams(jsonObject)

        // A null slot id is not skipped: Gson's addProperty writes it as JSON null.
        jsonObject?.addProperty(Util.d(""), seckillTimeSlotId)
    }

    override fun unpackResults(jsonObject: JsonObject?) {
        super.unpackResults(jsonObject)

        seckillGrabResult = JsonUtil.fromJson(jsonObject, SeckillGrabResult::class.java)
    }

}
