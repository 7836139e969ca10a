/*
 * Gson banner entry classed as image or video by its type string; Serializable allows Java
 * serialization.
 */
package com.netease.gl.servicefeed.feed.bean.u5map

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.xcrash.StringDecrept
import java.io.Serializable

data class U5ConfigBanner(
    @SerializedName("cover")
    val cover: String? = null,
    @SerializedName("showUrl")
    val showUrl: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("url")
    val url: String? = null
) : Serializable {
    companion object {
        /**
         * Keeps the generic List element type for Gson, which a plain List class would lose.
         */
        val listTypeToken = object : TypeToken<List<U5ConfigBanner>>() {}

        val TYPE_IMAGE = StringDecrept.de("")

        val TYPE_VIDEO = StringDecrept.de("")
    }

    /**
     * Compares via TextUtils.equals, which accepts a null type without throwing.
     */
    val isVideo get() = TextUtils.equals(type, TYPE_VIDEO)

    val isImage get() = TextUtils.equals(type, TYPE_IMAGE)
}
