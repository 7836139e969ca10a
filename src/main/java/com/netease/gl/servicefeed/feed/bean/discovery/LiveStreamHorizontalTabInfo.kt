/*
 * Holds one horizontally scrolling game tab of the live lobby, filled by Gson from the keys
 * bindTabId, icon, name and recommendId, and compared by value over those four fields.
 */
package com.netease.gl.servicefeed.feed.bean.discovery

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

/**
 * Game Feed 直播大厅横滑游戏tab
 */
data class LiveStreamHorizontalTabInfo(
        @SerializedName("bindTabId") var bindTabId: String? = null,
        @SerializedName("icon") var tabIcon: String? = null,
        @SerializedName("name") var tabName: String? = null,
        @SerializedName("recommendId") var recommendId: String? = null
) {
    /**
     * True only when every field matches, with null equal to null; any other type gives false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is LiveStreamHorizontalTabInfo) {
            if (this.bindTabId == other.bindTabId &&
                    this.tabIcon == other.tabIcon &&
                    this.tabName == other.tabName &&
                    this.recommendId == other.recommendId
            ) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // Folds the fields in the same order as equals, multiplying by 31 and counting null as 0,
        // so equal tabs hash alike; all-null fields give 0.
        var result = bindTabId?.hashCode() ?: 0
        result = 31 * result + (tabIcon?.hashCode() ?: 0)
        result = 31 * result + (tabName?.hashCode() ?: 0)
        result = 31 * result + (recommendId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Joins the fields with Util.d pieces and ends with a closing parenthesis; null fields
        // print as null.
        return Util.d("") + bindTabId + Util.d("") + tabIcon + Util.d("") + tabName +
                Util.d("") + recommendId + ")"
    }
}
