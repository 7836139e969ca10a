/*
 * Gson maps the JSON key competeSubjectInfoExt here, and a missing key leaves it null.
 */
package com.netease.gl.servicefeed.feed.bean.match

import com.google.gson.annotations.SerializedName

data class MatchSubjectSquareInfo(
    @SerializedName("competeSubjectInfoExt")
    val competeSubjectInfoExt: CompeteSubjectInfoExt? = null
)
