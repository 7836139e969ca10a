/*
 * Sends an app key, keyword, role id, server and square id to an API endpoint and parses the reply
 * into a SearchAiPreCheckEntity kept in result. unpackResults sets result after the base class
 * unpacks, setResult can overwrite it, and getResult_2 returns the latest value, which is null
 * until one is set.
 */
package com.netease.gl.servicesearch.proto

import android.util.Log
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.gl.servicesearch.db.entity.SearchAiPreCheckEntity
import com.netease.xcrash.Util

class SearchAiPreCheckProto(
    val appKey: String?,
    val keyword: String?,
    val roleId: String?,
    val server: String?,
    val squareId: String?,
) : GLApiProto() {

    private var result: SearchAiPreCheckEntity? = null
    fun getResult_2(): SearchAiPreCheckEntity? = result

    override fun api(): String = Util.d("")

    /**
     * After the base parameters, each of the five values is added, with a null one sent as an
     * empty string; nothing is added when params is null.
     */
    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), appKey ?: "")
        params?.addProperty(Util.d(""), keyword ?: "")
        params?.addProperty(Util.d(""), roleId ?: "")
        params?.addProperty(Util.d(""), server ?: "")
        params?.addProperty(Util.d(""), squareId ?: "")
    }

    fun setResult(result: SearchAiPreCheckEntity?) {
        this.result = result
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // Any Throwable from parsing is logged and swallowed, leaving result at its previous value
        // rather than clearing it.
        try {
            val entity = JsonUtil.fromJson(results, SearchAiPreCheckEntity::class.java)
            result = entity
        } catch (e: Throwable) {
            Log.e(SearchAiPreCheckProto::class.java.simpleName, Util.d(""), e)
        }
    }
}
