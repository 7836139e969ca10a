/*
 * A comment list fragment that shows either recommended comments or paged comment streams,
 * depending on the current filter type. newInstance packs the item id, square id and recommend
 * flag into the arguments, and supportRecommend reads that flag lazily. initData picks the
 * starting filter and observes viewModel.commentListLd, which sends the results to the adapter.
 * loadComments chooses which view model call to make from filterType. EventBus events change the
 * filter, which triggers doRefresh, or forward newly posted comments for this item to
 * onCommentPosted.
 */
package com.netease.gl.compfeed.creation.catalog.trending.fragment

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.creation.catalog.trending.adapter.ScoreCommentV1Adapter
import com.netease.gl.compfeed.creation.catalog.trending.event.ScoreCommentFilterEvent
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreCommentDisplayWrapper
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreCommentFilterType
import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.gl.servicefeed.feed.model.FeedObservable
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 根据传入的参数决定是否支持推荐评论
 */
class ScoreDetailCommentV1Fragment: ScoreDetailCommentFragment() {

    /**
     * Evaluated once, on first access, from the fragment arguments; missing arguments give false.
     */
    private val supportRecommendDelegate: Lazy<Boolean> = lazy {
        arguments?.getBoolean(Util.d("")) ?: false
    }

    private val supportRecommend: Boolean
        get() = supportRecommendDelegate.value

    /**
     * Starts as RECOMMEND, and initData then resets it from supportRecommend, so a load issued
     * before initData takes the recommend path.
     */
    private var filterType: ScoreCommentFilterType = ScoreCommentFilterType.RECOMMEND

    override fun buildCommentAdapter(): ScoreCommentV1Adapter {
        return ScoreCommentV1Adapter(this, viewModel, itemId).also {
            it.supportRecommend = supportRecommend
        }
    }

    override fun initData() {
        (commentAdapter as ScoreCommentV1Adapter).supportRecommend = supportRecommend
        filterType = if (supportRecommend) ScoreCommentFilterType.RECOMMEND else ScoreCommentFilterType.LATEST_TIME
        viewModel.commentListLd.observe(this, object : Observer<Triple<Boolean, Boolean, List<ScoreCommentDisplayWrapper>>> {
            override fun onChanged(triple: Triple<Boolean, Boolean, List<ScoreCommentDisplayWrapper>>) {
                // The triple is (isRefresh, noMore, items), in that order.
                val (isRefresh, noMore, items) = triple
                mLoadingData = false
                updateLoadingStatus(isRefresh)
                if (items.isEmpty()) {
                    if (isRefresh) {
                        (commentAdapter as ScoreCommentV1Adapter).setCommentList(ArrayList(), filterType)
                        binding.loadWidget.onStateChanged(4)
                    } else {
                        onNoMore()
                    }
                } else {
                    if (isRefresh) {
                        (commentAdapter as ScoreCommentV1Adapter).setCommentList(items, filterType)
                    } else {
                        (commentAdapter as ScoreCommentV1Adapter).appendComment(items)
                    }
                    // For example, a refresh that returns 20 items with noMore true both shows the
                    // 20 items and marks the end of the list.
                    if (noMore) {
                        onNoMore()
                    }
                }
            }
        })
    }

    override fun loadComments(isRefresh: Boolean) {
        // Recommend loads ignore isRefresh; every other filter pages through loadCommentStream,
        // which gets true only for LATEST_TIME.
        if (filterType == ScoreCommentFilterType.RECOMMEND) {
            viewModel.loadRecommendComments(itemId)
        } else {
            viewModel.loadCommentStream(itemId, isRefresh, filterType == ScoreCommentFilterType.LATEST_TIME)
        }
    }

    override fun onCommentPosted(comment: Comment) {
        // 如果支持推荐评论，而且当前是推荐评论类型的话，不插入新评论
        if ((commentAdapter as ScoreCommentV1Adapter).supportRecommend && filterType == ScoreCommentFilterType.RECOMMEND) {

        } else {
            super.onCommentPosted(comment)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ScoreCommentFilterEvent) {
        // Only events carrying this fragment's hashCode and a filter different from the current
        // one cause a refresh, so re-selecting the same filter does nothing.
        if (event.fromId == hashCode() && event.filterType != filterType) {
            filterType = event.filterType
            doRefresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(observable: FeedObservable) {
        val comment: Comment? = observable.comment
        if (comment != null) {
            // Only non-null comments whose objectId matches itemId and whose action is 17 reach
            // onCommentPosted; all other cases are dropped.
            if (TextUtils.equals(comment.objectId, itemId)) {
                when (observable.action) {
                    17 -> {
                        onCommentPosted(comment)
                    }
                    else -> {}
                }
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val EXTRA_SUPPORT_RECOMMEND = ""

        /**
         * A null itemId or squareId is left out of the bundle, while supportRecommend is always
         * stored.
         */
        fun newInstance(itemId: String?, squareId: String?, supportRecommend: Boolean) : ScoreDetailCommentV1Fragment {
            val fragment = ScoreDetailCommentV1Fragment()
            val args = Bundle()
            if (itemId != null) {
                args.putString(Util.d(""), itemId)
            }
            if (squareId != null) {
                args.putString(Util.d(""), squareId)
            }
            args.putBoolean(Util.d(""), supportRecommend)
            fragment.arguments = args
            return fragment
        }
    }
}
