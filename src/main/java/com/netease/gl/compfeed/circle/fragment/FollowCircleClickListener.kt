/*
 * Singleton click handler that posts an OpenFollowCircleEvent on the event bus, whatever view was
 * clicked.
 */
package com.netease.gl.compfeed.circle.fragment

import android.view.View
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.event.open.OpenFollowCircleEvent

object FollowCircleClickListener : View.OnClickListener {

    override fun onClick(view: View?) {
        EventbusUtil.post(OpenFollowCircleEvent())
    }
}
