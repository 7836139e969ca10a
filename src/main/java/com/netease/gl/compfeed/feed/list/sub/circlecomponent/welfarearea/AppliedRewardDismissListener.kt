/*
 * When the dialog it is attached to closes, posts a RefreshWelfareAreaEvent on the event bus
 * carrying the activity's mSquareId and true.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea

import android.content.DialogInterface
import com.netease.gl.compfeed.feed.event.RefreshWelfareAreaEvent
import com.netease.gl.glbase.util.EventbusUtil

class AppliedRewardDismissListener(private val activity: WelfareAreaFloatActivity): DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        EventbusUtil.post(RefreshWelfareAreaEvent(activity.mSquareId, true))
    }
}
