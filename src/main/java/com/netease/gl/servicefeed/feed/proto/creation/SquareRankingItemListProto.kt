/*
 * Requests one page of items for a ranking and keeps the parsed reply. The constructor fixes the
 * ranking id, the page (default 0), the page size (default 20) and a theme-colour flag, and
 * packParams writes all four into the request. unpackResults parses the whole JSON reply into a
 * SquareRankingItemListResult. rankingData exposes that whole result, and rankingItemList exposes
 * only its rankingList. Both read null until a reply has been unpacked.
 */
package com.netease.gl.servicefeed.feed.proto.creation

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.model.SquareRankingItemInfo
import com.netease.gl.servicefeed.feed.model.SquareRankingItemListResult
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class SquareRankingItemListProto(
    private val rankingId: String?,
    private val page: Int = 0,
    private val limit: Int = 20,
    private val needThemeColorConfig: Boolean = false
) : GLApiProto() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Set only by unpackResults, and replaced on each call. It stays null when no reply was
     * parsed.
     */
    private var result: SquareRankingItemListResult? = null

    val rankingData: SquareRankingItemListResult?
        get() = result

    val rankingItemList: List<SquareRankingItemInfo>?
        get() {
            // A supporting patch supplies the list instead of the stored result.
            val proxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 105834, arrayOfNulls(0), List::class.java)
            if (proxyResult.isSupported) {
                return proxyResult.result as List<SquareRankingItemInfo>?
            }
            // Null either before unpacking or when the parsed reply has no rankingList.
            return result?.rankingList
        }

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 105835, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.packParams(params)
        // Page size and page index are sent as numbers. With the defaults, the first request asks
        // for page 0 with 20 items.
        params?.addProperty(Util.d(""), limit)
        params?.addProperty(Util.d(""), page)
        // Gson's addProperty writes a null String as JSON null, so a missing rankingId still sends
        // the key.
        params?.addProperty(Util.d(""), rankingId)
        // The flag is always sent, even when it keeps its default of false.
        params?.addProperty(Util.d(""), needThemeColorConfig)
    }

    override fun unpackResults(results: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(results), this, changeQuickRedirect, false, 105836, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.unpackResults(results)
        // The whole reply object is parsed, not a sub-field. Reusing this instance for a later
        // reply overwrites the earlier result.
        result = JsonUtil.fromJson(results, SquareRankingItemListResult::class.java)
    }
}
