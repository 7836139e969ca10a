/*
 * Holds a Gson-mapped game product's pid, name and icon. It is Serializable, so instances can
 * travel as serialized objects.
 */
package com.netease.gl.mkey.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GameProduct(
    @SerializedName("pid") val pid: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("icon") val icon: String? = null
) : Serializable
