/*
 * Holds the JSON form of a saved source type and its save time.
 */
package com.netease.gl.sandbox.helper

import com.google.gson.annotations.SerializedName

data class U5SandboxSourceInfo (
        @SerializedName("sourceType") var sourceType: String?,
        @SerializedName("activeTs") var activeTs: Long
)
