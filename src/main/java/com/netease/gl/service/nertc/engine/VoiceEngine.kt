/*
 * Declares the contract for a voice-call engine. It covers the engine lifecycle (init, close,
 * status check) and joining or leaving a room with a token and numeric user key. It also covers
 * role selection, muting and volume for playback and recording, and listeners for member, speaking
 * and room-info changes. Speaking listeners come as an add/remove pair, while member and room-info
 * listeners use setters.
 */
package com.netease.gl.service.nertc.engine

import android.content.Context

import com.netease.gl.service.nertc.anno.Role
import com.netease.gl.service.nertc.anno.Volume
import com.netease.gl.service.nertc.interfaces.BehaviorResult
import com.netease.gl.service.nertc.interfaces.listener.OnRoomInfoChangeListener
import com.netease.gl.service.nertc.interfaces.listener.OnRoomMemberChangeListener
import com.netease.gl.service.nertc.interfaces.listener.OnRoomSpeakingChangeListener

interface VoiceEngine {

    /**
     * useVideo defaults to true when callers omit it; behaviorResult may be null.
     */
    fun initEngine(context: Context, behaviorResult: BehaviorResult?,useVideo:Boolean = true)

    fun closeEngine()

    fun isEngineOk(): Boolean

    /**
     * Returns an Int; roomName and result are both nullable.
     */
    fun joinRoom(
        nimToken: String,
        userKey: Long,
        roomName: String?,
        result: BehaviorResult?
    ):Int

    fun leaveRoom(result: BehaviorResult?):Int

    fun setClientRole(@Role role:Int)

    fun enablePlaybackMute(isDisable: Boolean)

    fun isPlaybackMute():Boolean

    fun enableRecordMute(isDisable: Boolean):Boolean

    fun isRecordMute():Boolean

    fun enableRecord(isEnable:Boolean)

    fun setOnRoomMemberChangeListener(listener: OnRoomMemberChangeListener)

    fun addOnRoomSpeakingChangeListener(listener: OnRoomSpeakingChangeListener?)

    fun removeOnRoomSpeakingChangeListener(listener: OnRoomSpeakingChangeListener?)

    fun setOnRoomInfoChangeListener(listener:OnRoomInfoChangeListener)

    /**
     * Volume arguments carry the Volume annotation; the min/max getters below expose the bounds
     * for playback and record volume.
     */
    fun adjustPlaybackVolume(@Volume volume:Int)

    fun adjustRecordVolume(@Volume volume:Int)

    fun getPlaybackVolumeMax():Int

    fun getPlaybackVolumeMin():Int

    fun getRecordVolumeMax():Int

    fun getRecordVolumeMin():Int

    /**
     * Lists the permissions the engine asks for; elements of the array may be null.
     */
    fun getRequestEnginePermission(): Array<String?>

}
