package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * 首页推荐流中已展示的feed上上报
 */
class RecommendFeedReportProto(val feedIdList: List<String>) : GLApiProto() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 105444,
                arrayOf(JsonObject::class.java), Void.TYPE).isSupported
        ) {
            return
        }
        super.packParams(params)
        val feedIdArray = JsonArray()
        for (feedId in feedIdList) {
            feedIdArray.add(feedId)
        }
        params?.add(Util.d(""), feedIdArray)
    }
}
