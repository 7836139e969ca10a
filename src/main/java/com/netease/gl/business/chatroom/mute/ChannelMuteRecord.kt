/*
 * Immutable mute setting for one channel or server target, versioned by updateTime.
 */
package com.netease.gl.business.chatroom.mute

data class ChannelMuteRecord(
    val useScope: String,
    val targetId: String,
    val value: String,
    val updateTime: Long
) {
    companion object {
        const val PROFILE_TYPE_MUTE = "MUTE"
    }
}
