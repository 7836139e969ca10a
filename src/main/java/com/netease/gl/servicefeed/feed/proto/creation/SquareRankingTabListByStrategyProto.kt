/*
 * Requests the list of ranking tabs for a ranking type within a square, optionally narrowed by a
 * create type, and keeps the parsed reply. packParams sends the ranking type and square id every
 * time, but sends the create type only when one is given. unpackResults parses the whole reply
 * into a SquareRankingTabResult. rankingTabList returns its rankingList, which stays null until
 * unpackResults has stored a result. Unlike the paged tab request beside it, this one sends no
 * page or limit.
 */
package com.netease.gl.servicefeed.feed.proto.creation

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.model.SquareRankingInfo
import com.netease.gl.servicefeed.feed.model.SquareRankingTabResult
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class SquareRankingTabListByStrategyProto(private val rankingType: String,
                                          private val squareId: String?,
                                          private val createType: String?) : GLApiProto() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Written only by unpackResults, and overwritten by each later reply.
     */
    private var result: SquareRankingTabResult? = null

    override fun api(): String {
        return Util.d("")
    }

    val rankingTabList: List<SquareRankingInfo>?
        get() {
            // If a patch supports this getter, its list is returned instead of the stored one.
            val proxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 105837, arrayOfNulls(0), List::class.java)
            if (proxyResult.isSupported) {
                return proxyResult.result as List<SquareRankingInfo>?
            }
            // Null before any reply has been unpacked, and null when the reply lacks the list.
            return result?.rankingList
        }

    override fun packParams(params: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 105838, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.packParams(params)
        params?.addProperty(Util.d(""), rankingType)
        // A null squareId is still written, as JSON null through Gson's addProperty.
        params?.addProperty(Util.d(""), squareId)
        // The create type is left out entirely when it is null, so the key is absent rather than
        // null.
        createType?.let { params?.addProperty(Util.d(""), it) }
    }

    override fun unpackResults(results: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(results), this, changeQuickRedirect, false, 105839, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.unpackResults(results)
        // Parses the full reply object, replacing any earlier result.
        result = JsonUtil.fromJson(results, SquareRankingTabResult::class.java)
    }
}
