package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.helper

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.provider.Settings

/**
 * Turns the video stream to full screen when the phone is turned on its side, and back when it is
 * turned upright, from the accelerometer. It acts only while enabled, while the pager is not
 * scrolling and while the system's auto-rotate setting is on.
 */
class OrientationHelper(private var listener: VideoStreamListener?) : SensorEventListener {

    /** The video stream page the helper turns. */
    interface VideoStreamListener {
        fun getHostActivity(): Activity?

        fun getHostContext(): Context?

        /** The page is laid out for landscape. */
        fun isLandscapeMode(): Boolean

        /** The page is the full-screen (landscape) stream. */
        fun isLandscapeScreen(): Boolean

        fun isOrientationChangeAllowed(): Boolean

        fun isPlaybackActive(): Boolean

        fun getCurrentItem3(): Int

        fun openFullScreen(position: Int)

        fun finishFragment()
    }

    private var registered = false
    private var enabled = true
    private var scrollIdle = true
    private var lastLandscape: Boolean? = null

    fun enable() {
        if (registered) return
        registered = true
        lastLandscape = null
        OrientationSensorHelper.registerOrientationListener(this)
    }

    fun disable() {
        if (!registered) return
        registered = false
        OrientationSensorHelper.unRegisterOrientationListener(this)
    }

    fun release() {
        disable()
        listener = null
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setScrollIdle(idle: Boolean) {
        scrollIdle = idle
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null || event.sensor?.type != Sensor.TYPE_ACCELEROMETER) return
        val x = Math.abs(event.values[0])
        val y = Math.abs(event.values[1])
        // Only a clear tilt counts; a phone lying flat or held at 45 degrees changes nothing.
        val landscape = when {
            x > TILT_THRESHOLD && x > y * 1.5f -> true
            y > TILT_THRESHOLD && y > x * 1.5f -> false
            else -> return
        }
        if (landscape == lastLandscape) return
        lastLandscape = landscape
        onOrientation(landscape)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    private fun onOrientation(landscape: Boolean) {
        val l = listener ?: return
        if (!enabled || !scrollIdle || !isAutoRotateOn(l.getHostContext())) return
        val activity = l.getHostActivity()
        if (activity == null || activity.isFinishing) return
        if (landscape) {
            if (!l.isLandscapeScreen() && !l.isLandscapeMode() && l.isOrientationChangeAllowed() && l.isPlaybackActive()) {
                l.openFullScreen(l.getCurrentItem3())
            }
        } else if (l.isLandscapeScreen()) {
            l.finishFragment()
        }
    }

    private fun isAutoRotateOn(context: Context?): Boolean {
        context ?: return false
        return Settings.System.getInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1
    }

    companion object {
        /** m/s² along an axis for the phone to count as turned that way (gravity is 9.8). */
        private const val TILT_THRESHOLD = 6.5f
    }
}
