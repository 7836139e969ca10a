/*
 * Reads and writes the mute preference as a nullable flag or user setting; updates return a
 * Completable.
 */
package com.netease.gl.compfeed.videomute

import io.reactivex.Completable

interface VideoMuteSettingStore2 {
    fun getMutedFlag(): Boolean?
    fun setMuted(muted: Boolean)
    fun getUserSetting(): VideoMuteUserSetting
    fun updateUserSetting(setting: VideoMuteUserSetting): Completable
}
