/*
 * Holds post-creator size limits and authorization popup texts that Gson fills from JSON by the
 * serialized names, plus two getters that scale the limits by 1024 × 1024.
 */
package com.netease.gl.compfeed.utils

import com.google.gson.annotations.SerializedName

data class PostCreatorExtConfig(
    @SerializedName("direct_send")
    val directSend: Long = 0,
    @SerializedName("maximum_size")
    val maximumSize: Long = 0,
    @SerializedName("auth_popup_normal_text")
    val authPopupNormalText: String?,
    @SerializedName("auth_popup_normal_tips")
    val authPopupNormalTips: String?,
    @SerializedName("auth_popup_normal_linkContent")
    val authPopupNormalLinkContent: String?,
    @SerializedName("auth_popup_fail_text")
    val authPopupFailText: String?,
    @SerializedName("auth_popup_fail_tips")
    val authPopupFailTips: String?,
    @SerializedName("auth_popup_fail_linkContent")
    val authPopupFailLinkContent: String?
) {
    /**
     * Computed on each read rather than stored, e.g. directSend = 5 gives 5 × 1048576 = 5242880;
     * the default 0 gives 0.
     */
    val directSendRelSize get() = directSend * 1024L * 1024L
    val maximumRelSize get() = maximumSize * 1024L * 1024L
}
