/*
 * Loads product details for a batch of ids: the constructor copies the given ids without the empty
 * ones, packParams() sends them as one JSON array, and unpackResults() parses the reply array into
 * Product objects exposed through productList.
 */
package com.netease.gl.servicefeed.feed.proto.mall

import android.text.TextUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.mall.Product
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * 配套详情
 */
class ProductListDetailProto(ids: List<String>) : GLApiProto() {

    /**
     * A private copy, so later changes to the caller's list do not alter what is sent.
     */
    private val ids : MutableList<String> = mutableListOf()
    private var products : MutableList<Product> = mutableListOf()

    val productList: List<Product>
        get() = products


    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject) {
        super.packParams(params)
        // Order is kept: ids ["a", "", "b"] become the array ["a", "b"]; if every id was filtered
        // out, an empty array is sent.
        val listJson = JsonArray()
        ids.forEach {
            listJson.add(it)
        }
        params.add(Util.d(""), listJson)
    }

    override fun unpackResults(results: JsonArray?) {
        // Parsed products are appended; a null or empty result leaves productList unchanged.
        val result = JsonUtil.fromJson(results, object : TypeToken<List<Product>>() {})
        result?.let {
            if(it.isNotEmpty())
                products.addAll(it)
        }

    }

    init {
        // keep only non-empty ids
        if(ids.isNotEmpty()) {
            // Only zero-length strings are dropped; an id made only of spaces passes the filter.
            ids.filter{
                !TextUtils.isEmpty(it)
            }.let {
                this.ids.addAll(it)
            }
        }
    }
}
