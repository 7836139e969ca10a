package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.model.SquareRankingItemInfo
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class RankingItemDetailProto(
    private val itemId: String?
) : GLApiProto() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var itemInfo: SquareRankingItemInfo? = null
        private set

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 105442,
                arrayOf(JsonObject::class.java), Void.TYPE).isSupported
        ) {
            return
        }
        super.packParams(params)
        params?.addProperty(Util.d(""), itemId)
    }

    override fun unpackResults(results: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(results), this, changeQuickRedirect, false, 105443,
                arrayOf(JsonObject::class.java), Void.TYPE).isSupported
        ) {
            return
        }
        super.unpackResults(results)

        itemInfo = JsonUtil.fromJson(results, SquareRankingItemInfo::class.java)
    }
}
