/*
 * Keeps a mute choice for each uid in shared preferences, under a key made of a fixed prefix, an
 * underscore and the uid.
 */
package com.netease.gl.compfeed.videomute

import com.netease.gl.service.base.util.GlSharePreferencesUtil

internal class VideoMuteSettingStore : VideoMuteStorage {

    /**
     * Any stored string other than the two known values, including a missing entry, reads as
     * UNSET.
     */
    override fun getUserSetting(uid: String): VideoMuteUserSetting {
        return when (GlSharePreferencesUtil.getString(settingKey(uid), VALUE_UNSET)) {
            VALUE_MUTED -> VideoMuteUserSetting.MUTED
            VALUE_UNMUTED -> VideoMuteUserSetting.UNMUTED
            else -> VideoMuteUserSetting.UNSET
        }
    }

    /**
     * UNSET is never written: it returns false and leaves any earlier value in place, so a saved
     * choice can't be cleared through this method.
     */
    override fun saveUserSetting(uid: String, setting: VideoMuteUserSetting): Boolean {
        val value = when (setting) {
            VideoMuteUserSetting.MUTED -> VALUE_MUTED
            VideoMuteUserSetting.UNMUTED -> VALUE_UNMUTED
            VideoMuteUserSetting.UNSET -> return false
        }
        return GlSharePreferencesUtil.putString(settingKey(uid), value)
    }

    private fun settingKey(uid: String): String {
        return "${KEY_VIDEO_MUTE_SETTING}_$uid"
    }

    private companion object {
        private const val KEY_VIDEO_MUTE_SETTING = "first_video_mute_user_setting"
        private const val VALUE_MUTED = "muted"
        private const val VALUE_UNMUTED = "unmuted"
        private const val VALUE_UNSET = ""
    }
}
