/*
 * Bundles what one composite ad binding needs: the renderer, the scene data, the source,
 * eligibility and mode resolver, optional experiment and page identifiers, and callbacks for
 * composite publication, legacy publication and fatal errors. Every callback defaults to a no-op.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad

import com.google.gson.JsonObject
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad.composite.AdCompositeRequest
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad.composite.AdEligibility
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad.composite.AdModeResolver
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad.composite.AdSource
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad.composite.BoundsInput
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdExperiment
import com.netease.gl.servicefeed.feed.db.entity.ad.card.ComicInterstitialAdData

internal data class ComicInterstitialCompositeBinding(
    val renderer: AdRenderer,
    val sceneAdData: ComicInterstitialAdData,
    val source: AdSource,
    val eligibility: AdEligibility,
    val modeResolver: AdModeResolver,
    val rawExperiment: JsonObject? = null,
    val experiment: AdExperiment? = null,
    val pageId: String? = null,
    val feedId: String? = null,
    val feedType: Int = 0,
    val restoreCommittedComposite: Boolean = false,
    val onCompositePublished: () -> Unit = {},
    val onLegacyPublished: () -> Unit = {},
    val onCompositeFatal: (String) -> Unit = { _: String -> },
) {
    // Copies the request fields and adds the given bounds. The renderer, modeResolver,
    // restoreCommittedComposite and the three callbacks are not carried into the request, so the
    // caller reads them from this binding.
    fun toRequest(boundsInput: BoundsInput): AdCompositeRequest =
        AdCompositeRequest(
            eligibility = eligibility,
            source = source,
            bounds = boundsInput,
            sceneAdData = sceneAdData,
            rawExperiment = rawExperiment,
            experiment = experiment,
            pageId = pageId,
            feedId = feedId,
            feedType = feedType,
        )
}
