package com.netease.gl.compfeed.videomute

/**
 * Storage boundary for the user's video mute setting.
 */
interface VideoMuteStorage {
    fun getUserSetting(uid: String): VideoMuteUserSetting
    /**
     * Returns false on a failed write, and VideoMuteManager then throws
     * VideoMuteSettingWriteException.
     */
    fun saveUserSetting(uid: String, setting: VideoMuteUserSetting): Boolean
}
