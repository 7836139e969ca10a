/*
 * Sends an app key and keyword to an API endpoint and parses the response body into a
 * SearchAiFullAnswerEntity kept in result. unpackResults fills result after the base class runs,
 * setResult lets a caller replace it, and getResult_2 returns whichever value came last, or null
 * if none has been set.
 */
package com.netease.gl.servicesearch.proto

import android.util.Log
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.gl.servicesearch.db.entity.SearchAiFullAnswerEntity
import com.netease.xcrash.Util

class SearchAiFullAnswerProto(
    val appKey: String?,
    val keyword: String?,
) : GLApiProto() {

    private var result: SearchAiFullAnswerEntity? = null
    
    fun getResult_2(): SearchAiFullAnswerEntity? = result

    override fun api(): String = Util.d("")

    /**
     * A null appKey or keyword is sent as an empty string; when params itself is null, nothing is
     * added.
     */
    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), appKey ?: "")
        params?.addProperty(Util.d(""), keyword ?: "")
    }

    fun setResult(result: SearchAiFullAnswerEntity?) {
        this.result = result
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // Any Throwable from parsing is logged and swallowed, so result keeps its previous value.
        try {
            val entity = JsonUtil.fromJson(results, SearchAiFullAnswerEntity::class.java)
            result = entity
        } catch (e: Throwable) {
            Log.e(SearchAiFullAnswerProto::class.java.simpleName, Util.d(""), e)
        }
    }
}
