/*
 * Handles route action 103 by starting a session through NimUIKitImpl with a fixed argument,
 * ignoring the route params.
 */
package com.netease.gl.router.handler

import android.content.Context
import com.netease.gl.impl.NimUIKitImpl
import com.netease.gl.router.GlRouterParams
import com.netease.xcrash.Util

class U5GameMapCommentPageHandler : AbsRouterHandler() {

    override fun actionType(): Int = 103

    override fun handle(context: Context?, params: GlRouterParams) {
        NimUIKitImpl.startObsaTorSession(context, Util.d(""))
    }
}
