package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * 流板块有无新内容
 */
class SquareFeedUnreadProto(squareId: String?) : GLApiProto() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var unreadNum = 0

    /**
     * 板块id
     */
    var squareId = squareId

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 105451,
                arrayOf(JsonObject::class.java), Void.TYPE).isSupported
        ) {
            return
        }
        super.packParams(params)
        params?.addProperty(Util.d(""), squareId)
    }

    override fun unpackResults(results: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(results), this, changeQuickRedirect, false, 105452,
                arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.unpackResults(results)
        unreadNum = JsonUtil.getInt(results, Util.d(""), 0)
    }
}
