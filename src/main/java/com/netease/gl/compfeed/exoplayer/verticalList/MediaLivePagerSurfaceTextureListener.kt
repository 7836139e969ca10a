/*
 * Bridges a TextureView's surface lifecycle to MediaLivePagerFragment: playback starts on the
 * surface as soon as it becomes available, while size changes and frame updates are ignored.
 */
package com.netease.gl.compfeed.exoplayer.verticalList

import android.graphics.SurfaceTexture
import android.view.TextureView

class MediaLivePagerSurfaceTextureListener(private val fragment: MediaLivePagerFragment) : TextureView.SurfaceTextureListener {
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        fragment.play(surface)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    /**
     * Returning true tells the TextureView to release the SurfaceTexture itself after this
     * callback.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

}
