/*
 * Creates the RecyclerView view holder for each component view type of a circle page and hands
 * most holders the same view model, page id, square id and lifecycle owner. When the view model's
 * position mode is on, each incoming viewType is an encoded value. ComponentTypeHelper decodes the
 * component type that the switch uses, and the encoded value itself goes on to the holders that
 * accept it. Several codes share one holder class, and any unlisted code gets
 * ComponentEmptyHolder.
 */
package com.netease.gl.compfeed.circle2025.adapter

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.netease.gl.compfeed.circle2025.component.ComponentBannerV2Holder
import com.netease.gl.compfeed.circle2025.component.ComponentHotActivityBlockV2Holder
import com.netease.gl.compfeed.circle2025.component.ComponentHotBoardNewV2Holder
import com.netease.gl.compfeed.circle2025.component.ComponentPlayEssentialModuleV2Holder
import com.netease.gl.compfeed.circle2025.component.ComponentPlayEssentialTopHolderV2
import com.netease.gl.compfeed.circle2025.component.ComponentTextInfoV2Holder
import com.netease.gl.compfeed.circle2025.component.MkeyWidgetHolder
import com.netease.gl.compfeed.circle2025.component.RedBookAcquisitionActivationHolder
import com.netease.gl.compfeed.circle2025.component.RedBookChatroomV2Holder
import com.netease.gl.compfeed.circle2025.component.RedBookNewGameHolderV2
import com.netease.gl.compfeed.circle2025.component.RedBookNewVersionHolderV2
import com.netease.gl.compfeed.circle2025.component.RedBookV2FeedBodyHolder
import com.netease.gl.compfeed.circle2025.component.RedBookV2FeedBodyV2Holder
import com.netease.gl.compfeed.circle2025.component.RedBookV2FeedHeadHolder
import com.netease.gl.compfeed.circle2025.component.RedBookV2FeedHeadV2Holder
import com.netease.gl.compfeed.circle2025.component.RedBookV2FooterLoadMoreViewHolder
import com.netease.gl.compfeed.circle2025.component.lynx.RedBookLynxActivityListHolder
import com.netease.gl.compfeed.circle2025.component.lynx.RedBookLynxCompetitionTaskHolder
import com.netease.gl.compfeed.circle2025.component.lynx.RedBookLynxRoleHolder
import com.netease.gl.compfeed.circle2025.component.lynx.RedBookLynxWelfareHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.ComponentTypeHelper
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentEmptyHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentScoreBoardNewWrapperHolder
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder

/**
 * The four constructor values are shared by every holder this delegate builds except the load-more
 * footer, so all components of one list are tied to the same page, square and lifecycle.
 */
class ComponentV2Delegate(
        val lifecycleOwner: LifecycleOwner,
        val viewModel: CircleComponentViewModel,
        val pageId: String,
        val squareId: String,
) : AdvancedDelegate() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        // The mode flag is read on each call rather than once for the whole delegate.
        val enableViewTypeWithPosMode = viewModel.isViewTypeWithPosMode()
        viewModel.componentStyle
        // In position mode only the first element of the pair from toRealViewTypePair selects the
        // branch. Without the mode, viewType is matched directly.
        val actualViewType = if (enableViewTypeWithPosMode) ComponentTypeHelper.toRealViewTypePair(viewType).first else viewType
        // Holders that take a custom view type get the encoded viewType in position mode and
        // Int.MIN_VALUE otherwise.
        val customViewType = if (enableViewTypeWithPosMode) viewType else Int.MIN_VALUE

        return when (actualViewType) {
            // Only the four feed head and body holders (1008, 2004, 1017, 2005) receive
            // customViewType. Every other holder is built without it.
            1008 -> {
                RedBookV2FeedHeadHolder(parent, viewModel, pageId, squareId, lifecycleOwner, customViewType)
            }
            2004 -> {
                // The V2 head takes exactly the same arguments as 1008, so which class appears
                // depends only on the decoded type.
                RedBookV2FeedHeadV2Holder(parent, viewModel, pageId, squareId, lifecycleOwner, customViewType)
            }
            1009 -> {
                RedBookChatroomV2Holder(parent, viewModel, pageId, squareId, lifecycleOwner)
            }
            1017 -> {
                RedBookV2FeedBodyHolder(parent, viewModel, pageId, squareId, lifecycleOwner, customViewType)
            }
            2005 -> {
                RedBookV2FeedBodyV2Holder(parent, viewModel, pageId, squareId, lifecycleOwner, customViewType)
            }
            1022 -> {
                RedBookNewGameHolderV2(parent, viewModel, pageId, squareId, lifecycleOwner)
            }
            1018 -> {
                RedBookNewVersionHolderV2(parent, viewModel, pageId, squareId, lifecycleOwner)
            }
            1019 -> {
                RedBookAcquisitionActivationHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
            }
            // The load-more footer takes only the parent, so it gets none of the page, square,
            // view model or lifecycle context.
            569103 -> {
                RedBookV2FooterLoadMoreViewHolder(parent)
            }
            3010 -> {
                MkeyWidgetHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
            }
            // Two codes map to the same welfare holder and are built identically, so the holder
            // cannot tell them apart from its constructor.
            1023, 2015 -> {
                RedBookLynxWelfareHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
            }
            // Unlike the other holders, this one is given an extra true flag as its last argument.
            2013 -> ComponentScoreBoardNewWrapperHolder(parent, viewModel, pageId, squareId, lifecycleOwner, true)
            2014 -> {
                ComponentHotBoardNewV2Holder(parent, viewModel, pageId, squareId, lifecycleOwner)
            }
            3000 -> {
                ComponentPlayEssentialTopHolderV2(parent, viewModel, pageId, squareId, lifecycleOwner)
            }
            // Three codes share one holder class, and each is built with the same arguments, so
            // any difference between them has to come from the data bound later.
            3001, 3002, 3003 -> {
                ComponentHotActivityBlockV2Holder(parent, viewModel, pageId, squareId, lifecycleOwner)
            }
            3004 -> {
                ComponentTextInfoV2Holder(parent, viewModel, pageId, squareId, lifecycleOwner)
            }
            2007 -> {
                ComponentBannerV2Holder(parent, viewModel, pageId, squareId, lifecycleOwner)
            }
            3005 -> {
                ComponentPlayEssentialModuleV2Holder(parent, viewModel, pageId, squareId, lifecycleOwner)
            }
            3006 -> {
                RedBookLynxRoleHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
            }
            3007 -> {
                RedBookLynxActivityListHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
            }
            // A decoded type that matches no branch falls through to the else branch below. That
            // branch returns ComponentEmptyHolder with the shared arguments instead of throwing.
            3009 -> {
                RedBookLynxCompetitionTaskHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
            }
            else -> ComponentEmptyHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
        }
    }
}
