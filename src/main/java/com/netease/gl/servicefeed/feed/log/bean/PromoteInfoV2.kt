/*
 * Gson-mapped bean whose info fields stay untyped and whose sort defaults to 0.
 */
package com.netease.gl.servicefeed.feed.log.bean

import com.google.gson.annotations.SerializedName

class PromoteInfoV2 {
    @SerializedName("info")
    var info: Any? = null

    @SerializedName("parent_info")
    var parent_info: Any? = null

    @SerializedName("sort")
    var sort: Int? = 0
}
