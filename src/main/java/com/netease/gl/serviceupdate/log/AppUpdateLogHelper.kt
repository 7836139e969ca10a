/*
 * Sends analytics events for the app-update popup: one when it is shown, one when it is confirmed
 * and one when it is closed. Each method builds a map holding the update version, the type and a
 * force flag turned into text, then passes it to the event tracker of Sdks.serviceLogSdk.
 */
package com.netease.gl.serviceupdate.log

import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.gl.serviceupdate.Sdks
import com.netease.xcrash.Util

object AppUpdateLogHelper {

    const val SCENE_NORMAL_TO_NORMAL = "1"
    const val SCENE_NORMAL_TO_BETA = "2"
    const val SCENE_BETA_TO_BETA = "3"
    const val SCENE_BETA_TO_NORMAL = "4"

    /**
     * 曝光升级弹窗
     */
    @JvmStatic
    fun exposureAppUpdatePopups(
        updateVersion: String = "",
        type: String = "",
        isForce: Boolean = false
    ) {

        // If the log SDK or its tracker is null, the safe calls drop the event without raising an
        // error.
        Sdks.serviceLogSdk?.eventTracker()?.trackEvent(
            Util.d(""), IEventTracker.MapBuilder().apply {
                put(Util.d(""), updateVersion)
                put(Util.d(""), type)
                // The Boolean flag is stored as one of two strings from Util.d, so the event
                // carries it as text.
                val resultKey = if (isForce) Util.d("") else Util.d("")
                put(Util.d(""), resultKey)
            }.build()
        )

    }

    /**
     * 点击升级弹窗确定
     */
    @JvmStatic
    fun clkAppUpdatePopupsConfirm(
        updateVersion: String = "",
        type: String = "",
        isForce: Boolean = false
    ) {

        // The payload is built the same way as in exposureAppUpdatePopups.
        Sdks.serviceLogSdk?.eventTracker()?.trackEvent(
            Util.d(""), IEventTracker.MapBuilder().apply {
                put(Util.d(""), updateVersion)
                put(Util.d(""), type)
                val resultKey = if (isForce) Util.d("") else Util.d("")
                put(Util.d(""), resultKey)
            }.build()
        )
    }

    /**
     * 点击升级弹窗取消
     */
    @JvmStatic
    fun clkAppUpdatePopupsClose(
        updateVersion: String = "",
        type: String = "",
        isForce: Boolean = false
    ) {

        // All three methods build the same payload, so a change to its keys should be made in each
        // of them.
        Sdks.serviceLogSdk?.eventTracker()?.trackEvent(
            Util.d(""), IEventTracker.MapBuilder().apply {
                put(Util.d(""), updateVersion)
                put(Util.d(""), type)
                val resultKey = if (isForce) Util.d("") else Util.d("")
                put(Util.d(""), resultKey)
            }.build()
        )
    }

}
