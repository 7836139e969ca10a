/*
 * Describes one game in a multi-line recommendation list, filled by Gson from appKey, squareId,
 * name and icon.
 */
package com.netease.gl.servicefeed.feed.bean.discovery

import com.google.gson.annotations.SerializedName

class MultiLineGameInfo {
    @SerializedName("appKey") var appKey: String? = null
    @SerializedName("squareId") var squareId: String? = null
    @SerializedName("name") var name: String? = null
    @SerializedName("icon") var icon: String? = null

    /**
     * Without this override a plain class compares by identity; here two games are equal when all
     * four fields match, nulls included.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is MultiLineGameInfo) {
            if (this.appKey == other.appKey &&
                    this.squareId == other.squareId &&
                    this.name == other.name &&
                    this.icon == other.icon
            ) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // A 31-based fold in the same order as equals, counting null as 0, so equal games hash
        // alike.
        var result = appKey?.hashCode() ?: 0
        result = 31 * result + (squareId?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        return result
    }

}
