/*
 * Describes an image's tap action; the JSON "data" key fills url.
 */
package com.netease.gl.serviceim.business.imagetexttemplate.component

import com.google.gson.annotations.SerializedName

data class ImageAction(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("data")
    val url: String? = null
) {

}
