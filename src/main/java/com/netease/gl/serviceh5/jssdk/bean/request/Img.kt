/*
 * Holds an image reference that Gson fills from the JSON keys url and mimeType; a missing key
 * leaves that field null.
 */
package com.netease.gl.serviceh5.jssdk.bean.request

import com.google.gson.annotations.SerializedName

data class Img(
    @field:SerializedName("url")
    val url: String? = null,
    @field:SerializedName("mimeType")
    val mimeType: String? = null
)
