package com.netease.gl.compfeed.feed.list.sub.circle.helper

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.glbase.ui.widget.load.ILoadWidget
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget
import com.netease.gl.glbase.util.network.NetworkUtil

/**
 * The load widget of the circle's feed lists: loading (2) until the first refresh answers, then
 * hidden (1) when the list holds feeds, empty (4) when a successful refresh brought none, or the
 * error (8) / no network (16) state with a retry that refreshes the list again.
 */
object CircleFeedHelper2 {

    @JvmStatic
    fun initLoadWidget(fragment: FeedListBaseFragment<*, *>, loadWidget: ListItemLoadWidget?) {
        loadWidget ?: return
        loadWidget.putActionText(8, R.string.retry)
        loadWidget.putStateText(8, R.string.load_network_error_retry)
        loadWidget.putActionText(16, R.string.retry)
        loadWidget.putStateText(16, R.string.not_net_tip)
        loadWidget.putImageRes(4, R.drawable.pic_byebye)
        loadWidget.putStateText(4, R.string.no_data)
        loadWidget.setOnActionClickedListener(ILoadWidget.OnActionClickedListener {
            loadWidget.onStateChanged(2)
            fragment.getRefreshable().refresh()
        })
        loadWidget.onStateChanged(2)
    }

    @JvmStatic
    fun updateLoadWidget(fragment: FeedListBaseFragment<*, *>, success: Boolean, loadWidget: ListItemLoadWidget?) {
        loadWidget ?: return
        val state = when {
            !fragment.isListEmpty() -> 1
            success -> 4
            !NetworkUtil.isNetworkAvailable(loadWidget.context) -> 16
            else -> 8
        }
        loadWidget.onStateChanged(state)
    }
}
