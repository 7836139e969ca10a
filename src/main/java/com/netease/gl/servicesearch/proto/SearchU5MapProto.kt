package com.netease.gl.servicesearch.proto

import android.text.TextUtils
import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLSearchProto
import com.netease.xcrash.Util.d

/**
 * Searches party maps by keyword, within a square's tag when one is given, one page a request. The result is
 * the ids of the maps found (maps), which U5MapDetailProto then loads.
 */
class SearchU5MapProto(
    private val keyword: String?,
    private val tag: String?,
    private val squareId: String?,
    page: Int,
    private val size: Int,
    @Suppress("UNUSED_PARAMETER") filterParams: FilterParams?,
) : GLSearchProto() {

    /** Narrows a map search; the filter bar that sets it adds its choices here. */
    class FilterParams

    /** The page asked for, then the page the server answered. */
    var page: Int = page
        private set

    var totalPage: Long? = null
        private set

    /** How many maps match in all, as the server counts them. */
    var totalElemets: Int? = null
        private set

    val maxPage: Int?
        get() = totalPage?.toInt()

    var maps: List<String> = emptyList()
        private set

    override fun api(): String = d("")

    override fun packParams(params: JsonObject) {
        super.packParams(params)
        params.addProperty(d(""), keyword ?: "")
        if (!TextUtils.isEmpty(tag)) params.addProperty(d(""), tag)
        if (!TextUtils.isEmpty(squareId)) params.addProperty(d(""), squareId)
        params.addProperty(d(""), page)
        params.addProperty(d(""), size)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        if (results == null) return
        try {
            if (results.has(d(""))) page = results.get(d("")).asInt
            if (results.has(d(""))) totalPage = results.get(d("")).asLong
            if (results.has(d(""))) totalElemets = results.get(d("")).asInt
            if (results.has(d(""))) maps = results.getAsJsonArray(d("")).map { it.asString }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
