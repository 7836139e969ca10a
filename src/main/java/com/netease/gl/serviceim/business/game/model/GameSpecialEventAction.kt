/*
 * Describes one action of a special event, with an untyped value that callers must check before
 * use.
 */
package com.netease.gl.serviceim.business.game.model

import com.google.gson.annotations.SerializedName

data class GameSpecialEventAction(
    val type: String?,
    val icon: String?,
    val text: String?,
    val value: Any?,
    @SerializedName("doLike")
    val doLike: Boolean?,
)
