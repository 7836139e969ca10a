package com.netease.cloudmusic.module.reactnative.commonmodules

import android.content.SharedPreferences
import com.netease.cloudmusic.reactnative.MusicRN
import com.netease.cloudmusic.reactnative.getService
import com.netease.cloudmusic.reactnative.service.RNEnvService

/**
 * The RN host's own preferences, through the app's RNEnvService: one file shared by every process,
 * or one for the calling process only.
 */
object RNPreference {
    private const val FILE_NAME = "react_native"
    private const val FILE_NAME_SINGLE_PROCESS = "react_native_single_process"

    @JvmStatic
    fun getPreference(): SharedPreferences =
        getService<RNEnvService>().getPreference(MusicRN.getApplication(), FILE_NAME, true)

    @JvmStatic
    fun getPreferenceSingleProcess(): SharedPreferences =
        getService<RNEnvService>().getPreference(MusicRN.getApplication(), FILE_NAME_SINGLE_PROCESS, false)
}
