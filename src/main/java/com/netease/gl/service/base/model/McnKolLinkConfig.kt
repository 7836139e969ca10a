/*
 * Holds a title plus two URL prefix lists that Gson fills from camelCase keys. getAllPrefixes
 * merges both lists, while isLongLink and isShortLink each test a URL against one list by plain
 * prefix match. A missing list matches nothing.
 */
package com.netease.gl.service.base.model

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.netease.xcrash.Util

data class McnKolLinkConfig(
    @SerializedName("title") val title: String? = null,
    @SerializedName("linkPrefixes") val linkPrefixes: List<String>? = null,
    @SerializedName("shortLinkPrefixes") val shortLinkPrefixes: List<String>? = null,
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is McnKolLinkConfig) return false
        // Lists compare by content and order, so the same prefixes in another order are unequal.
        return title == other.title &&
                linkPrefixes == other.linkPrefixes &&
                shortLinkPrefixes == other.shortLinkPrefixes
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (linkPrefixes?.hashCode() ?: 0)
        result = 31 * result + (shortLinkPrefixes?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return Util.d("") + title + Util.d("") + linkPrefixes +
                Util.d("") + shortLinkPrefixes + ")"
    }

    /**
     * Long prefixes come first, then short ones, with duplicates kept. For ["a","b"] and null the
     * result is ["a","b"]. A new list is built on each call.
     */
    fun getAllPrefixes(): List<String> {
        val result = ArrayList<String>()
        linkPrefixes?.apply { result.addAll(this) }
        shortLinkPrefixes?.apply { result.addAll(this) }
        return result
    }

    /**
     * The match is case-sensitive, and a null or empty list gives false. One URL can pass both
     * checks if it fits prefixes in each list.
     */
    fun isLongLink(url: String) =
        linkPrefixes?.any { url.startsWith(it) } ?: false

    fun isShortLink(url: String) =
        shortLinkPrefixes?.any { url.startsWith(it) } ?: false
}
