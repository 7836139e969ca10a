/*
 * Creates the view holder for each feed view type in a list. A fixed table in the companion object
 * maps each supported view type to a lambda that builds a holder from the parent view, the
 * fragment, the square id and the video action. onCreateViewHolder looks the requested type up in
 * that table and, when the type has no entry, hands creation to a wrapped DualFeedDelegate built
 * from the same three constructor arguments. The isDualFeedV2Type helpers test against the same
 * key set, so they report a type as supported exactly when the table can build its holder.
 */
package com.netease.gl.compfeed.feed.list.adapter.delegate

import android.view.ViewGroup
import com.netease.gl.compfeed.circle2025.dual.DualColumAdActivityHolderV2
import com.netease.gl.compfeed.circle2025.dual.DualColumAdHolderV2
import com.netease.gl.compfeed.circle2025.dual.DualColumnAdSquareGroupHolderV2
import com.netease.gl.compfeed.circle2025.dual.DualColumnAdTopVideoHolderV2
import com.netease.gl.compfeed.circle2025.dual.DualColumnCBGHolderV2
import com.netease.gl.compfeed.circle2025.dual.DualColumnCCLiveHolderV2
import com.netease.gl.compfeed.circle2025.dual.DualColumnFeedHolderV2
import com.netease.gl.compfeed.circle2025.dual.DualColumnFeedLongTextHolderV2
import com.netease.gl.compfeed.circle2025.dual.DualColumnFeedTextHolderV2
import com.netease.gl.compfeed.circle2025.dual.DualColumnGroupRankHolderV2
import com.netease.gl.compfeed.circle2025.dual.DualColumnHotHolderV2
import com.netease.gl.compfeed.circle2025.dual.DualColumnNewServerVersionHolderV2
import com.netease.gl.compfeed.circle2025.dual.DualColumnRoleLynxHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumnScoreBoardDetailHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumnScoreBoardHolderV3
import com.netease.gl.compfeed.circle2025.dual.DualColumnSmallKingKongHolderV2
import com.netease.gl.compfeed.circle2025.dual.DualColumnStartGameHolderV2
import com.netease.gl.compfeed.circle2025.dual.DualColumnVoteHolderV2
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedEmptyVH
import com.netease.gl.compfeed.feed.list.view.IVideoAction
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed

/**
 * The three constructor values are passed unchanged to every table lambda and to the wrapped
 * delegate. Both creation paths therefore see the same fragment, square id and video action.
 */
