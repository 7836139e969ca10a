/*
 * Fetches banner data using only the base parameters, since packParams adds nothing to what
 * GLApiProto packs. It parses the top-level JSON array response into banners with the list token
 * shared on TheaterBanner.
 */
package com.netease.gl.servicefeed.feed.proto.column

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.proto.column.model.TheaterBanner
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

internal class TheaterPageBannerProto : GLApiProto() {

    var banners: List<TheaterBanner>? = null
        private set

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject) {
        super.packParams(params)
    }

    override fun unpackResults(results: JsonArray) {
        super.unpackResults(results)
        banners = JsonUtil.fromJson(results, TheaterBanner.LIST_TYPE_TOKEN)
    }

}
