package com.netease.gl.compfeed.exoplayer.util

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo

/** The activity questions the video pages ask of a context. */
object ContextUtil {
    private val PORTRAIT_ONLY = setOf(
        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
        ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT,
        ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT,
        ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
    )

    @JvmStatic
    fun findActivity(context: Context?): Activity? = ActivityUtils.scanForActivity(context)

    @JvmStatic
    fun isActivityAlive(activity: Activity?): Boolean = ActivityUtils.isActivityAlive(activity)

    /** Whether the activity may turn to landscape (it is not held in portrait). */
    @JvmStatic
    fun isLandscapeSupported(activity: Activity?): Boolean =
        activity != null && activity.requestedOrientation !in PORTRAIT_ONLY
}
