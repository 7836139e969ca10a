/*
 * Shows one favorites list inside a parent favorites screen, filtered by a feed type passed in
 * through the fragment arguments. newInstance writes the type into the bundle, and onCreate reads
 * it back and hands it to the view model before any data is loaded. Page logging borrows the
 * parent fragment's page id and picks a tab name from the type. Pull-to-refresh is disabled, so
 * the refresh spinner only shows while loadDataWithAuth runs and is cleared in onHandleResult.
 */
package com.netease.gl.compfeed.feed.list.sub.favorite

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.FragmentFeedCommonListLayoutBinding
import com.netease.gl.compfeed.feed.detail.holder.GameCircleFeedEmptyVH
import com.netease.gl.compfeed.feed.list.anno.FeedListType
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.glbase.log.page.core.PageItemProxy
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicefeed.feed.model.FeedObservable
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

class MineFavChildFragment : FeedListBaseFragment<FragmentFeedCommonListLayoutBinding, MyFavoriteViewModel>(),PageItemProxy {

    /**
     * Holds 0 until onCreate replaces it with the argument value, so buildPageInfo and the view
     * model see the real type only after onCreate.
     */
    var feedType = 0

    override fun getType(): Int = FeedListType.FAVORITE_TYPE.type

    override fun modelClass(): Class<MyFavoriteViewModel> {
        return MyFavoriteViewModel::class.java
    }

    override fun getEmptyTips(): String {
        return Util.d("")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments give -1. That value still gets its own tab name in buildPageInfo.
        feedType = arguments?.getInt(EXTRA_FEED_TYPE) ?: -1
        dataSourceViewModel.setFeedType(feedType)
    }

    companion object {
        /**
         * The same key is used by newInstance to write the type and by onCreate to read it, so
         * both sides always match.
         */
        private val EXTRA_FEED_TYPE = StringDecrept.de("")
        @JvmStatic
        fun newInstance(feedType: Int): MineFavChildFragment {
            return MineFavChildFragment().apply {
                arguments = Bundle().apply {
                    putInt(EXTRA_FEED_TYPE, feedType)
                }
            }
        }
    }

    override fun addNewFeed(feedEntity: FeedEntity): Boolean = true

    override fun getProxyPageId(): String {
        // Falls back to an empty id when the parent fragment has no page id.
        return PageUtils.findPageId(parentFragment) ?: ""
    }

    override fun buildPageInfo(): PageViewInfo? {
        // Any type other than -1, 6, 2 or 3 gets an empty tab name. For example, type 5 reaches
        // the else branch.
        val tabName = when (feedType) {
            -1 -> Util.d("")
            6 -> Util.d("")
            2 -> Util.d("")
            3 -> Util.d("")
            else -> ""
        }
        return PageViewInfo(MineFavoriteFragment.FavoriteTabParam(Util.d(""), tabName))
    }


    override fun getSpecialDelegate(): AdvancedDelegate? {
        return object :AdvancedDelegate() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
                // Returning null for any other view type leaves that type to the default holders.
                when (viewType) {
                    1001 -> {
                        return TimeSpanVH(parent)
                    }
                    1002 -> {
                        return FavoUnknownVH(parent)
                    }
                    569101 -> return GameCircleFeedEmptyVH(parent)
                }
                return null
            }
        }
    }

    override fun hookFeedUnActive(feedEntities: List<IFeed>): List<IFeed> {
        // Passes a new list built by toList, together with the flag true, to the same hook the
        // view model uses after fetching.
        return dataSourceViewModel.hookAfterFetchData(feedEntities.toList(), true)
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.rlFeedCommonListRoot.setBackgroundColor(context!!.resources.getColor(R.color.gl_colorPrimary))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Refreshing is turned off as a gesture but stays attached, so loading can still show the
        // spinner.
        mBinding.refreshLayout.disablePull()
        mBinding.refreshLayout.attachRefresh(this,getRefreshable())
    }

    override fun isNeedToast(isRefresh: Boolean): Boolean {
        return false
    }

    override fun onEvent(feedObservable: FeedObservable) {
        super.onEvent(feedObservable)
    }

    override fun onHandleResult(listGLResult: GLResult<List<IFeed>>?, isRefresh: Boolean) {
        // Clears the spinner on every result, whether the load was a refresh or not.
        if (mBinding.refreshLayout.isRefreshing) {
            mBinding.refreshLayout.isRefreshing = false
        }
    }

    override fun loadDataWithAuth(auth: Boolean) {
        // Sets the spinner before the base load starts so it is already visible when the result
        // arrives.
        mBinding.refreshLayout.isRefreshing = true
        super.loadDataWithAuth(auth)
    }

}
