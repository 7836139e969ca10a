/*
 * Keeps the playback speed chosen for column videos in memory and works out the speed a video
 * starts at, with every other video falling back to 1.0. The stored value lives only in this
 * object and returns to the default whenever an AuthEvent arrives on the event bus.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.helper

import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.serviceaccount.event.AuthEvent
import org.greenrobot.eventbus.Subscribe
import playback.PlaybackSpeedEvent

object PlaybackSpeedHelper {
    private const val DEFAULT_SPEED = 1.0f
    private var columnPlaybackSpeed = 1.0f
    private var columnSpeedEntrance = null as String?

    init {
        // Registered once when the object is first used. The sticky AuthEvent may be
        // delivered right away and reset the speed.
        EventBusHelper.register(this)
        columnPlaybackSpeed = DEFAULT_SPEED
    }

    @JvmStatic
    fun getColumnPlaybackSpeed(): Float {
        return columnPlaybackSpeed
    }

    @JvmStatic
    fun resolveSpeed(videoInfoSpeed: Float?, isColumnVideo: Boolean): Float {
        // An explicit speed from the video info wins. With null and isColumnVideo true, the stored
        // column speed is returned, and with null and false, 1.0 is returned.
        return videoInfoSpeed ?: getDefaultSpeedFor(isColumnVideo)
    }

    @JvmStatic
    fun getColumnSpeedEntrance(): String? {
        return columnSpeedEntrance
    }

    @JvmStatic
    fun getDefaultSpeedFor(isColumnVideo: Boolean): Float {
        return if (isColumnVideo) columnPlaybackSpeed else DEFAULT_SPEED
    }

    /**
     * 清除内存中的用户播放速度偏好，重置为默认值。
     */
    @JvmStatic
    fun resetSpeed() {
        columnPlaybackSpeed = DEFAULT_SPEED
    }

    @JvmStatic
    fun setColumnPlaybackSpeed(speed: Float, notifyOthers: Boolean) {
        if (notifyOthers) {
            columnPlaybackSpeed = speed
            // Posting PlaybackSpeedEvent after storing the speed lets other subscribers pick up
            // the new value.
            EventBusHelper.post(PlaybackSpeedEvent(speed))
        }
    }

    @JvmStatic
    fun setColumnSpeedEntrance(entrance: String?) {
        columnSpeedEntrance = entrance
    }

    /**
     * Because it is sticky, the latest AuthEvent posted before registration is delivered at
     * registration. Any AuthEvent, whatever its content, resets the speed.
     */
    @Subscribe(sticky = true)
    fun onEvent(event: AuthEvent) {
        resetSpeed()
    }
}
