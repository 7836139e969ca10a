/*
 * Router handler for action 126 that opens the match schedule screen with the route's value and
 * extStr, and does nothing when value is null or empty.
 */
package com.netease.gl.router.handler

import android.content.Context
import android.text.TextUtils
import com.netease.gl.compfeed.match.activity.MatchSubjectV2Activity
import com.netease.gl.router.GlRouterParams

/**
 * 加载赛程页
 */

@RouterHandler
class MatchSubjectHandler : AbsRouterHandler() {

    override fun actionType(): Int {
        return 126
    }

    override fun handle(context: Context?, params: GlRouterParams) {
        if (!TextUtils.isEmpty(params.value)) {
            MatchSubjectV2Activity.start(context, params.value, params.extStr)
        }
    }

}
