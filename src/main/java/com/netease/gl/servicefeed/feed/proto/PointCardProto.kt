package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.PointCardData
import com.netease.gl.servicenet.proto.GLRechargeProto
import com.netease.xcrash.Util

class PointCardProto(
    val timestamp: Int,
    val roleId: String,
    val server: String,
    val appKey: String,
) : GLRechargeProto() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var pointCard: PointCardData? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 105438,
                arrayOf(JsonObject::class.java), Void.TYPE).isSupported
        ) {
            return
        }
        super.packParams(params)
        params?.addProperty(Util.d(""), timestamp)
        params?.addProperty(Util.d(""), roleId)
        params?.addProperty(Util.d(""), server)
        params?.addProperty(Util.d(""), appKey)
    }

    override fun unpackResults(results: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(results), this, changeQuickRedirect, false, 105439,
                arrayOf(JsonObject::class.java), Void.TYPE).isSupported
        ) {
            return
        }
        super.unpackResults(results)
        pointCard = JsonUtil.fromJson(results, PointCardData::class.java)
    }
}
