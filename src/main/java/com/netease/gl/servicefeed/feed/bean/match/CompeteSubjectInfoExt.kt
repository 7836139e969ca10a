/*
 * Gson-mapped holder for a style id, a list of long ids and a push config id, all nullable and
 * null by default. equals and hashCode both use all three fields, so instances with equal fields
 * match as set elements or map keys.
 */
package com.netease.gl.servicefeed.feed.bean.match

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

data class CompeteSubjectInfoExt(
    @field:SerializedName("styleId")
    val styleId: String? = null,
    @field:SerializedName("ccIdList")
    val ccIdList: List<Long>? = null,
    @field:SerializedName("miniSubscribePushConfigId")
    val miniSubscribePushConfigId: String? = null,
) {
    override fun toString(): String {
        // Each label comes from Util.d at call time, and a null field prints as "null".
        return Util.d("") + styleId +
                Util.d("") + ccIdList +
                Util.d("") + miniSubscribePushConfigId + ")"
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is CompeteSubjectInfoExt -> false
            styleId != other.styleId -> false
            // Uses List equality, so element order and count both matter, and a null list matches
            // only another null list.
            ccIdList != other.ccIdList -> false
            miniSubscribePushConfigId != other.miniSubscribePushConfigId -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        var result = styleId?.hashCode() ?: 0
        result = 31 * result + (ccIdList?.hashCode() ?: 0)
        result = 31 * result + (miniSubscribePushConfigId?.hashCode() ?: 0)
        return result
    }
}
