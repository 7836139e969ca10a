/*
 * Click listener that calls refresh(true) on the activity.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea

import android.view.View

class RefreshClickListener(private val activity: WelfareAreaFloatActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        activity.refresh(true)
    }
}
