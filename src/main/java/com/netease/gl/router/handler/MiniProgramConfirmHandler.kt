/*
 * Handles action 129 through the auth-supporting base handler. It looks up a mini program name
 * pair for the id in extStr, shows a confirm dialog keyed by the pair's first element, and logs
 * both the dialog's exposure and the user's click.
 */
package com.netease.gl.router.handler

import android.content.Context
import com.netease.gl.app.Sdks
import com.netease.gl.router.GlRouterParams
import com.netease.gl.router.SupportAuthRouterHandler

@RouterHandler
class MiniProgramConfirmHandler : SupportAuthRouterHandler() {

    override fun actionType(): Int {
        return 129
    }

    override fun handleInternal(context: Context, params: GlRouterParams) {
        val mid = params.extStr
        val pair = Sdks.serviceShareSdk.miniProgramLauncher.findMiniProgramNamePair(context, mid)
        // A missing pair gives an empty appId instead of null, so the dialog and logging calls
        // always receive a string.
        val appId = pair?.first.orEmpty()
        Sdks.serviceShareSdk.miniProgramLauncher.showConfirmDialog(context, appId) { confirmFlag, cancelFlag ->
            if (confirmFlag) {
                // Only a confirm opens params.value as a web page; the click is logged on confirm
                // and on cancel alike.
                Sdks.serviceH5Sdk.webLaunchUtil().launchDirect(context, params.value, "")
            }
            Sdks.serviceShareSdk.miniProgramLauncher.logClkConfirmDialog(context, appId, mid, params.value, confirmFlag)
        }
        // Exposure is logged once showConfirmDialog returns, whatever the user later chooses.
        Sdks.serviceShareSdk.miniProgramLauncher.logExpConfirmDialog(context, appId, mid, params.value)
    }

}
