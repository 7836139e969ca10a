/*
 * Same body as LoadThumbnailOnLoadFailedRunnable: running it passes the captured image view and
 * URL to BannerCardView.loadOriginalImage.
 */
package com.netease.gl.compfeed.game.discovery.view.banner

import android.widget.ImageView

class LoadThumbnailOnResourceReadyRunnable(
    private val bannerCardView: BannerCardView, private val imageView: ImageView,
    private val imageUrl: String
) :
    Runnable {
    override fun run() {
        bannerCardView.loadOriginalImage(imageView, imageUrl)
    }
}
