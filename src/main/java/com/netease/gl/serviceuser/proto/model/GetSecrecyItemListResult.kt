/*
 * Gson-mapped entry pairing a uid with a secrecy key and an option; every field is nullable.
 */
package com.netease.gl.serviceuser.proto.model

import com.google.gson.annotations.SerializedName

data class GetSecrecyItemListResult(
    @SerializedName("uid")
    val uid: String?,
    @SerializedName("option")
    val option: String?,
    @SerializedName("secrecyKey")
    val secrecyKey: String?,
)
