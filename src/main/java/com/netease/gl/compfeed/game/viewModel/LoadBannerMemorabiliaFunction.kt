/*
 * Exposes GameFragmentViewModel.buildMemorabiliaCards as a one-argument Kotlin function reference
 * bound to a given view model.
 */
package com.netease.gl.compfeed.game.viewModel

import com.netease.gl.compfeed.game.discovery.entity.ChronicleCardWrapper
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AiAdEntity
import com.netease.xcrash.Util
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [GameFragmentViewModel]'s memorabilia card builder.
 */
@Suppress("UNUSED")
internal class LoadBannerMemorabiliaFunction(
    viewModel: GameFragmentViewModel
) : Function1<List<AiAdEntity>, List<ChronicleCardWrapper>>,
    FunctionReferenceImpl(1, viewModel, GameFragmentViewModel::class.java, Util.d(""), Util.d(""), 0) {
    /**
     * The receiver is the view model handed to FunctionReferenceImpl in the constructor, so the
     * cast holds. Each call maps the ad entity list to chronicle cards on that instance.
     */
    override fun invoke(list: List<AiAdEntity>): List<ChronicleCardWrapper> =
        (receiver as GameFragmentViewModel).buildMemorabiliaCards(list)
}
