/*
 * Handles router action 67 by opening the game center's new game-book screen, and does nothing
 * when the context is null.
 */
package com.netease.gl.router.handler

import android.content.Context
import com.netease.gl.app.Sdks
import com.netease.gl.router.GlRouterParams

class GameBookHandler : AbsRouterHandler() {
    override fun actionType(): Int = 67

    override fun handle(context: Context?, params: GlRouterParams) {
        context?.apply {
            Sdks.serviceGameCenterSdk.startNewGameBookActivity(this)
        }
    }
}
