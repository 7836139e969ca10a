/*
 * Gson-mapped pair of a nullable version and url. LIST_TYPE_TOKEN lets Gson turn a JSON array into
 * List<BindRoleUrlConfig>, and equals and hashCode compare both fields by value.
 */
package com.netease.gl.serviceaccount.helper

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.xcrash.Util

internal data class BindRoleUrlConfig(
    @SerializedName("version")
    val version: String?,
    @SerializedName("url")
    val url: String?,
) {
    companion object {
        val LIST_TYPE_TOKEN = object : TypeToken<List<BindRoleUrlConfig>>() {}
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BindRoleUrlConfig) return false

        if (version != other.version) return false
        if (url != other.url) return false

        return true
    }

    /**
     * Each field is folded in with a multiplier of 31, and a null field counts as 0, so a config
     * with both fields null hashes to 0*31+0 = 0.
     */
    override fun hashCode(): Int {
        var result = version?.hashCode() ?: 0
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    /**
     * Concatenation turns a null version or url into the text null rather than failing.
     */
    override fun toString(): String {
        return Util.d("") + version +
                Util.d("") + url +
                ")"
    }
}
