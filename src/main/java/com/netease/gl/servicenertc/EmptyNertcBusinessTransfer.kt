/*
 * Implements INertcBusinessTransfer for builds without voice rooms. Every query answers "absent":
 * null for room info, member and disposables, false for room status. Every action, including
 * notification setup and speaker-zone moves, does nothing.
 */
package com.netease.gl.servicenertc

import android.app.Activity
import android.app.Dialog
import android.content.Context

import androidx.lifecycle.LiveData

import com.netease.gl.serviceim.business.voiceroom.model.VoiceRoomInfo
import com.netease.gl.servicenertc.proto.model.VoiceRoomMember

import io.reactivex.disposables.Disposable

import kotlin.Pair

/**
 * description:语聊房空实现
 *
 */
class EmptyNertcBusinessTransfer : INertcBusinessTransfer {

    override fun initVoiceRoomNotify() {
    }

    override fun releaseVoiceRoomNotify() {
    }

    /**
     * Returns null for the whole Pair, not a Pair holding nulls, so callers must null-check before
     * reading the LiveData or disposing.
     */
    override fun getVoiceRoomInfoLd(uid: String?): Pair<LiveData<VoiceRoomInfo>, Disposable?>? {
        return null
    }

    override fun getMyVoiceRoomMemberInfo(): VoiceRoomMember? {
        return null
    }

    /**
     * Both room checks answer false, so callers always treat the user as outside any room.
     */
    override fun isInVoiceRoom(): Boolean {
        return false
    }

    override fun moveToSpeakerZone(channelId: String?, uid: String?) {
    }

    override fun isInVoiceRoomActivityOrFloatingShow() = false

    /**
     * The callback is never invoked, so no abort dialog ever reaches the caller.
     */
    override fun checkVoiceRoomIfAbort(activity: Activity, callback: (dialog: Dialog) -> Unit) {
    }

    /**
     * Null disposables mean callers have nothing to dispose for these room-detail loads.
     */
    override fun loadRoomDetailForWelcome(
        welcomeActivity: Activity,
        channelId: String?
    ): Disposable? = null

    override fun enablePlaybackMute(enabled: Boolean) {
    }

    override fun loadRoomDetailForQrCode(activity: Activity, channelId: String): Disposable? = null

    override fun inviteToSpeakerZoneForHandler(context: Context, channelId: String?, uid: String?) {
    }

    override fun loadRoomDetailForHandler(context: Context, channelId: String): Disposable? = null

}
