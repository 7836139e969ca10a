/*
 * Router handler that opens the account service's creator third-party auth management screen; it
 * reports fixed action and login scene types and ignores the params.
 */
package com.netease.gl.router.handler

import android.content.Context
import com.netease.gl.app.Sdks
import com.netease.gl.router.GlRouterParams
import com.netease.gl.router.SupportAuthRouterHandler

class CreatorThirdAuthManagerHandler : SupportAuthRouterHandler() {
    override fun actionType(): Int {
        return 118
    }

    override fun loginSceneType(params: GlRouterParams): Int {
        return 3
    }

    override fun handleInternal(context: Context?, params: GlRouterParams?) {
        // With no context there is nothing to launch from, so the call returns without effect.
        if (context == null) {
            return
        }
        Sdks.serviceAccount.ui().startCreatorThirdAuthManagerActivity(context);
    }
}
