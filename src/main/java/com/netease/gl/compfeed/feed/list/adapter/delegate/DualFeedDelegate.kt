/*
 * Builds the RecyclerView holders for dual-column feed items by looking up an integer view type in
 * one shared map of factory lambdas. The map lives in the companion object, so the static
 * isDualFeedType checks and onCreateViewHolder read the same key set. A type that isDualFeedType
 * accepts is therefore one that onCreateViewHolder can build. Each delegate instance supplies its
 * own fragment, square id and video action at creation time, and the matching lambda picks which
 * of these its holder constructor needs.
 */
package com.netease.gl.compfeed.feed.list.adapter.delegate

import android.view.ViewGroup

import com.netease.gl.compfeed.circle2025.dual.DualColumAdActivityHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumAdHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumSearchSurveyHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumnAdSquareGroupHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumnAdTopVideoHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumnCBGHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumnCCLiveHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumnFeedHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumnFeedLongTextHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumnFeedTextHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumnGroupRankHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumnHotHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumnNewServerVersionHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumnRoleLynxHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumnScoreBoardDetailHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumnScoreBoardHolderV3
import com.netease.gl.compfeed.circle2025.dual.DualColumnSmallKingKongHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumnStartGameHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumnVoteHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumnWelfareContainerHolder
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedEmptyVH
import com.netease.gl.compfeed.feed.list.view.IVideoAction
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed

/**
 * Holds the three values that are handed to whichever factory matches a view type; squareId stays
 * public while the other two are private.
 */
class DualFeedDelegate(
    private val mGLFragment: GLFragment,
    val squareId: String,
    private val videoAction: IVideoAction
) : AdvancedDelegate() {
    /**
     * The map is built once for the class, not once per delegate. Its lambdas take the fragment,
     * square id and video action as arguments instead of capturing them, which lets a single map
     * serve every instance.
     */
    companion object {
        // View type -> factory creating the dual column holder for it
        private val holderFactories: Map<Int, (ViewGroup, GLFragment, String, IVideoAction) -> BaseViewHolder<*>> =
            mapOf<Int, (ViewGroup, GLFragment, String, IVideoAction) -> BaseViewHolder<*>>(
                569101 to { parent, _, _, _ -> FeedEmptyVH(parent) },
                19757 to { parent, glFragment, squareId, action -> DualColumnFeedHolder(parent, glFragment, squareId, action) },
                19765 to { parent, glFragment, squareId, _ -> DualColumnFeedLongTextHolder(parent, glFragment, squareId) },
                19764 to { parent, glFragment, squareId, _ -> DualColumnFeedTextHolder(parent, glFragment, squareId) },
                19758 to { parent, glFragment, squareId, _ -> DualColumAdHolder(parent, glFragment, squareId) },
                19811 to { parent, glFragment, squareId, _ -> DualColumAdHolder(parent, glFragment, squareId) },
                19766 to { parent, glFragment, squareId, _ -> DualColumnStartGameHolder(parent, glFragment, squareId) },
                19772 to { parent, glFragment, squareId, _ -> DualColumnVoteHolder(parent, glFragment, squareId) },
                19773 to { parent, glFragment, squareId, _ -> DualColumnCBGHolder(parent, glFragment, squareId) },
                19619 to { parent, glFragment, squareId, _ -> DualColumnCCLiveHolder(parent, glFragment, squareId) },
                19774 to { parent, glFragment, squareId, _ -> DualColumnSmallKingKongHolder(parent, glFragment, squareId) },
                19775 to { parent, glFragment, squareId, _ -> DualColumnNewServerVersionHolder(parent, glFragment, squareId) },
                19802 to { parent, glFragment, _, _ -> DualColumnAdTopVideoHolder(parent, glFragment) },
                19804 to { parent, glFragment, _, _ -> DualColumnAdSquareGroupHolder(parent, glFragment) },
                19771 to { parent, glFragment, squareId, _ ->
                    DualColumnGroupRankHolder(
                        parent,
                        glFragment,
                        Sdks.serviceFeedSdk.squareCache().getSquareFromCache(squareId) ?: AppConfigEntity("", "")
                    )
                },
                19776 to { parent, glFragment, squareId, _ -> DualColumnWelfareContainerHolder(parent, glFragment, squareId) },
                19786 to { parent, glFragment, squareId, _ -> DualColumAdActivityHolder(parent, glFragment, squareId) },
                19787 to { parent, glFragment, squareId, _ -> DualColumnHotHolder(parent, glFragment, squareId) },
                19788 to { parent, glFragment, squareId, _ -> DualColumnScoreBoardHolderV3(parent, glFragment, squareId) },
                19813 to { parent, glFragment, squareId, _ -> DualColumnScoreBoardDetailHolder(parent, glFragment, squareId) },
                19789 to { parent, glFragment, squareId, _ -> DualColumnRoleLynxHolder(parent, glFragment, squareId) },
                19790 to { parent, glFragment, squareId, _ -> DualColumSearchSurveyHolder(parent, glFragment, squareId) }
            )

        /**
         * Java callers can reach this without going through the companion instance.
         */
        @JvmStatic
        fun isDualFeedType(feed: IFeed?): Boolean {
            // A null feed is rejected before viewType is read, so it returns false instead of
            // throwing. Otherwise the feed is accepted exactly when its viewType is a key of the
            // factory map.
            return feed != null && holderFactories.keys.contains(feed.viewType)
        }

        /**
         * This overload serves callers that already hold the raw view type rather than a feed.
         */
        @JvmStatic
        fun isDualFeedType(viewType: Int): Boolean {
            // Checks only the key set and builds nothing, so any key listed in the map counts,
            // including the one that yields FeedEmptyVH.
            return holderFactories.keys.contains(viewType)
        }
    }

    /**
     * Returns null for any view type with no entry in the map, so the result must be null-checked
     * by the caller.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
        // Looks up the factory and invokes it in a single step. For example, 19811 and 19758 both
        // produce a DualColumAdHolder. The group-rank entry reads the square cache during this
        // call, not when the map is built, and uses a fresh AppConfigEntity when the cache returns
        // null. videoAction is passed to every factory, but only the 19757 entry hands it on to
        // its holder.
        return holderFactories[viewType]?.invoke(
            parent,
            mGLFragment,
            squareId,
            videoAction
        )
    }
}
