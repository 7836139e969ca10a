/*
 * Gson model of a guide benefit holding a nullable icon and title.
 */
package com.netease.gl.servicegamecenter.proto

import com.google.gson.annotations.SerializedName

data class GuideBenefitItem (
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("title")
    val title: String?,
)
