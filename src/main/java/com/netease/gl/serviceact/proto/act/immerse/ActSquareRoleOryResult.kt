/*
 * Reply wrapper for ActSquareRoleOrgProto; myFaction stays null if absent.
 */
package com.netease.gl.serviceact.proto.act.immerse

import com.google.gson.annotations.SerializedName

data class ActSquareRoleOryResult(
    @SerializedName("myFaction")
    val myFaction: FactionInfo? = null
)
