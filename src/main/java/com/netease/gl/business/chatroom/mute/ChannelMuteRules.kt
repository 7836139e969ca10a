/*
 * Validates and interprets mute setting strings: each scope accepts its own set of codes, and
 * parseSetting turns a channel code into three flags.
 */
package com.netease.gl.business.chatroom.mute

object ChannelMuteRules {

    data class ChannelSetting(
        val all: Boolean,
        val onlyAt: Boolean,
        val fold: Boolean
    )

    fun isValidValue(useScope: String?, value: String?): Boolean {
        return when (useScope) {
            "CHANNEL" -> value in listOf("0", "1", "2", "3")
            "SERVER" -> value in listOf("0", "1")
            else -> false
        }
    }

    /**
     * Null, unknown and "2" all yield every flag false, and at most one flag is ever true, so "2"
     * effectively clears every mode.
     */
    fun parseSetting(value: String?): ChannelSetting {
        return when (value) {
            "1" -> ChannelSetting(all = true, onlyAt = false, fold = false)
            "0" -> ChannelSetting(all = false, onlyAt = true, fold = false)
            "3" -> ChannelSetting(all = false, onlyAt = false, fold = true)
            else -> ChannelSetting(all = false, onlyAt = false, fold = false)
        }
    }

    fun isOnlyAt(value: String?): Boolean {
        return value == "0"
    }
}
