/*
 * Fetches a list of id strings for an item: packParams() sends cid, and unpackResults() parses the
 * reply array as strings and appends them to the public ids list.
 */
package com.netease.gl.servicefeed.feed.proto.mall

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * 配套的评价列表
 */
class ProductEvaluationListProto(cid: String, page: Int) : GLApiProto() {


    private var cid: String

    private var page: Int

    /**
     * Public and mutable, so callers can read or change it; parsed ids are added after any entries
     * already present.
     */
    var ids : MutableList<String> = mutableListOf()

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject) {
        super.packParams(params)
        params.addProperty(Util.d(""), this.cid)
    }

    override fun unpackResults(results: JsonArray?) {
        // A null or empty parse result leaves ids untouched.
        val result = JsonUtil.fromJson(results, object : TypeToken<List<String>>() {})
        result?.let {
            if(it.isNotEmpty())
                ids.addAll(it)
        }

    }

    init {
        this.cid = cid
        this.page = page
    }
}
