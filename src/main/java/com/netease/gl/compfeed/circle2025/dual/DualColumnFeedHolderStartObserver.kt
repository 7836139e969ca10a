/*
 * Reacts once to an autoplay-state emission. It detaches itself and starts playback when all
 * autoplay gates pass and the circle drawer is not open.
 */
package com.netease.gl.compfeed.circle2025.dual

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.NetControlManager
import com.netease.gl.compfeed.sidebar.helper.GLCircleDrawerHelper
import com.netease.gl.service.base.helper.GlobalSettingHelper

/**
 * Waits once for the autoplay state and then starts playback unless the drawer is open.
 */
class DualColumnFeedHolderStartObserver(
    private val autoStateLd: LiveData<String>,
    private val holder: DualColumnFeedHolder,
) : Observer<String> {
    override fun onChanged(autoState: String) {
        // Later emissions never reach this observer, whether or not playback starts.
        autoStateLd.removeObserver(this)
        // These are the resume observer's gates plus the drawer check, so no video starts while
        // the drawer is open.
        if (!Sdks.serviceGreymodeSdk.isSwitchOpen && !holder.isTeenMode && !GlobalSettingHelper.isForbidAutoPlay() && NetControlManager.enablePlayVideo(holder.context) && holder.isAbAutoPlay && !GLCircleDrawerHelper.isDrawerOpen(holder.context)) {
            holder.updateVideoView(true)
            holder.playVideo(true)
        }
    }
}
