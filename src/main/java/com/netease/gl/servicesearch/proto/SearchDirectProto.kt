/*
 * Sends a direct-search request with the keyword, entrance type and tag, and stores the reply's
 * named array as SearchDirectEntity items in list.
 */
package com.netease.gl.servicesearch.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLSearchProto
import com.netease.gl.servicesearch.proto.model.SearchDirectEntity
import com.netease.xcrash.Util.d

/**
 * 直达搜索
 */
class SearchDirectProto(val keyword: String, val entranceType: String, val tag: String?) :
    GLSearchProto() {

    var list: List<SearchDirectEntity>? = null
    override fun api(): String {
        return d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(d(""), keyword)
        params?.addProperty(d(""), entranceType)
        params?.addProperty(d(""), tag ?: "")
    }

    /**
     * Only the one named array is read, and when results is null, null is what gets handed to
     * JsonUtil.
     */
    override fun unpackResults(results: JsonObject?) {
        list = JsonUtil.fromJson(
            results?.getAsJsonArray(d("")),
            SearchDirectEntity.LIST_TYPE_TOKEN
        )
    }
}
