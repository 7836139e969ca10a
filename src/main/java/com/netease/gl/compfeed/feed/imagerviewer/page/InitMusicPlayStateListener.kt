/*
 * Keeps a SingleFeedImagesViewerFragment's slideshow and controls in step with music playback.
 * When playback starts, the slideshow controller starts only if there is more than one image, and
 * the bottom control bar is made visible. When playback stops, the slideshow stops. Either way,
 * the play/pause button shows the new state.
 */
package com.netease.gl.compfeed.feed.imagerviewer.page

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.immerseVideo.music.MusicPlayerReceiver

internal class InitMusicPlayStateListener(
    private val totalImageCount: Int,
    private val fragment: SingleFeedImagesViewerFragment
) : MusicPlayerReceiver.OnPlayStateChangedListener {
    override fun onPlayingChanged(isPlaying: Boolean) {
        // A patch that handles this call replaces all of the handling below.
        if(PatchProxy.proxy(arrayOf<Any?>(isPlaying),this, changeQuickRedirect, false, 39639, arrayOf<Class<*>>(java.lang.Boolean.TYPE),Void.TYPE).isSupported){
            return
        }
        if (isPlaying) {
            if (totalImageCount > 1) {
                fragment.slideshowController?.start()
            }
        } else {
            fragment.slideshowController?.stop()
        }
        fragment.updatePlayPauseButton(isPlaying)
        if (isPlaying) {
            if (fragment.mBinding.bottomControlLayout.root.visibility != View.VISIBLE) {
                fragment.mBinding.bottomControlLayout.root.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
