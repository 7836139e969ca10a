/*
 * Turns a remote mute value into a boolean, or into null for any message type or TEAM value not
 * listed; callers log and ignore a null result.
 */
package com.netease.gl.business.common.syncImProfile

object MuteValueParser {
    // value 的语义跟随 msgType：
    // P2P / SERVICE_ACCOUNT -> flagToBoolean ; TEAM -> ALL/MUTE/MANAGER
    @JvmStatic
    fun parseMuteValue(msgType: String, value: String): Boolean? {
        return when (msgType) {
            "P2P",
            "SERVICE_ACCOUNT" -> SessionProfileSync.flagToBoolean(value)
            "TEAM" -> when (value) {
                "MUTE" -> true
                "ALL", "MANAGER" -> false
                else -> null
            }
            else -> null
        }
    }
}
