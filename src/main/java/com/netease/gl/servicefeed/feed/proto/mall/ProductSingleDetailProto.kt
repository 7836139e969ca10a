/*
 * Sends one product id as a request parameter and decodes the result object into a Product, which
 * callers read after the response is unpacked, while only this class can assign it.
 */
package com.netease.gl.servicefeed.feed.proto.mall

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.mall.Product
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ProductSingleDetailProto(id: String) : GLApiProto() {

    var product: Product? = null
        private set

    private var id: String

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject) {
        super.packParams(params)
        // The id is assigned in init from the constructor, so it is set before any request is
        // packed.
        params.addProperty(Util.d(""), id)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        product = JsonUtil.fromJson(results, Product::class.java)
    }

    init {
        this.id = id
    }
}
