/*
 * The user's stored mute choice; UNSET means none was saved.
 */
package com.netease.gl.compfeed.videomute

enum class VideoMuteUserSetting {
    UNSET,
    MUTED,
    UNMUTED
}
