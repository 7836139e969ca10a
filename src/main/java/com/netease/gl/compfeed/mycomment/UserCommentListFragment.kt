/*
 * Displays a feed list of the user's comment items backed by UserCommentListViewModel, with list
 * and paging plumbing inherited from FeedListBaseFragment. initView ties the refresh layout to the
 * inherited refreshable and sets up the load widget, and refreshSelf triggers that same
 * refreshable before deferring to the base class. A main-thread EventBus subscriber updates
 * matching rows in place when a FeedObservable event arrives. A special delegate builds the view
 * holders for comment rows and for the empty placeholder.
 */
package com.netease.gl.compfeed.mycomment

import android.view.ViewGroup

import com.netease.gl.compfeed.databinding.FragmentFeedCommonListLayoutBinding
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedEmptyVH
import com.netease.gl.compfeed.feed.list.adapter.holder.special.UserCommentVH
import com.netease.gl.compfeed.feed.list.anno.FeedListType
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.feed.list.sub.circle.helper.GameCircleTabHelper
import com.netease.gl.compfeed.feed.list.view.MediaList
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.servicefeed.feed.bean.UserCommentItem
import com.netease.gl.servicefeed.feed.model.FeedObservable
import com.netease.xcrash.Util

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserCommentListFragment : FeedListBaseFragment<FragmentFeedCommonListLayoutBinding, UserCommentListViewModel>() {

    override fun modelClass() = UserCommentListViewModel::class.java

    override fun initView() {
        super.initView()
        mBinding.refreshLayout.run {
            disablePull()
            setRefreshEnabled(true)
            // Passing viewLifecycleOwner scopes the refresh attachment to the fragment's view
            // rather than to the fragment instance.
            attachRefresh(viewLifecycleOwner, refreshable)
        }

        mBinding.loadWidget.also {
            GameCircleTabHelper.setupLoadWidget(this, it)
        }
    }

    /**
     * The value returned by refresh() is discarded; the result is whatever the base refreshSelf
     * returns.
     */
    override fun refreshSelf(): Boolean = refreshable.refresh().let {
        super.refreshSelf()
    }

    override fun getType() = FeedListType.USER_COMMENT.type

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(event: FeedObservable?) {
        // The base class handles the event first; this override only adds handling for one action.
        super.onEvent(event)
        when (event?.action) {
            // comment deleted: mark the matching item as deleted
            19 -> {
                // Only the first item whose comment id matches is touched. It stays in dataList,
                // and its deleteTime is set to the current epoch milliseconds; non-UserCommentItem
                // entries never match.
                event.comment?.let { comment ->
                    feedAdapter.dataList.firstOrNull {
                        ((it as? BaseViewHolderData)?.data as? UserCommentItem)?.feedComment?.id == comment.id
                    }?.let {
                        ((it as? BaseViewHolderData)?.data as? UserCommentItem)?.feedComment?.deleteTime = System.currentTimeMillis()
                    }
                }
            }
        }
    }

    /**
     * Toasts are suppressed for both refresh and load-more results.
     */
    override fun isNeedToast(isRefresh: Boolean): Boolean {
        return false
    }

    override fun getEmptyTips() = Util.d("")

    override fun getSpecialDelegate() = object : AdvancedDelegate() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
            // view types of the user's comment item and the empty placeholder
            return when (viewType) {
                // The fragment itself is handed to the comment view holder; any view type not
                // listed here yields null.
                19767 -> UserCommentVH(parent, this@UserCommentListFragment)
                569101 -> return FeedEmptyVH(parent)
                else -> null
            }
        }
    }

    /**
     * Left empty without calling super, so the base class's item decorations are not added.
     */
    override fun addItemDecoration(mediaList: MediaList) {

    }
}
