/*
 * Describes a video's thumbnail images, each laid out as a grid of rows by columns frames, with
 * keys mapped by Gson.
 */
package com.netease.gl.servicecc.model

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

data class VodThumbnailInfo(
    @SerializedName("capture_interval")
    val captureInterval: Int = 3000,
    @SerializedName("images")
    val images: List<String>? = null,
    @SerializedName("rows")
    val rows: Int = 0,
    @SerializedName("columns")
    val columns: Int = 0,
    @SerializedName("frame_width")
    val frameWidth: Int = 0,
    @SerializedName("frame_height")
    val frameHeight: Int = 0
) {
    /**
     * Requires at least one image, positive rows and columns, and a positive interval. Frame width
     * and height are not checked, so zero sizes still pass.
     */
    fun isValid(): Boolean {
        return images != null && images.isNotEmpty() && rows > 0 && columns > 0 && captureInterval > 0
    }

    override fun toString(): String {
        return Util.d("") + captureInterval + Util.d("") +
                images + Util.d("") + rows + Util.d("") + columns +
                Util.d("") + frameWidth + Util.d("") + frameHeight + ")"
    }
}
