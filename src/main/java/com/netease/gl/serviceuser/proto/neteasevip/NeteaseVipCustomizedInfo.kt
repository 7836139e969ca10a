/*
 * Holds one customized VIP entry as Gson reads it from JSON. Every property is nullable and
 * defaults to null, so a key missing from the payload leaves that property null rather than
 * failing the parse. The companion supplies a TypeToken for reading whole JSON arrays of entries,
 * and three string constants built by StringDecrept.de when the companion is first initialized.
 */
package com.netease.gl.serviceuser.proto.neteasevip

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.netease.xcrash.StringDecrept

data class NeteaseVipCustomizedInfo(@SerializedName("appKey") val appKey: String? = null,
                                    @SerializedName("buttonText") val buttonText: String? = null,
                                    @SerializedName("desc") val desc: String? = null,
                                    @SerializedName("gameName") val gameName: String? = null,
                                    @SerializedName("gameIcon") val gameIcon: String? = null,
                                    @SerializedName("link") val link: String? = null,
                                    @SerializedName("rewardIcons") val rewardIcons: List<String>? = null,
                                    @SerializedName("squareId") val squareId: String? = null,
                                    @SerializedName("title") val title: String? = null,
                                    @SerializedName("weight") val weight:Int? = null,
                                    @SerializedName("tags") val tags: List<String>? = null,
                                    @SerializedName("type") val type: String? = null,
                                    @SerializedName("showText") val showText: String? = null,
                                    @SerializedName("showTextLink") val showTextLink: String? = null) {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * A TypeToken is needed because the List's element type is erased at runtime. This
         * anonymous subclass keeps the full generic type so Gson can build a List of entries from
         * a JSON array. Both the list and its elements may be null.
         */
        val LIST_TYPE_TOKEN = object : TypeToken<List<NeteaseVipCustomizedInfo?>?>() {}

        /**
         * This and the two constants below are computed once, when the companion is first loaded,
         * and are shared by all callers.
         */
        val CUSTOMIZE = StringDecrept.de("")

        val VIP_REWARD_BAG = StringDecrept.de("")

        val LEVEL_REWARD_BAG = StringDecrept.de("")
    }
}
