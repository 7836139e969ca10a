/*
 * Handles router action 69 by opening the game center's game-classify screen, and does nothing
 * when the context is null.
 */
package com.netease.gl.router.handler

import android.content.Context
import com.netease.gl.app.Sdks
import com.netease.gl.router.GlRouterParams

class GameClassifyHandler : AbsRouterHandler() {
    override fun actionType() = 69

    override fun handle(context: Context?, params: GlRouterParams) {
        context?.apply {
            Sdks.serviceGameCenterSdk.startGameClassifyActivity(this)
        }
    }
}
