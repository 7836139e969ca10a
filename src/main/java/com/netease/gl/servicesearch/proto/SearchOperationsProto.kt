/*
 * Requests the operation modules for a search keyword. The request can be scoped by square tag
 * and, in the new flow, by the active square. The named array in the reply is parsed into
 * SearchOperationResult items that callers read from searchOperationResultList. The companion
 * constants name module type strings.
 */
package com.netease.gl.servicesearch.proto

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLSearchProto
import com.netease.gl.servicesearch.proto.model.SearchOperationResult
import com.netease.xcrash.Util.d

class SearchOperationsProto(
    val keyword: String,
    val squareTag: String?,
    val squareId: String?,
    val isNew: Boolean = false,
    val activeSquareTag: String?,
    val activeSquareId: String?,
) :
    GLSearchProto() {

    /**
     * Defaults to true and is changed only through the secondary constructor.
     */
    var isReturnAll = true
    var searchOperationResultList: List<SearchOperationResult>? = null

    /**
     * Takes isReturnAll between squareTag and squareId and passes the rest to the primary
     * constructor. It then overwrites the default.
     */
    constructor(
        keyword: String,
        squareTag: String?,
        isReturnAll: Boolean,
        squareId: String?,
        isNew: Boolean = false,
        activeSquareTag: String?,
        activeSquareId: String?,
    ) : this(keyword, squareTag, squareId, isNew, activeSquareTag, activeSquareId) {
        this.isReturnAll = isReturnAll
    }

    override fun api(): String {
        return d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(d(""), keyword)
        // The square tag key is left out entirely when squareTag is null, whereas the
        // active-square keys fall back to an empty string.
        squareTag?.let {
            params?.addProperty(d(""), squareTag)
        }
        if (isNew) {
            params?.addProperty(d(""), activeSquareTag ?: "")
            params?.addProperty(d(""), activeSquareId ?: "")
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)

        val searchOperationResultListKey = d("")
        if (results?.has(searchOperationResultListKey) == true) {

        }
        searchOperationResultList = JsonUtil.fromJson(
            results!!.get(searchOperationResultListKey).asJsonArray,
            object : TypeToken<List<SearchOperationResult>>() {}
        )
    }

    companion object {
        const val FEED_CARD_MODULE_TYPE = "FEED"
        const val FEED_MEDIA_CARD_MODULE_TYPE = "FEED_MEDIA"
        const val FEED_LONGTEXT_CARD_MODULE_TYPE = "FEED_LONGTEXT"
        const val COMMON_CARD_MODULE_TYPE = "COMMON"
    }
}
