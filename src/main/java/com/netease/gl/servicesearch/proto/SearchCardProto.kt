/*
 * Builds a card search request from a keyword and a tag, adding active-square fields when isNew is
 * set. The JSON reply is mapped to a SearchCardResult that callers read from searchCardResult
 * after unpackResults runs.
 */
package com.netease.gl.servicesearch.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLSearchProto
import com.netease.gl.servicesearch.proto.model.SearchCardResult
import com.netease.xcrash.Util.d

class SearchCardProto(
    private val keyword: String?,
    private val tag: String?,
    private val squareId: String?,
    private val isNew: Boolean = false,
    private val activeSquareTag: String?,
    private val activeSquareId: String?,
) : GLSearchProto() {

    var searchCardResult: SearchCardResult? = null

    override fun api(): String = d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(d(""), this.keyword ?: "")
        params?.addProperty(d(""), this.tag ?: "")
        // The active-square keys are added only when isNew is true, and each falls back to an
        // empty string when null.
        if (isNew) {
            params?.addProperty(d(""), activeSquareTag ?: "")
            params?.addProperty(d(""), activeSquareId ?: "")
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)

        // The whole results object is parsed, not a sub-field, so SearchCardResult has to match
        // the reply's top level.
        searchCardResult = JsonUtil.fromJson(results.toString(), SearchCardResult::class.java)
    }
}
