/*
 * Holds a plugin's download URL and MD5 read through Gson field names; toString joins both with
 * label text.
 */
package com.netease.gl.serviceconfig.game

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

data class Ld2PluginConfig(
    @SerializedName("download_url")
    val downloadUrl: String?,
    @SerializedName("md5")
    val md5: String?
) {
    override fun toString(): String = Util.d("") + downloadUrl + Util.d("") + md5 + ")"
}
