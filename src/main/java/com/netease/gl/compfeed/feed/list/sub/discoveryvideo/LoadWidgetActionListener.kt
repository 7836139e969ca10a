/*
 * Retry handler for the load widget. It sets the widget to state 2, then reloads the column's
 * first feed in a coroutine bound to the fragment's lifecycle. A null result shows the column
 * error; otherwise the widget goes to state 1 and the data refreshes.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo

import androidx.lifecycle.lifecycleScope
import com.netease.gl.glbase.ui.widget.load.ILoadWidget
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget
import kotlinx.coroutines.launch

class LoadWidgetActionListener(private val widget: ListItemLoadWidget,
                               private val fragment: VideoStreamPageFragment
                               ) : ILoadWidget.OnActionClickedListener {
    override fun onActionClicked(id: Int) {
        widget.onStateChanged(2)
        fragment.lifecycleScope.launch {
            val columnId = fragment.columnId
            // When the column id is null or blank, nothing further happens and the widget stays in
            // state 2.
            if (!columnId.isNullOrBlank()) {
                fragment.source = fragment.loadFirstFeedFromColumnId()
                if (fragment.source == null) {
                    fragment.showColumnLoadError()
                } else {
                    widget.onStateChanged(1)
                    fragment.refreshData()
                }
            }
        }
    }
}
