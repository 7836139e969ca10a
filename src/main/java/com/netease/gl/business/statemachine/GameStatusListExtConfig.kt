/*
 * Holds game-status list counts read from the gameStatusList JSON keys; both default to 0.
 */
package com.netease.gl.business.statemachine

import com.google.gson.annotations.SerializedName

data class GameStatusListExtConfig(
    @SerializedName("gameStatusListTotalCount")
    val totalCount: Int = 0,
    @SerializedName("gameStatusListGodCount")
    val godCount: Int = 0,
)
