/*
 * Picks and constructs the renderer that matches a piece of ad data. It also wraps construction so
 * that a RuntimeException goes to a callback rather than to the caller.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.netease.gl.servicefeed.feed.db.entity.ad.card.ComicInterstitialAdData

object AdRendererFactory {
    fun createRenderer(
        context: Context,
        data: ComicInterstitialAdData,
        lifecycleOwner: LifecycleOwner?,
    ): AdRenderer = when {
        // Game data gets the game renderer only when the owner is a Fragment. Otherwise it falls
        // through to the video check and then to image-text.
        data.isGame() && lifecycleOwner is Fragment -> GameAdRenderer(fragment = lifecycleOwner)
        data.isVideo() -> ComicInterstitialVideoAdRenderer(context = context, lifecycleOwner = lifecycleOwner)
        else -> ComicInterstitialImageTextAdRenderer(context = context)
    }

    fun <T> createSafely(
        create: () -> T,
        onFailure: (RuntimeException) -> Unit,
    ): T? {
        return try {
            create()
        } catch (error: RuntimeException) {
            // Only RuntimeException is caught here, and other throwables still propagate.
            onFailure(error)
            null
        }
    }
}
