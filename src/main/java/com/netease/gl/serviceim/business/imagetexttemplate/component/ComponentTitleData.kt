/*
 * Holds the fields of a title component as Gson reads them; each field defaults to null, so a
 * missing key leaves it null.
 */
package com.netease.gl.serviceim.business.imagetexttemplate.component

import com.google.gson.annotations.SerializedName

data class ComponentTitleData(
    @SerializedName("banner")
    val banner: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("atUser")
    val atUser: String? = null,
    @SerializedName("text")
    val text: String? = null
) {

}
