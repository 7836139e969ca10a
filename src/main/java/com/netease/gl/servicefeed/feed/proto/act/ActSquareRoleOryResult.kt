/*
 * Gson binding for a response whose myFaction field holds a FactionInfo.
 */
package com.netease.gl.servicefeed.feed.proto.act

import com.google.gson.annotations.SerializedName

data class ActSquareRoleOryResult(
    @SerializedName("myFaction")
    val myFaction: FactionInfo? = null
)
