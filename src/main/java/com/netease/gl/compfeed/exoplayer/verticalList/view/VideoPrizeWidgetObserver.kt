/*
 * Observes a LiveData of ActTaskInfo once to show the video prize widget. On the first change it
 * detaches itself, and if the value is non-null it asks the layout to show the widget using the
 * widget, strategy and from-user flag captured at construction. Later changes are never seen by
 * this observer.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceact.bean.act.immerse.ActTaskInfo
import com.netease.gl.servicefeed.feed.bean.VideoWidgetStrategy
import com.netease.gl.servicefeed.feed.model.widget.FeedVideoWidget

class VideoPrizeWidgetObserver(
    private val liveData: LiveData<ActTaskInfo>,
    private val layout: MediaPageWidgetLayout,
    private val feedVideoWidget: FeedVideoWidget,
    private val videoWidgetStrategy: VideoWidgetStrategy,
    private val isFromUser: Boolean
) : Observer<ActTaskInfo> {

    override fun onChanged(t: ActTaskInfo?) {
        // Skip when a Robust patch handles this call
        if (PatchProxy.proxy(
                arrayOf(t),
                this,
                changeQuickRedirect,
                false,
                35294,
                arrayOf(ActTaskInfo::class.java),
                Void.TYPE
            ).isSupported
        ) return
        // Removing before the null check makes any delivery end the observation, so a null first
        // value means this observer never shows the widget.
        liveData.removeObserver(this)
        if (t == null) return
        layout.showVideoPrizeWidget(feedVideoWidget, videoWidgetStrategy, isFromUser, t)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
