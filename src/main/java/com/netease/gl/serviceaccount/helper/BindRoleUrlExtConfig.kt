/*
 * Gson-mapped wrapper around an optional list of BindRoleUrlConfig entries. Equality and hash
 * defer to the list, so two wrappers match when their lists hold equal entries in the same order,
 * using BindRoleUrlConfig.equals.
 */
package com.netease.gl.serviceaccount.helper

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

/**
 * 绑定角色地址(扩展版)
 */
internal data class BindRoleUrlExtConfig(
    @SerializedName("urlList")
    val urlList: List<BindRoleUrlConfig>?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BindRoleUrlExtConfig) return false

        if (urlList != other.urlList) return false

        return true
    }

    override fun hashCode(): Int {
        // A null list hashes to 0, and a non-null list combines the hashCode values of its
        // entries.
        return urlList?.hashCode() ?: 0
    }

    override fun toString(): String {
        // The list's own toString renders each entry through BindRoleUrlConfig.toString.
        return Util.d("") + urlList + ")"
    }
}
