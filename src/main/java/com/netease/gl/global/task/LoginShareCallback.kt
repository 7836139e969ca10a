/*
 * Lets the share module start the login flow. onLogin first moves a live activity that is not in
 * portrait to sensor portrait. It then asks the account service to start login with the given
 * square id. A null or dead activity skips only the orientation step; the login request is still
 * made.
 */
package com.netease.gl.global.task

import android.content.pm.ActivityInfo
import androidx.fragment.app.FragmentActivity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.app.Sdks
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceshare.share.IShare

/**
 * 分享模块拉起登录
 */
object LoginShareCallback : IShare.ShareCallBack {
    override fun onLogin(activity: FragmentActivity?, squareId: String?) {
        // When PatchProxy reports a patch as supported for this call, the whole method is skipped,
        // including the login.
        if (PatchProxy.proxy(
                arrayOf(activity, squareId),
                this,
                changeQuickRedirect,
                false,
                77121,
                arrayOf(FragmentActivity::class.java, String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (null != activity && ActivityUtils.isActivityAlive(activity)) {
            // This isPortrait comes from the exoplayer utility package, while the ActivityUtils
            // used for the alive check and the orientation request is a different class.
            if (!com.netease.gl.compfeed.exoplayer.util.ActivityUtils.isPortrait(activity)) {
                ActivityUtils.requestOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
            }
        }
        // This runs even when activity is null, and passes it unchanged to
        // LoginIntentBuilder.with.
        Sdks.serviceAccount.ui().startLogin(
            LoginIntentBuilder.with(activity).setSquareId(squareId)
        )
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
