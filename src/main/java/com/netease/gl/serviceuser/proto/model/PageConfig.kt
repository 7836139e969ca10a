/*
 * Gson-mapped page settings holding a title, an intro and two jump links; each defaults to null
 * when built in code.
 */
package com.netease.gl.serviceuser.proto.model

import com.google.gson.annotations.SerializedName

data class PageConfig(
    @SerializedName("displayTitle")
    val displayTitle: String? = null,
    @SerializedName("intro")
    val intro: String? = null,
    @SerializedName("")
    val jumpH5Link: String? = null,
    @SerializedName("jumpMiniLink")
    val jumpMiniLink: String? = null
)
