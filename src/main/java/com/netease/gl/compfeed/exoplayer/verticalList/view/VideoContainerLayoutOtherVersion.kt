// Another version's member of VideoContainerLayout (first-commit text, unchanged): the hand-over of the
// playing player to the float window, which nothing calls here and whose PlayerPool and
// FloatVideoManager.takeOverPlayer exist in no version of this tree; and onDefinitionSwitchResult's
// refresh of a definition label that no version of this layout has. Kept apart, out of the build.
package com.netease.gl.compfeed.exoplayer.verticalList.view

import com.netease.gl.compfeed.exoplayer.FloatVideoManager
import com.netease.gl.compfeed.exoplayer.core.PlayerPool

class VideoContainerLayoutOtherVersion {
    /**
     * Order matters: ownership is released and the player removed from PlayerPool before the float
     * manager takes it. Clearing the flags and mVideoPlayer means later detach or release calls
     * from this view skip it. Returns early if this view is not the owner or there is no
     * ExoPlayer.
     */
    fun transferToFloat() {
        val playerHashcode = mVideoPlayer?.let {
            if (it.getOwnerHashcode() == hashcode) it else null
        } ?: return
        val exoPlayer = playerHashcode.exoPlayer ?: return
        playerHashcode.unbindLifecycleOwner(mFragment)
        PlayerPool.remove(playerHashcode)
        mIsAttachedPlayer = false
        mIsNeedRelease = false
        mVideoPlayer = null
        FloatVideoManager.takeOverPlayer(exoPlayer)
    }

    // From onDefinitionSwitchResult, on success.
    private fun onDefinitionSwitchSuccess(pendingDefinitionSwitch: PendingDefinitionSwitch) {
            // The label is refreshed only for automatic degrades.
            if (pendingDefinitionSwitch.reason == VideoDefinitionSwitchReason.AUTO_DEGRADE) {
                refreshDefinitionLabel()
            }
    }
}
