/*
 * Maps each long-press side area, LEFT and RIGHT, to a playback speed and six toast messages, each
 * toast paired with a start drawable. Callers look up speedConfigs by a
 * PlayerBroadSideLongPressListener.SideArea key. The map is built once in the companion and holds
 * only those two keys, so a lookup for any other area returns null. Both entries hold 2.0f and the
 * same drawable for each role.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.core

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.exoplayer.core.guesture.PlayerBroadSideLongPressListener
import com.netease.xcrash.StringDecrept

/**
 * The constructor arguments below are positional, so their order decides which toast fills which
 * role: speed, then lock, unlock, locking, unlocking, locked, unlocked.
 */
data class VideoSpeedConfig(
    val speed: Float,
    val lockMessage: VideoSpeedToastData,
    val unlockMessage: VideoSpeedToastData,
    val lockingMessage: VideoSpeedToastData,
    val unlockingMessage: VideoSpeedToastData,
    val lockedMessage: VideoSpeedToastData,
    val unlockedMessage: VideoSpeedToastData
) {

    companion object {
        /**
         * Read-only map from a side to its config. In each entry the lock toast uses the speed-up
         * icon and the unlock toast the speed-down icon. Locking and unlocked use the unlock icon,
         * while unlocking and locked use the lock icon.
         */
        val speedConfigs = mapOf(
            PlayerBroadSideLongPressListener.SideArea.LEFT to VideoSpeedConfig(
                2.0f,
                VideoSpeedToastData(
                    message = StringDecrept.de(""),
                    drawableStart = R.drawable.ic_playback_speed_up
                ),
                VideoSpeedToastData(
                    message = StringDecrept.de(""),
                    drawableStart = R.drawable.ic_playback_speed_down
                ),
                VideoSpeedToastData(
                    message = StringDecrept.de(""),
                    drawableStart = R.drawable.ic_playback_speed_unlock
                ),
                VideoSpeedToastData(
                    message = StringDecrept.de(""),
                    drawableStart = R.drawable.ic_playback_speed_lock
                ),
                VideoSpeedToastData(
                    message = StringDecrept.de(""),
                    drawableStart = R.drawable.ic_playback_speed_lock
                ),
                VideoSpeedToastData(
                    message = StringDecrept.de(""),
                    drawableStart = R.drawable.ic_playback_speed_unlock
                )
            ),

            PlayerBroadSideLongPressListener.SideArea.RIGHT to VideoSpeedConfig(
                2.0f,
                VideoSpeedToastData(
                    message = StringDecrept.de(""),
                    drawableStart = R.drawable.ic_playback_speed_up
                ),
                VideoSpeedToastData(
                    message = StringDecrept.de(""),
                    drawableStart = R.drawable.ic_playback_speed_down
                ),
                VideoSpeedToastData(
                    message = StringDecrept.de(""),
                    drawableStart = R.drawable.ic_playback_speed_unlock
                ),
                VideoSpeedToastData(
                    message = StringDecrept.de(""),
                    drawableStart = R.drawable.ic_playback_speed_lock
                ),
                VideoSpeedToastData(
                    message = StringDecrept.de(""),
                    drawableStart = R.drawable.ic_playback_speed_lock
                ),
                VideoSpeedToastData(
                    message = StringDecrept.de(""),
                    drawableStart = R.drawable.ic_playback_speed_unlock
                )
            )
        )
    }

    /**
     * The message string is resolved through StringDecrept.de when the map is built. drawableStart
     * holds an R.drawable resource id as an Int.
     */
    data class VideoSpeedToastData(
        val message: String,
        val drawableStart: Int
    )
}
