/*
 * Binds a composite ad for one source, using bindLegacy as the fallback, and decides per renderer
 * and reason whether to fall back.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad

import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad.composite.AdSource

internal interface CompositeBinder {

    val source: AdSource

    fun bind(
        binding: ComicInterstitialCompositeBinding,
        bindLegacy: () -> Unit,
    )

    fun shouldFallBack(
        renderer: AdRenderer,
        reason: String,
    ): Boolean
}
