package com.netease.gl.compfeed.feed.list.sub.gamedetail.widget

import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskSwitchHelper

// The view's sign page opener is private, so the caller passes it in.
internal suspend fun CircleHeaderRoleView2.updateSignStateBody(openSignH5: () -> Unit) {
    if (IncentiveTaskSwitchHelper.getIsNewTask(squareId)) {
        openSignH5()
    } else {
        openSignH5()
    }
}
