/*
 * Opens the match schedule page for action type 131, taking the game id, initial match id, source
 * and subject from the query parameters of the link in params.value.
 */
package com.netease.gl.router.handler

import android.content.Context
import android.net.Uri
import com.netease.gl.compfeed.match.activity.MatchScheduleActivity
import com.netease.gl.router.GlRouterParams
import com.netease.xcrash.Util

class MatchScheduleHandler: AbsRouterHandler() {
    override fun actionType(): Int {
        return 131
    }

    override fun handle(context: Context?, params: GlRouterParams) {
        // A null context opens nothing.
        if (context != null) {
            try {
                val realUrl = params.value ?: ""
                val uri = Uri.parse(realUrl)
                // Each missing query parameter is passed as an empty string; any error while
                // parsing or starting is swallowed, so a bad link does nothing.
                val gameId = uri.getQueryParameter(Util.d("")) ?: ""
                val initMatchId = uri.getQueryParameter(Util.d("")) ?: ""
                val from = uri.getQueryParameter(Util.d("")) ?: ""
                val subject = uri.getQueryParameter(Util.d("")) ?: ""
                MatchScheduleActivity.startForUlink(context, gameId, initMatchId, from, subject)
            } catch (error: Throwable) {
                // do nothing
            }
        }
    }
}
