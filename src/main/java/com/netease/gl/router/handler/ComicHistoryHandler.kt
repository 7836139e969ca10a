/*
 * Opens the comic history screen, mapping the route value to an integer argument and requiring
 * login scene 2.
 */
package com.netease.gl.router.handler

import android.content.Context
import com.netease.gl.compfeed.comichistory.ComicHistoryActivity
import com.netease.gl.router.GlRouterParams
import com.netease.gl.router.SupportAuthRouterHandler
import com.netease.xcrash.Util

class ComicHistoryHandler : SupportAuthRouterHandler() {

    override fun actionType(): Int = 145

    override fun loginSceneType(params: GlRouterParams): Int {
        return 2
    }

    override fun handleInternal(context: Context, params: GlRouterParams) {
        // The first matching string wins; any unmatched or null value maps to 0, the same as the
        // third case.
        ComicHistoryActivity.start(context, when (params.value) {
            Util.d("") -> 1
            Util.d("") -> 2
            Util.d("") -> 0
            else -> 0
        })
    }
}
