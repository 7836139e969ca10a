/*
 * Gson-mapped config holding an optional mutable string list under bdids.
 */
package com.netease.gl.mkey.entity

import com.google.gson.annotations.SerializedName

data class ScanConfig(
    @SerializedName("bdids") val bdids: MutableList<String>? = null
)
