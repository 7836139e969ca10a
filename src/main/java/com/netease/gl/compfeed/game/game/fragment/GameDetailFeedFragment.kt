/*
 * A feed-list screen for a game detail page, built on a shared feed-list base fragment. The
 * factory packs three string arguments into a Bundle, and onViewCreated reads them back: two go to
 * the view model, and squareId is kept for the footer's logging and navigation. A special delegate
 * builds a clickable footer for two view types. On a successful result the adapter's contents are
 * replaced; on failure the hosting activity is asked to hide its feeds.
 */
package com.netease.gl.compfeed.game.game.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.databinding.FragmentGameDetailFeedBinding
import com.netease.gl.compfeed.game.game.GameDetailActivityV2
import com.netease.gl.compfeed.game.game.viewModel.GameDetailV2FeedViewModel
import com.netease.gl.compfeed.widget.recyclerview.AnyHolder
import com.netease.gl.glbase.log.page.core.PageItemProxy
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.xcrash.Util

class GameDetailFeedFragment : FeedListBaseFragment<FragmentGameDetailFeedBinding, GameDetailV2FeedViewModel>(), PageItemProxy {
    /**
     * Stays empty until onViewCreated reads the arguments; the footer's log calls and click
     * handler both use it.
     */
    private var squareId = ""

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_game_detail_feed
    }

    override fun modelClass(): Class<GameDetailV2FeedViewModel> {
        return GameDetailV2FeedViewModel::class.java
    }

    /**
     * Builds holders only for the two footer view types and returns null for any other type.
     */
    override fun getSpecialDelegate(): AdvancedDelegate? {
        return object : AdvancedDelegate() {
            override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*>? {
                // view types of the "more" item at the end of the feed list
                if (viewType == 569101 || viewType == 569103) {
                    // The exposure event fires each time a holder is created for these types, not
                    // each time one is bound.
                    Sdks.serviceGameCenterSdk.gameCenterLogger().logExpGameCenterDetailCommunityMore(PageUtils.findPageId(this@GameDetailFeedFragment), squareId, Util.d(""))
                    val moreView = LayoutInflater.from(parent?.context).inflate(R.layout.item_game_detail_feed_more, parent, false)
                    moreView.setOnClickListener {
                        // squareId is read when the click happens, so it holds the value loaded
                        // from the arguments.
                        GameCircleHelper.openGameCircle(moreView.context, squareId)
                        Sdks.serviceGameCenterSdk.gameCenterLogger().logClkGameCenterDetailCommunityMore(PageUtils.findPageId(moreView), squareId, Util.d("zg==\n"))
                    }
                    return AnyHolder(moreView)
                }
                return null
            }
        }
    }

    override fun getType(): Int {
        return -1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The arguments are read before super.onViewCreated so the view model already holds both
        // feed ids when the base setup runs. If arguments is null, squareId stays empty and the
        // view model is left unchanged.
        arguments?.let {
            // A missing key or a null value becomes an empty string.
            squareId = it.getString(Util.d("")) ?: ""
            val defaultFid = it.getString(Util.d("")) ?: ""
            val topFid = it.getString(Util.d("")) ?: ""
            dataSourceViewModel.setDefaultFeedUid(defaultFid)
            dataSourceViewModel.setTopFeedId(topFid)
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun handleResult(isSuccess: Boolean, isRefresh: Boolean, diffData: android.util.Pair<Boolean, Int>?, currentData: MutableList<IFeed>, oldData: MutableList<IFeed>) {
        if (isSuccess) {
            // Visibility logging runs only on a refresh whose diff has a positive count. For
            // example, a refresh with diffData.second = 3 logs, but a load-more with the same diff
            // does not.
            if (diffData != null && isRefresh && diffData.second > 0) {
                logWhenPagerCheckoutVisible(true)
            }
            feedAdapter.replaceAll(currentData, footerMoreVisible(), getEmptyTips())
        } else {
            (this.activity as? GameDetailActivityV2)?.hideFeeds()
        }
    }

    /**
     * Always false, so this list shows no toasts after a load, whether it is a refresh or not.
     */
    override fun isNeedToast(isRefresh: Boolean): Boolean {
        return false
    }

    override fun getProxyPageId(): String {
        // Falls back to an empty string when no page id is found for the context.
        return PageUtils.findPageId(context) ?: ""
    }

    companion object {
        private const val EXTRA_DEFAULT_FEED = "extra_default_feed"
        private const val EXTRA_TOP_FEED = "extra_top_feed"

        @JvmStatic
        fun instance(squareId: String?, defaultFeedId: String? = null, topFeedId: String? = null): GameDetailFeedFragment {
            val fragment = GameDetailFeedFragment()
            val args = Bundle()
            args.putString(Util.d(""), squareId)
            args.putString(Util.d(""), defaultFeedId)
            args.putString(Util.d(""), topFeedId)
            fragment.arguments = args
            return fragment
        }
    }
}
