/*
 * Handles route action 122 by opening the unpublished contribution draft sync screen with the
 * route value. Logged-out users are sent to login instead, and a null context does nothing.
 */
package com.netease.gl.router.handler

import android.content.Context
import com.netease.gl.app.Sdks
import com.netease.gl.compfeed.feed.detail.activity.SyncLocalCreationRecordActivity
import com.netease.gl.router.GlRouterParams
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder

/**
 * 同步投稿未发布草稿列表
 */
class SyncContributionDraftListHandler : AbsRouterHandler() {

    override fun actionType(): Int = 122

    override fun handle(context: Context?, params: GlRouterParams) {
        context ?: return

        // Only login starts here; this handler does not open the screen after login.
        if (!RepoHelper.isLogined()) {
            Sdks.serviceAccount.ui().startLogin(LoginIntentBuilder.with(context))
            return
        }

        SyncLocalCreationRecordActivity.start(context, params.value)
    }

}
