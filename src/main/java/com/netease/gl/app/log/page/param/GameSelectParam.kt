/*
 * Defines a log parameter that records a game selection: where it came from, the game, and its
 * display name, all serialized by Gson under the given keys.
 */
package com.netease.gl.app.log.page.param

import com.google.gson.annotations.SerializedName
import com.netease.gl.glbase.log.page.param.Param

class GameSelectParam(
        key: String,
        @SerializedName("from") val from: String,
        @SerializedName("game") val game: String,
        @SerializedName("game_name") val gameName: String) : Param(key)
