/*
 * Keeps one process-wide playback speed for column videos, while all other videos play at the
 * default of 1.0. Setting the speed can post a ColumnPlaybackSpeedChangedEvent, and any AuthEvent
 * resets the speed to the default.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.helper

import com.netease.gl.compfeed.exoplayer.event.ColumnPlaybackSpeedChangedEvent
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.serviceaccount.event.AuthEvent
import org.greenrobot.eventbus.Subscribe

object ColumnPlaybackSpeedHelper {
    private const val DEFAULT_SPEED = 1.0F
    private var columnPlaybackSpeed = DEFAULT_SPEED

    val columnSpeed
        @JvmStatic get() = columnPlaybackSpeed

    //记录变速入口
    private var columnSpeedEntrance: String? = null

    var speedEntrance:String?
        @JvmStatic get()=columnSpeedEntrance
        @JvmStatic set(value) {columnSpeedEntrance = value}

    @JvmStatic
    fun getResumeSpeed(videoInfoSpeed: Float?, isColumnVideo : Boolean):Float {
        // An explicit per-video speed wins, even for non-column videos; for example, (null, false)
        // falls back to 1.0, while (null, true) returns the shared column speed.
        if (videoInfoSpeed != null) {
            return videoInfoSpeed
        }
        return getSpeedForVideo(isColumnVideo)
    }

    @JvmStatic
    fun getSpeedForVideo(isColumnVideo: Boolean): Float {
        return if (isColumnVideo) {
            columnPlaybackSpeed
        } else {
            DEFAULT_SPEED
        }
    }

    @JvmStatic
    fun reset() {
        columnPlaybackSpeed = DEFAULT_SPEED
    }

    /**
     * Kotlin runs this on the object's first use, so the AuthEvent subscription only starts once
     * something has touched the helper.
     */
    init {
        EventbusUtil.register(this)
        columnPlaybackSpeed = DEFAULT_SPEED
    }

    @JvmStatic
    @JvmOverloads
    fun setColumnSpeed(speed : Float, notifyOthers : Boolean = true) {
        columnPlaybackSpeed = speed
        // Passing false stores the speed without posting any event.
        if (notifyOthers) {
            EventbusUtil.post(ColumnPlaybackSpeedChangedEvent(speed))
        }
    }

    @Subscribe(sticky = true)
    fun onEvent(event: AuthEvent) {
        reset()
    }
}
