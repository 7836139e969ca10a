/*
 * Ignores the clicked state: on retry, it switches the load widget to state 2, then has the V2
 * fragment refresh its data with false.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.fragment

import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget
import com.netease.gl.glbase.ui.widget.load.ILoadWidget

internal class RetryClickListenerV2(
    private val widget: ListItemLoadWidget,
    private val fragment: CircleDualColumFeedV2Fragment
) : ILoadWidget.OnActionClickedListener {
    override fun onActionClicked(state: Int) {
        widget.onStateChanged(2)
        fragment.refreshData(false)
    }
}
