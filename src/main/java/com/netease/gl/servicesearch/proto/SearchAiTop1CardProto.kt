/*
 * Builds a search request that sends a keyword, a tag and three square identifiers, then maps the
 * whole JSON reply to one SearchAiTop1CardResult. The base class drives api, packParams and
 * unpackResults, and callers read searchAiTop1CardResult once the reply is unpacked.
 */
package com.netease.gl.servicesearch.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLSearchProto
import com.netease.gl.servicesearch.proto.model.SearchAiTop1CardResult
import com.netease.xcrash.Util.d

class SearchAiTop1CardProto(
    private val keyword: String?,
    private val tag: String?,
    private val squareId: String?,
    private val activeSquareTag: String?,
    private val activeSquareId: String?,
) : GLSearchProto() {

    var searchAiTop1CardResult: SearchAiTop1CardResult? = null

    override fun api(): String = d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // A null argument is sent as an empty string, so all five keys are present whenever params
        // is non-null.
        params?.addProperty(d(""), keyword ?: "")
        params?.addProperty(d(""), tag ?: "")
        params?.addProperty(d(""), activeSquareTag ?: "")
        params?.addProperty(d(""), activeSquareId ?: "")
        params?.addProperty(d(""), squareId ?: "")
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        searchAiTop1CardResult = JsonUtil.fromJson(results.toString(), SearchAiTop1CardResult::class.java)
    }
}
