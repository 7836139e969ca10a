/*
 * Reacts once to an autoplay-state emission for a DualColumnFeedHolderV2. It detaches itself and
 * starts playback when every gate passes, including supportAutoPlay().
 */
package com.netease.gl.compfeed.circle2025.dual

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.NetControlManager
import com.netease.gl.service.base.helper.GlobalSettingHelper

/**
 * Waits once for the autoplay state and then starts playback if autoplay is allowed.
 */
class DualColumnFeedHolderV2ResumeObserver(
    private val autoStateLd: LiveData<String>,
    private val holder: DualColumnFeedHolderV2,
) : Observer<String> {
    override fun onChanged(autoState: String) {
        // The observer is detached before checking, so each registration yields at most one
        // attempt.
        autoStateLd.removeObserver(this)
        // Selection and earlier playback are not checked here, and passing all gates always leads
        // to a fresh playVideo.
        if (!Sdks.serviceGreymodeSdk.isSwitchOpen && !holder.isTeenMode() && !GlobalSettingHelper.isForbidAutoPlay() && NetControlManager.enablePlayVideo(holder.context) && holder.isAbAutoPlay() && holder.supportAutoPlay()) {
            holder.updateVideoView(true)
            holder.playVideo(true)
        }
    }
}
