/*
 * Holds one date entry: index, name, icon and a changeable state.
 */
package com.netease.gl.serviceact.bean.act.signin

import com.google.gson.annotations.SerializedName

/**
 * When omitted, dateIdx starts at 0 and state at DateState.UnAcquired.
 */
data class DateConfig(
    @SerializedName("dateIdx")
    val dateIdx: Int = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    var state: DateState = DateState.UnAcquired
) {
}
