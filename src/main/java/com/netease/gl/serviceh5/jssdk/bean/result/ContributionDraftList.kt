/*
 * Gson model of one contribution draft entry, with an optional traceId and a status string.
 */
package com.netease.gl.serviceh5.jssdk.bean.result

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

data class ContributionDraftList(
    @SerializedName("traceId")
    val traceId: String? = null,
    @SerializedName("status")
    val status: String = Util.d(""),
)
