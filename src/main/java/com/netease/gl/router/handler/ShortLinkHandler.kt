/*
 * Resolves a short link: the home repository expands the link code on an IO thread, and the result
 * opens on the main thread in the H5 web launcher. If the expansion is empty or fails, the raw
 * route value opens directly instead.
 */
package com.netease.gl.router.handler

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import com.netease.gl.app.Sdks
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.router.GlRouterParams
import com.netease.gl.service.base.helper.RepoHelper

/**
 * 跳转短链地址
 */
class ShortLinkHandler : AbsRouterHandler() {

    override fun actionType(): Int = 121

    @SuppressLint("CheckResult")
    override fun handle(context: Context?, params: GlRouterParams) {

        val value = params.value
        val shortLink = Uri.parse(value).pathSegments.getOrNull(1)

        RepoHelper.getHomeRepo()?.parseShortLink(shortLink)
            ?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe({ s ->
                if (s.isNullOrEmpty()) {
                    Sdks.serviceH5Sdk
                        .webLaunchUtil()
                        .launchDirect(context, value, "")
                } else {
                    Sdks.serviceH5Sdk
                        .webLaunchUtil()
                        .launch(context, s)
                }
            }, {
                // Failures are logged and then take the same direct-launch path as an empty
                // result.
                it.printStackTrace()
                Sdks.serviceH5Sdk
                    .webLaunchUtil()
                    .launchDirect(context, value, "")
            })
    }
}
