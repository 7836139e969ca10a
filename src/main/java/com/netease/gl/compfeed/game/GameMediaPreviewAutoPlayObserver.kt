/*
 * Watches the auto-play setting and starts the header video only when the new value matches a
 * decoded setting string.
 */
package com.netease.gl.compfeed.game

import androidx.lifecycle.Observer
import com.netease.gl.compfeed.game.databinding.ActivityGameDetailV2Binding
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.xcrash.Util

class GameMediaPreviewAutoPlayObserver<T : String>(
    private val binding: ActivityGameDetailV2Binding,
    private val activity: GameDetailActivityV2,
) : Observer<T> {

    override fun onChanged(videoSetting: T) {
        if (videoSetting == Util.d("")) {
            binding.videoReceiver.play()
        } else if (videoSetting == Util.d("") && NetworkUtil.isWifi(
                activity
            )
        ) {
            // This branch also requires a Wi-Fi connection before playing, and a value that
            // matches neither branch does nothing.
            binding.videoReceiver.play()
        }
    }
}
