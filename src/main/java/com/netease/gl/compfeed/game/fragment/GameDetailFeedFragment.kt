/*
 * Hosts the feed list section of a game detail page. Arguments packed by instance are read in
 * onViewCreated into squareId and the view model's defaultFeedUid and topFeedId before the base
 * list fragment sets up its view. A special delegate builds the "more" row: it logs an exposure
 * when the row is created, and on click it opens the game circle for squareId and logs the click.
 * handleResult fills the adapter only from database results and otherwise asks the hosting
 * GameDetailActivityV2 to hide its feeds.
 */
package com.netease.gl.compfeed.game.fragment

import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.game.databinding.FragmentGameDetailFeedBinding
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.game.GameDetailActivityV2
import com.netease.gl.compfeed.game.viewModel.GameDetailV2FeedViewModel
import com.netease.gl.compfeed.widget.recyclerview.AnyHolder
import com.netease.gl.glbase.log.page.core.PageItemProxy
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.xcrash.Util

class GameDetailFeedFragment :
        FeedListBaseFragment<FragmentGameDetailFeedBinding, GameDetailV2FeedViewModel>(), PageItemProxy {
    companion object {
        //上阶页面传入的feed流uid，用Bundle携带
        private const val EXTRA_DEFAULT_FEED = "extra_default_feed"

        //上阶页面传入的置顶订阅feedID
        private const val EXTRA_TOP_FEED = "extra_top_feed"

    /**
     * Packs the square id, the default feed id and the top feed id into the fragment's arguments.
     * The two feed ids default to null, and all three are read back in onViewCreated.
     */
    @JvmStatic
    fun instance(
            squareId: String?,
            defaultFeedId: String? = null,
            topFeedId: String? = null
    ): GameDetailFeedFragment {
        val fragment = GameDetailFeedFragment()
        val bundle = Bundle()
        bundle.putString(Util.d(""), squareId)
        bundle.putString(Util.d(""), defaultFeedId)
        bundle.putString(Util.d(""), topFeedId)
        fragment.arguments = bundle
        return fragment
    }

    }

    /**
     * Starts empty and is filled from the arguments in onViewCreated. The more row's exposure log
     * and click handler read it when they run.
     */
    var squareId: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no arguments, squareId stays empty and the view model's ids are not touched.
        arguments?.apply {
            squareId = getString(Util.d(""), "")
            val defaultFeedUid = getString(Util.d(""), "")
            val topFeedId = getString(Util.d(""), "")
            dataSourceViewModel.defaultFeedUid = defaultFeedUid
            dataSourceViewModel.topFeedId = topFeedId
        }
        // The ids reach the view model before super is called, so they are already set when the
        // base class's view setup runs.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun modelClass() = GameDetailV2FeedViewModel::class.java

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_game_detail_feed
    }

    override fun getType() = -1

    //拦截toast提示
    override fun isNeedToast(isRefresh: Boolean): Boolean {
        return false
    }

    override fun getSpecialDelegate(): AdvancedDelegate {
        return object : AdvancedDelegate() {
            override fun onCreateViewHolder(
                    parent: ViewGroup?,
                    viewType: Int
            ): BaseViewHolder<*>? {
                // Only the two listed view types get a holder here; any other view type gets null.
                return when (viewType) {
                    // view types of the "more" entry at the end of the feed list
                    569101, 569103 -> {
                        // This is logged in onCreateViewHolder, so it fires once for each created
                        // holder, not once for each bind.
                        Sdks.serviceGameCenterSdk.gameCenterLogger()
                                .logExpGameCenterDetailCommunityMore(
                                        PageUtils.findPageId(this@GameDetailFeedFragment), squareId, Util.d("")
                                )
                        val moreView =
                                LayoutInflater.from(parent?.context).inflate(
                                        R.layout.item_game_detail_feed_more,
                                        parent, false
                                )
                        // The click log looks up the page id from the clicked view, while the
                        // exposure log looks it up from the fragment.
                        moreView.setOnClickListener {
                            GameCircleHelper.openGameCircle(moreView.context, squareId)
                            Sdks.serviceGameCenterSdk.gameCenterLogger()
                                    .logClkGameCenterDetailCommunityMore(
                                            PageUtils.findPageId(moreView), squareId, Util.d("zg==\n")
                                    )
                        }
                        AnyHolder(moreView)
                    }
                    else -> {
                        null
                    }
                }
            }
        }
    }

    override fun handleResult(
            onlyDb: Boolean,
            isRefresh: Boolean,
            emptyTips: Pair<Boolean, Int>?,
            source: List<IFeed>,
            data: List<IFeed>
    ) {
        // The list is updated only when onlyDb is true, and then the adapter receives source, not
        // the data parameter.
        if (onlyDb) {
            // The visibility log fires only on a refresh whose pair is present with a positive
            // second value. For example, Pair(true, 3) on a refresh logs, and Pair(true, 0) does
            // not.
            if (emptyTips != null && isRefresh) {
                if (emptyTips.second > 0) {
                    logWhenPagerCheckoutVisible(true)
                }
            }
            // Passes the fragment's own emptyTips property, not the emptyTips parameter, along
            // with footerMoreVisible().
            feedAdapter.replaceAll(source, footerMoreVisible(), this.emptyTips)
        } else {
            //暂时没有加载更多,隐藏feed区
            (activity as? GameDetailActivityV2)?.hideFeeds()
        }
    }

    override fun getProxyPageId(): String {
        // Returns an empty string instead of null when PageUtils finds no page id for the context.
        return PageUtils.findPageId(context) ?: ""
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
