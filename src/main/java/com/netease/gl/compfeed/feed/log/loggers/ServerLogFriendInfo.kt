/*
 * Holds a friend's role id, server and game as nullable strings that Gson fills from snake_case
 * JSON keys, with equality and hashing defined over all three values.
 */
package com.netease.gl.compfeed.feed.log.loggers

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

data class ServerLogFriendInfo(
    @SerializedName("role_id")
    val role_id:String? = null,
    @SerializedName("server")
    val server:String? = null,
    @SerializedName("game")
    val game:String? = null
) {

    override fun toString(): String {
        // A null field prints as the text "null" here, because Kotlin's toString on a nullable
        // value gives that string.
        return Util.d("") + role_id.toString() + Util.d("") + server.toString() + Util.d("") + game.toString() + ""
    }

    /**
     * Combines the fields in order with multiplier 31 (0x1f), counting null as 0, so an instance
     * with all fields null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = role_id?.hashCode() ?: 0
        result = result * 0x1f + (server?.hashCode() ?: 0)
        result = result * 0x1f + (game?.hashCode() ?: 0)
        return result
    }

    /**
     * Compares the same three fields that hashCode uses, so equal objects always hash alike, and
     * stops at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServerLogFriendInfo) return false
        if (role_id != other.role_id) return false
        if (server != other.server) return false
        if (game != other.game) return false
        return true
    }
}
