package com.netease.gl.compfeed.match.adapter

import android.graphics.SurfaceTexture
import android.view.TextureView

/**
 * A SurfaceTextureListener that does nothing, so a live player's listener overrides only the
 * callbacks it needs.
 */
open class SurfaceTextureAdapter : TextureView.SurfaceTextureListener {
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
}
