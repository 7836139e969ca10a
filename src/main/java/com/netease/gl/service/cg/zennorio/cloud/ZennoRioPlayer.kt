/*
 * Common surface over the player backends returned by ZennoRioFactory. It covers setup with
 * account and session values plus success and error callbacks, play start, resolution and sound
 * switching, messaging, speed tests, file transfer, delay stats, and forwarding of activity
 * lifecycle and results.
 */
package com.netease.gl.service.cg.zennorio.cloud

import android.content.Intent
import android.view.View

interface ZennoRioPlayer {
    fun init(
        appId: String,
        appKey: String?,
        userId: String?,
        token: String?,
        deviceId: String?,
        gameCode: String?,
        cloudType: String?,
        streamCodeType: String?,
        gamePlaySessionId: String?,
        orientation: String?,
        orientationIsInverse: String?,
        successListener: () -> Unit,
        errorListener: (String) -> Unit
    )

    fun startPlay(portrait: Boolean, playTime: Long)

    fun switchResolution(name: String)

    /**
     * The callback receives a success flag and an optional string, and the message kind comes from
     * GlCloudMessageType.
     */
    fun sendMessage(message: String?, type: GlCloudMessageType, callback: (Boolean, String?) -> Unit)

    fun testSpeed(callback: (Boolean) -> Unit)

    fun switchSound()

    fun onActivityResult(requestCode: Int, result: Int, data: Intent?)

    fun getCloudDelayInfo(): CloudVideoDelayInfo

    fun getCid(): String

    fun uploadFile(file: GlCloudFile)

    fun downloadFile(file: GlCloudFile)

    fun onRestart(time: Int)

    fun onPause()

    fun onResume()

    fun onStart()

    fun onStop()

    fun onDestroy()

    fun setVirtualDeviceType(virtualDeviceType: GlVirtualDeviceType)

    fun getGameView(): View?

    fun setConfigInfo(config: String?)
}
