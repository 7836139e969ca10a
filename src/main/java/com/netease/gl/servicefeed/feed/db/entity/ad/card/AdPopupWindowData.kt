/*
 * A Gson model for a popup ad's url and banner. It offers a TypeToken for parsing an AdCard that
 * wraps it.
 */
package com.netease.gl.servicefeed.feed.db.entity.ad.card

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

class AdPopupWindowData {

    companion object {

        val RECOMMEND_TYPE_TOKEN: TypeToken<AdCard<AdPopupWindowData>> get() = recommendTypeToken

        /**
         * Built once and returned by the getter on every access.
         */
        private val recommendTypeToken = object : TypeToken<AdCard<AdPopupWindowData>>() {}
    }

    @SerializedName("url")
    var url: String? = null

    @SerializedName("banner")
    var banner: String? = null
}
