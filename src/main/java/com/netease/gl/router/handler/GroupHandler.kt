/*
 * Routes action type 80 to the group detail page for the id in params.value, but only while the
 * group feature switch is on.
 */
package com.netease.gl.router.handler

import android.content.Context
import com.netease.gl.compfeed.group.GroupDetailActivity
import com.netease.gl.compfeed.group.helper.GroupSwitchHelper
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.router.GlRouterParams
import com.netease.xcrash.Util

class GroupHandler : AbsRouterHandler() {
    override fun actionType(): Int {
        return 80
    }

    override fun handle(context: Context?, params: GlRouterParams) {
        val groupId = params.value
        // With the switch off, a toast is shown, and a null context skips even that.
        if (GroupSwitchHelper.isGroupOpen()) {
            GroupDetailActivity.start(context, groupId)
        } else {
            context?.let {
                ToastUtil.showToast(it, Util.d(""))
            }
        }
    }
}
