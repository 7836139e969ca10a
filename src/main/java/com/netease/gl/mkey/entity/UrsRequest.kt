/*
 * Gson-serialized request body pairing an id and token with an integer type, each nullable.
 */
package com.netease.gl.mkey.entity

import com.google.gson.annotations.SerializedName

data class UrsRequest(
        @SerializedName("id") val id: String?,
        @SerializedName("token") val token: String?,
        @SerializedName("type") val type: Int?
)
