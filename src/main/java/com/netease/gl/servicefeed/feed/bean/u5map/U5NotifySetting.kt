/*
 * Holds one push-notification setting that Gson maps from the JSON keys notifyType, notifySubType
 * and roleId. Each field is nullable, so a missing key leaves it null. notifyType is meant to hold
 * a NOTIFY_TYPE_* string, and notifySubType a list of NOTIFY_SUB_TYPE_* strings.
 */
package com.netease.gl.servicefeed.feed.bean.u5map

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

/**
 * 推送通知设置
 */
data class U5NotifySetting(
    /**
     * 通知类型, NOTIFY_TYPE_*
     */
    @SerializedName("notifyType")
    val notifyType: String?,
    /**
     * 通知的子类型, NOTIFY_SUB_TYPE_*
     */
    @SerializedName("notifySubType")
    val notifySubType: List<String>?,
    /**
     * 该设置对应的角色id
     */
    @SerializedName("roleId")
    val roleId: String?
) {
    /**
     * These are plain strings, and nothing in this class checks parsed values against them.
     */
    companion object {
        const val NOTIFY_TYPE_SPECIFIC = "SPECIFIC"
        const val NOTIFY_TYPE_EVERY = "EVERY"
        const val NOTIFY_TYPE_NONE = "NONE"

        const val NOTIFY_SUB_TYPE_MILESTONE = "MILESTONE"
        const val NOTIFY_SUB_TYPE_MAP = "MAP"
        const val NOTIFY_SUB_TYPE_SELECTED = "SELECTED"
        const val NOTIFY_SUB_TYPE_COMMENT = "COMMENT"
    }

    override fun toString(): String {
        // If a field is null, string concatenation prints it as "null".
        return Util.d("") + notifyType + Util.d("") + notifySubType + Util.d("") + roleId + ")"
    }
}
