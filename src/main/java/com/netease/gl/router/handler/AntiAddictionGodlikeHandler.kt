/*
 * Fetches a real-name certification token from the user-info repo and, on success, opens the
 * anti-addiction page with it; on failure it shows a toast. It overrides handleInternal and
 * loginSceneType of SupportAuthRouterHandler, and loginSceneType returns 3 for every params. The
 * token arrives as LiveData, and the observer removes itself after the first value, so one
 * response is handled per call.
 */
package com.netease.gl.router.handler

import android.content.Context
import androidx.lifecycle.Observer
import com.netease.gl.R
import com.netease.gl.app.GLActivityManager
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.glidentify.constant.BusinessType
import com.netease.gl.glidentify.constant.Source
import com.netease.gl.router.GlRouterParams
import com.netease.gl.router.SupportAuthRouterHandler
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceuser.proto.SecurityGetCertificationTokenProto
import com.netease.xcrash.Util

/**
 * @Description: 获取实名认证token并打开防沉迷页
 */
class AntiAddictionGodlikeHandler : SupportAuthRouterHandler() {
    override fun actionType(): Int {
        return 133
    }

    override fun loginSceneType(params: GlRouterParams): Int {
        return 3
    }

    override fun handleInternal(context: Context?, params: GlRouterParams?) {
        val repo = RepoHelper.getUInfoRepo()
        // When the repo is null, liveData is null and nothing is observed, so the action ends
        // without any message.
        val liveData = repo?.certificationToken
        liveData?.observeForever(object : Observer<SecurityGetCertificationTokenProto?> {
            override fun onChanged(proto: SecurityGetCertificationTokenProto?) {
                liveData.removeObserver(this)
                // The current activity is used both for the network check and as the context for
                // launching the page.
                val actyivity = GLActivityManager.getInstance().currentActivity
                val result = proto?.result
                // Failure covers a null proto, a null result, or a result not marked as success.
                if (proto == null || result == null || !result.isSuccess) {
                    val text: String
                    // With no network the network_fail text is shown; otherwise the result code is
                    // formatted into the message, and if formatting throws, server_busy is used
                    // instead.
                    if (!NetworkUtil.isNetAvailable(actyivity)) {
                        text = AppProfile.getContext()
                            .getString(R.string.network_fail)
                    } else {
                        text = try {
                            val code = proto?.result?.code
                            String.format(Util.d(""), code)
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            AppProfile.getContext()
                                .getString(R.string.server_busy) //服务器忙
                        }
                    }
                    ToastUtil.showToast(AppProfile.getContext(), text)
                } else {
                    // Passes the token, account and timestamp from the proto together with
                    // BusinessType.LOGIN and Source.GOD.
                    AntiAddictionHandler.launchAntiAddiction(
                        actyivity,
                        proto.certificationToken,
                        Util.d(""),
                        BusinessType.LOGIN,
                        Source.GOD,
                        proto.account,
                        proto.timestamp
                    )
                }
            }
        })
    }
}
