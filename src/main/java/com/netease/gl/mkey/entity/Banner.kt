/*
 * Holds one banner parsed by Gson from JSON: its icon, link URL, first-entry flag and id list.
 * Every field is nullable and defaults to null.
 */
package com.netease.gl.mkey.entity

import com.google.gson.annotations.SerializedName

data class Banner(
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("isFirstEnterGl") val isFirstEnterGl: Boolean? = null,
    @SerializedName("bdids") val bdids: List<String?>? = null
)
