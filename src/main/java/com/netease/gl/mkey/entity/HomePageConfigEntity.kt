/*
 * Holds the home page configuration parsed by Gson: marquees, header background, function
 * entrances, banners and scan settings. Each field is nullable and null when absent.
 */
package com.netease.gl.mkey.entity

import com.google.gson.annotations.SerializedName

/**
 * functionEntrances is a var, so the list can be replaced after parsing; its entries themselves
 * may be null.
 */
data class HomePageConfigEntity(
    @SerializedName("marquee") val marquees: List<Marquee>? = null,
    @SerializedName("headerBackground") val headerBackground: String? = null,
    @SerializedName("functionEntrance") var functionEntrances: List<RemoteFunctionEntrance?>? = null,
    @SerializedName("banner") val banner: List<Banner?>? = null,
    @SerializedName("scan") val scan: ScanConfig? = null
)
