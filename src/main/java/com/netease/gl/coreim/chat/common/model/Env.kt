/*
 * Serializable pair of integer codes that Gson maps from the envCode and remindType keys.
 */
package com.netease.gl.coreim.chat.common.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Env(
    @SerializedName("envCode")
    val envCode: Int,
    @SerializedName("remindType")
    val remindType: Int
) : Serializable
