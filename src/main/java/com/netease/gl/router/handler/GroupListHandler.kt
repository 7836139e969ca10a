/*
 * Routes action type 81, which carries a square id in params.value, to the group list page for
 * that square when the group switch is on, or to a toast when it is off.
 */
package com.netease.gl.router.handler

import android.content.Context
import com.netease.gl.app.GLActivityManager
import com.netease.gl.app.Sdks
import com.netease.gl.compfeed.group.helper.GroupSwitchHelper
import com.netease.gl.compfeed.group.list.GroupListActivity
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.router.GlRouterParams
import com.netease.xcrash.Util

class GroupListHandler : AbsRouterHandler() {
    override fun actionType(): Int {
        return 81
    }

    override fun handle(context: Context?, params: GlRouterParams) {
        val squareId = params.value
        // An absent or empty square id ends the route before any page or toast.
        if (squareId.isNullOrEmpty()) {
            return
        }
        // Uses the foreground activity rather than the passed context, and the square name falls
        // back to an empty string when the square is not cached.
        val activity = GLActivityManager.getInstance().currentActivity
        val squareName = Sdks.serviceFeedSdk.squareCache().getSquare(squareId)?.name ?: ""
        if (GroupSwitchHelper.isGroupOpen()) {
            GroupListActivity.start(activity!!, squareId, squareName, "")
        } else {
            ToastUtil.showToast(activity, Util.d(""))
        }
    }
}
