/*
 * Holds one game as parsed from JSON: an active flag, its name, and a highlighted and a grey icon,
 * plus a shared token for parsing a list of games.
 */
package com.netease.gl.serviceuser.bean

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

data class BnGameEntity(
    @SerializedName("active")
    val active: Boolean = false,
    @SerializedName("activeIcon")
    val activeIcon: String? = null,
    @SerializedName("gameName")
    val gameName: String? = null,
    @SerializedName("grayIcon")
    val grayIcon: String? = null,
) {
    companion object {
        /**
         * The anonymous subclass keeps the full List<BnGameEntity> type at runtime, so Gson can
         * build typed elements despite generic erasure.
         */
        val LIST_TYPE_TOKEN = object : TypeToken<List<BnGameEntity>>() {}
    }
}
