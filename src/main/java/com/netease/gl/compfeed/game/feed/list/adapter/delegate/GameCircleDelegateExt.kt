/*
 * Turns a feed list view type code into the matching game-module view holder, built on the parent
 * ViewGroup and the hosting fragment inherited from GameCircleDelegate. Several holders also get
 * the shared mGameInfoViewModel and the fragment as lifecycle owner right after they are created,
 * before the adapter receives them. GameLibraryBlockVH also gets the delegate's mRecycledViewPool.
 * A code with no branch leaves the result null.
 */
package com.netease.gl.compfeed.game.feed.list.adapter.delegate

import android.view.ViewGroup
import com.netease.gl.compfeed.feed.list.adapter.delegate.GameCircleDelegate
import com.netease.gl.compfeed.game.discovery.page.DiscoveryPageFragment
import com.netease.gl.compfeed.game.feed.list.adapter.block.DiscoveryGameADVH
import com.netease.gl.compfeed.game.feed.list.adapter.block.GameClassificationVH
import com.netease.gl.compfeed.game.feed.list.adapter.block.GameFeatureAccessVH
import com.netease.gl.compfeed.game.feed.list.adapter.block.GameLibraryBlockVH
import com.netease.gl.compfeed.game.feed.list.adapter.block.GameRankingVH
import com.netease.gl.compfeed.game.feed.list.adapter.block.GameTimeLineVH
import com.netease.gl.compfeed.game.feed.list.adapter.block.GameUpdateModuleVH
import com.netease.gl.compfeed.game.feed.list.adapter.block.NewGameBookingVH
import com.netease.gl.compfeed.game.feed.list.adapter.block.RecentlyGameAIVH
import com.netease.gl.compfeed.game.feed.list.adapter.block.RecommendChronicleVH
import com.netease.gl.compfeed.game.feed.list.adapter.block.RecommendZennoRioBlockVH
import com.netease.gl.compfeed.game.feed.list.adapter.block.RecommendGameActivityVH
import com.netease.gl.compfeed.game.feed.list.adapter.block.RecommendGameBlockVH
import com.netease.gl.compfeed.game.feed.list.adapter.block.ReturnUserZoneVH
import com.netease.gl.compfeed.game.feed.list.adapter.holder.special.RecommendTitleVH
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed

/**
 * 游戏圈扩展
 */
open class GameCircleDelegateExt(glFragment: GLFragment) : GameCircleDelegate(glFragment) {
    override fun createGameModuleViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<out IFeed>? {
        // Declared with a star projection so that every branch can store its own holder type here;
        // the one unchecked cast at the end gives the type the override must return.
        var viewHolder: BaseViewHolder<*>? = null
        when (viewType) {
            // The last argument is true only when the host fragment is not a
            // DiscoveryPageFragment, so the same holder can be built differently on the discovery
            // page.
            19729 -> viewHolder = GameRankingVH.newInstance(mGLFragment, parent.context, parent, mGLFragment !is DiscoveryPageFragment)
            19728 -> {
                // apply runs the view model and owner setup on the new holder and then yields that
                // holder, so it is assigned already wired.
                viewHolder = NewGameBookingVH.newInstance(mGLFragment, parent.context, parent).apply {
                    this.setGameInfoViewModelAndOwner(mGameInfoViewModel, mGLFragment)
                }
            }
            19727 -> {
                viewHolder = RecommendGameBlockVH(parent, this.mGLFragment)
                // Smart cast after the assignment lets these setters be called on the concrete
                // type. The owner and view model are set here, at creation, instead of during
                // binding.
                viewHolder.setLifecycleOwner(this.mGLFragment)
                viewHolder.setGameInfoViewModel(mGameInfoViewModel)
            }
            19733 -> {
                viewHolder = RecommendZennoRioBlockVH(parent, this.mGLFragment)
                viewHolder.setLifecycleOwner(this.mGLFragment)
                viewHolder.setGameInfoViewModel(mGameInfoViewModel)
            }
            19663 -> {
                viewHolder = GameClassificationVH(parent, this.mGLFragment)
                // This branch casts explicitly to GameClassificationVH instead of relying on the
                // smart cast, and sets owner and view model in one call.
                viewHolder.let {
                    (it as GameClassificationVH).setOwnerAndViewModel(this.mGLFragment, mGameInfoViewModel)
                }
            }
            19743 -> {
                // The delegate's recycled view pool is passed to this holder alongside the parent
                // and fragment.
                viewHolder = GameLibraryBlockVH(parent, this.mGLFragment, mRecycledViewPool)
            }
            19810 -> {
                // Uses the same discovery-page check as the ranking holder.
                viewHolder = RecentlyGameAIVH.newInstance(this.mGLFragment, parent.context, parent, this.mGLFragment !is DiscoveryPageFragment)
            }
            19668 -> {
                viewHolder = RecommendChronicleVH.newInstance(mGLFragment, parent.context, parent)
            }
            19814 -> {
                viewHolder = ReturnUserZoneVH.newInstance(mGLFragment, parent.context, parent).apply {
                    setOwnerAndViewModel(mGLFragment, mGameInfoViewModel)
                }

            }
            19666 -> {
                viewHolder = DiscoveryGameADVH.newInstance(mGLFragment, parent.context, parent).apply {
                    this.setOwnerAndGameInfoViewModel(mGLFragment,mGameInfoViewModel)
                }
            }
            // These holders take only the parent and fragment, with no view model or owner setup.
            19812 -> viewHolder = GameUpdateModuleVH(parent, this.mGLFragment)
            19762 -> viewHolder = GameFeatureAccessVH(parent, this.mGLFragment)
            19763 -> viewHolder = GameTimeLineVH(parent, this.mGLFragment)
            19665 -> viewHolder = RecommendGameActivityVH(parent, this.mGLFragment)
            19662 -> viewHolder = RecommendTitleVH(parent)

        }
        // If viewType matched no branch, this returns null and leaves the caller to handle the
        // unknown type.
        @Suppress("UNCHECKED_CAST")
        return viewHolder as BaseViewHolder<out IFeed>?
    }
}
