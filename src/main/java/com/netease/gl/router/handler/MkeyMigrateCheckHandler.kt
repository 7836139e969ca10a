/*
 * Action 86 handler: once the auth-supporting base lets the route through, it passes the route's
 * value unchanged to the MKey SDK's migrate handling.
 */
package com.netease.gl.router.handler

import android.content.Context
import com.netease.gl.app.Sdks
import com.netease.gl.router.GlRouterParams
import com.netease.gl.router.SupportAuthRouterHandler

@RouterHandler
class MkeyMigrateCheckHandler : SupportAuthRouterHandler() {

    override fun actionType(): Int {
        return 86
    }

    override fun handleInternal(context: Context, params: GlRouterParams) {
        val value = params.value
        Sdks.compMKeySdk.handleMkeyMigrate(context, value)
    }

}
