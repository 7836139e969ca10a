package com.netease.cloudmusic.android.corona.monitor

import android.content.Context
import android.content.SharedPreferences
import com.netease.cloudmusic.android.corona.util.ApplicationContextHolder

/** Corona's own preferences file, kept apart from the app's. */
object MonitorPreference {
    private const val NAME = "corona_monitor"

    fun getPreference(): SharedPreferences =
        ApplicationContextHolder.applicationContext!!.getSharedPreferences(NAME, Context.MODE_PRIVATE)
}
