/*
 * Observer that turns the first welfare visibility value into one exposure tracking event. It
 * combines the three permission flags given at construction with the dialog's refer page, download
 * welfare flag and VIP level.
 */
package com.netease.gl.servicegamecenter.cps.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicegamecenter.Sdks
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util

// Reports the exposure event once, as soon as the welfare visibility is known.
internal class GamePermissionGuideLogExpObserver constructor(private val showWelfareLiveData: LiveData<Boolean>, private val dialog: GamePermissionGuideDialog, private val installPermission: Boolean, private val floatingPermission: Boolean, private val showZennoRio: Boolean) : Observer<Boolean> {
    override fun onChanged(showWelfare: Boolean) {
        // Detaching before tracking stops later emissions from logging duplicates, so it must be
        // registered on this same LiveData.
        showWelfareLiveData.removeObserver(this)
        val tracker: IEventTracker = Sdks.serviceLogSdk.eventTracker()
        // Falls back to the Util.d value when the dialog has no game info or square id.
        val squareId: String = dialog.mGameInfo?.squareId ?: Util.d("")
        val yesSrt = Util.d("")
        val noStr = Util.d("")
        // Each flag becomes one of two shared strings, and the two nested maps are serialized to
        // JSON strings inside the top-level parameters.
        tracker.trackEvent(Util.d(""), mapOf(
                Util.d("") to dialog.mReferPageId,
                Util.d("") to squareId,
                Util.d("") to JsonUtil.toJsonString(mapOf(
                        Util.d("") to (if (installPermission) yesSrt else noStr),
                        Util.d("") to (if (floatingPermission) yesSrt else noStr),
                        Util.d("") to (if (showZennoRio) yesSrt else noStr),
                        Util.d("") to (if (showWelfare) yesSrt else noStr)
                )),
                Util.d("") to JsonUtil.toJsonString(mapOf(
                        Util.d("") to (if (dialog.mShowDownloadWelfare) yesSrt else noStr),
                        Util.d("") to dialog.mWelfareVipLevel
                )),
        ))
    }
}
