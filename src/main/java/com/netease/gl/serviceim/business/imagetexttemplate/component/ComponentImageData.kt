/*
 * Holds the fields of an image component as Gson reads them, and checks whether its tap action can
 * be used.
 */
package com.netease.gl.serviceim.business.imagetexttemplate.component

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

class ComponentImageData(
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("alt")
    val alt: String? = null,
    @SerializedName("width")
    val width: Int = 0,
    @SerializedName("height")
    val height: Int = 0,
    @SerializedName("action")
    val action: ImageAction? = null
) {

    /**
     * True only when the action type equals Util.d's result and the action url is not empty.
     */
    val isValidAction: Boolean
        get() = action?.type == Util.d("") && !TextUtils.isEmpty(action?.url)
}