class DualFeedDelegateV2(
    private val mGLFragment: GLFragment,
    val squareId: String,
    private val videoAction: IVideoAction,
) : AdvancedDelegate() {

    /**
     * Built eagerly, once per instance, so the fallback path needs no setup of its own. It
     * receives its arguments in the same order this class takes them.
     */
    private val delegate = DualFeedDelegate(mGLFragment, squareId, videoAction)

    /**
     * The factory table lives in the companion, so every instance shares one immutable map and
     * lookups cost no allocation. Several lambdas ignore some of their parameters. Only the 19794
     * entry forwards videoAction, the 569101 entry uses only the parent, and the 19802 and 19804
     * entries skip squareId. Both 19758 and 19811 build the same holder class.
     */
    companion object{
        // view type -> factory of the dual column holder for that type
        private val holderFactoriesV2: Map<Int, (ViewGroup, GLFragment, String, IVideoAction?) -> BaseViewHolder<*>> = mapOf(
            569101 to { parent: ViewGroup, glFragment: GLFragment, squareId: String, videoAction: IVideoAction? ->
                FeedEmptyVH(parent)
            },
            19794 to { parent: ViewGroup, glFragment: GLFragment, squareId: String, videoAction: IVideoAction? ->
                DualColumnFeedHolderV2(parent, glFragment, squareId, videoAction)
            },
            19796 to { parent: ViewGroup, glFragment: GLFragment, squareId: String, videoAction: IVideoAction? ->
                DualColumnFeedTextHolderV2(parent, glFragment, squareId)
            },
            19797 to { parent: ViewGroup, glFragment: GLFragment, squareId: String, videoAction: IVideoAction? ->
                DualColumnVoteHolderV2(parent, glFragment, squareId)
            },
            19795 to { parent: ViewGroup, glFragment: GLFragment, squareId: String, videoAction: IVideoAction? ->
                DualColumnFeedLongTextHolderV2(parent, glFragment, squareId)
            },
            19788 to { parent: ViewGroup, glFragment: GLFragment, squareId: String, videoAction: IVideoAction? ->
                DualColumnScoreBoardHolderV3(parent, glFragment, squareId)
            },
            19813 to { parent: ViewGroup, glFragment: GLFragment, squareId: String, videoAction: IVideoAction? ->
                DualColumnScoreBoardDetailHolder(parent, glFragment, squareId)
            },
            19619 to { parent: ViewGroup, glFragment: GLFragment, squareId: String, videoAction: IVideoAction? ->
                DualColumnCCLiveHolderV2(parent, glFragment, squareId)
            },
            19802 to { parent: ViewGroup, glFragment: GLFragment, squareId: String, videoAction: IVideoAction? ->
                DualColumnAdTopVideoHolderV2(parent, glFragment)
            },
            19798 to { parent: ViewGroup, glFragment: GLFragment, squareId: String, videoAction: IVideoAction? ->
                DualColumnCBGHolderV2(parent, glFragment, squareId)
            },
            19771 to { parent: ViewGroup, glFragment: GLFragment, squareId: String, videoAction: IVideoAction? ->
                val config = Sdks.serviceFeedSdk.squareCache().getSquareFromCache(squareId) ?: AppConfigEntity("", "")
                // The square lookup runs each time a holder of this type is created, not once per
                // delegate. If the cache returns null, the holder gets an AppConfigEntity("", "")
                // instead, so DualColumnGroupRankHolderV2 never receives a null config.
                DualColumnGroupRankHolderV2(parent, glFragment, config)
            },
            19787 to { parent: ViewGroup, glFragment: GLFragment, squareId: String, videoAction: IVideoAction? ->
                DualColumnHotHolderV2(parent, glFragment, squareId)
            },
            19774 to { parent: ViewGroup, glFragment: GLFragment, squareId: String, videoAction: IVideoAction? ->
                DualColumnSmallKingKongHolderV2(parent, glFragment, squareId)
            },
            19804 to { parent: ViewGroup, glFragment: GLFragment, squareId: String, videoAction: IVideoAction? ->
                DualColumnAdSquareGroupHolderV2(parent, glFragment)
            },
            19789 to { parent: ViewGroup, glFragment: GLFragment, squareId: String, videoAction: IVideoAction? ->
                DualColumnRoleLynxHolder(parent, glFragment, squareId, true)
            },
            19786 to { parent: ViewGroup, glFragment: GLFragment, squareId: String, videoAction: IVideoAction? ->
                DualColumAdActivityHolderV2(parent, glFragment, squareId)
            },
            19758 to { parent: ViewGroup, glFragment: GLFragment, squareId: String, videoAction: IVideoAction? ->
                DualColumAdHolderV2(parent, glFragment, squareId)
            },
            19811 to { parent: ViewGroup, glFragment: GLFragment, squareId: String, videoAction: IVideoAction? ->
                DualColumAdHolderV2(parent, glFragment, squareId)
            },
            19766 to { parent: ViewGroup, glFragment: GLFragment, squareId: String, videoAction: IVideoAction? ->
                DualColumnStartGameHolderV2(parent, glFragment, squareId)
            },
            19775 to { parent: ViewGroup, glFragment: GLFragment, squareId: String, videoAction: IVideoAction? ->
                DualColumnNewServerVersionHolderV2(parent, glFragment, squareId)
            },
        )


        // A null feed gives false. A non-null feed is supported only if its viewType is one of the
        // table's keys.
        @JvmStatic
        fun isDualFeedV2Type(feed: IFeed?): Boolean {
            // The let block runs only for a non-null feed. The elvis operator turns the null
            // result for a null feed into false.
            return feed?.let { holderFactoriesV2.keys.contains(it.viewType) } ?: false
        }
        // This overload is for callers that already hold the raw view type instead of a feed
        // object.
        @JvmStatic
        fun isDualFeedV2Type(viewType: Int): Boolean {
            // The answer comes from the same keys that onCreateViewHolder looks up, so it stays in
            // step with the table.
            return holderFactoriesV2.keys.contains(viewType)
        }
    }

    /**
     * The return type is nullable. With the code here, null comes back only when the view type is
     * missing from the table and the wrapped delegate also returns null for it.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder<*>? {
        // Starts as null so that the elvis check below can tell whether the table produced a
        // holder.
        var holder: BaseViewHolder<*>? = null
        // A map hit runs the lambda with this instance's fragment, square id and video action. For
        // example, view type 19796 yields a DualColumnFeedTextHolderV2 built from the parent, the
        // fragment and the square id. A miss skips the block and leaves holder null.
        holderFactoriesV2[viewType]?.also { factory ->
            holder = factory(parent, mGLFragment, squareId, videoAction)
        }
        // fall back to the single column delegate for types not handled here
        holder = holder ?: delegate.onCreateViewHolder(parent, viewType)
        // Table holders take priority over the fallback, because the delegate is asked only when
        // holder is still null.
        return holder

    }
}
