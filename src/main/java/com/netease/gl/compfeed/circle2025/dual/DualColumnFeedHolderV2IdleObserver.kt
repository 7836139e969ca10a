/*
 * Reacts once to an autoplay-state emission for a DualColumnFeedHolderV2. It detaches itself and,
 * if the holder is selected and all gates pass, restores an earlier player or starts a new one.
 */
package com.netease.gl.compfeed.circle2025.dual

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.NetControlManager
import com.netease.gl.service.base.helper.GlobalSettingHelper

/**
 * Waits once for the autoplay state and then resumes or starts playback of a selected holder.
 */
class DualColumnFeedHolderV2IdleObserver(
    private val autoStateLd: LiveData<String>,
    private val holder: DualColumnFeedHolderV2,
) : Observer<String> {
    override fun onChanged(autoState: String) {
        // Removing first keeps this one-shot even when playback is refused.
        autoStateLd.removeObserver(this)
        // Besides the shared gates, supportAutoPlay() must also be true for this holder type.
        if (holder.isSelected.get() && !Sdks.serviceGreymodeSdk.isSwitchOpen && !holder.isTeenMode() && !GlobalSettingHelper.isForbidAutoPlay() && NetControlManager.enablePlayVideo(holder.context) && holder.isAbAutoPlay() && holder.supportAutoPlay()) {
            holder.updateVideoView(true)
            // A holder that has played before is restored rather than replayed.
            if (holder.isEverPlayVideo) {
                holder.binding.ivVideoVolumeSwitch.visibility = View.VISIBLE
                holder.binding.glPlayerReceiver.restore(true)
            } else {
                holder.playVideo(true)
            }
        }
    }
}
