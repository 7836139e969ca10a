/*
 * Holds one plugin download variant, bound to a host package name with its url and md5;
 * PluginConfig.getUrlForPackage picks one by packageName. equals and hashCode use all four fields,
 * so matching variants compare equal, and toString joins the fields with strings from Util.d.
 */
package com.netease.gl.plugin.base

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util
import java.io.Serializable

data class PluginUrlVariant(
    @SerializedName("variant")
    val variant: String,
    @SerializedName("packageName")
    val packageName: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("md5")
    val md5: String
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PluginUrlVariant) return false
        return variant == other.variant &&
            packageName == other.packageName &&
            url == other.url &&
            md5 == other.md5
    }

    override fun hashCode(): Int {
        var result = variant.hashCode()
        result = 31 * result + packageName.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + md5.hashCode()
        return result
    }

    override fun toString(): String {
        return "${Util.d("")}$variant${Util.d("")}$packageName${Util.d("")}$url${Util.d("")}$md5)"
    }
}
