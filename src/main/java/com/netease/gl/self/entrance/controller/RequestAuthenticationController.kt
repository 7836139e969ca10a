/*
 * Controls the request-authentication entry. It stays hidden until user info shows the user is not
 * yet identity-verified, and entering opens a certification web page when the host auth check
 * passes.
 */
package com.netease.gl.self.entrance.controller

import android.content.Context
import com.netease.gl.R
import com.netease.gl.app.Sdks
import com.netease.gl.self.config.ZenroTro
import com.netease.gl.self.entrance.EntranceHost
import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.xcrash.Util

/**
 * @Description:申请认证
 */
class RequestAuthenticationController(config : ZenroTro.ItemConfig, entranceHost : EntranceHost) : EntranceItemController(config, entranceHost) {

    init {
        defaultIconRedId = R.drawable.ic_self_page_entrance_request_authentication
        // Starts hidden; onUserInfoUpdated or onUnAuth decide visibility after that.
        enable = false
    }

    override fun enter(context: Context) {
        logEnter()
        enterUpdateRedDot()
        if(entranceHost.checkHostAuthState()) {
            // The URL includes an extra decoded part only in test builds.
            Sdks.serviceH5Sdk.webLaunchUtil()
                .launch(
                    context,
                    "${Util.d("")}${if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) Util.d("") else ""}${Util.d("")}",
                    context.getString(R.string.main_myself_fragment_great_god_certification)
                )
        }
    }

    override fun onUnAuth() {
        enable = false
        notifyUpdate()
    }

    override fun onUserInfoUpdated(userInfo: UserInfo) {
        // A missing uinfo counts as not verified, so the entry is shown.
        val hasAuth = userInfo.uinfo?.isIdentityUser ?: false//是否已认证的标识
        enable = !hasAuth
        notifyUpdate()
    }
}
