/*
 * Shows a score item's comment list from the shared viewModel and renders it with
 * ScoreCommentV2Adapter. Requests are plain or tag-filtered and sorted by requestLikeDesc. Two
 * triggers set anchorAfterReady and call reload(): the viewModel's selected-tag LiveData and
 * ScoreCommentFilterEvent. When the refreshed feed arrives, the list is filled and, if requested,
 * scrolled so the normal-comment header is at the top. The exposure-logging listener lives from
 * initView to onDestroyView, and newInstance writes the argument keys the lazy fields read.
 */
package com.netease.gl.compfeed.creation.catalog.trending.fragment

import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.creation.catalog.trending.adapter.ScoreCommentV2Adapter
import com.netease.gl.compfeed.creation.catalog.trending.holder.UIController
import com.netease.gl.compfeed.creation.catalog.trending.log.ScoreCommentLogScrollListener
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreCommentDisplayWrapper
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreCommentFilterType
import com.netease.gl.compfeed.creation.catalog.trending.model.TrendingTag
import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.gl.servicefeed.feed.model.FeedObservable
import com.netease.gl.compfeed.creation.catalog.trending.event.ScoreCommentFilterEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 评分详情评论Fragment (V2)
 */
class ScoreDetailCommentV2Fragment : ScoreDetailCommentFragment<ScoreCommentV2Adapter>(), UIController {

    // 页面引用
    private val pageId by lazy { arguments?.getString("page_id") }
    // 评论ID
    private val commentId by lazy { arguments?.getString("comment_id") }
    // 子评论ID
    private val subCommentId by lazy { arguments?.getString("sub_comment_id") }
    // 当前的页面Scheme
    private val schemeName by lazy { arguments?.getString(EXTRA_SCHEME_TAB_NAME) }

    // 页面埋点
    private var commentLogScrollListener: ScoreCommentLogScrollListener? = null

    // 标签
    private var currentSelectedTag: TrendingTag? = null
    // true：默认排序
    private var requestLikeDesc: Boolean = true
    // 数据加载完成后，是否自动滚动到普通评论Header
    private var anchorAfterReady: Boolean = false

    // 普通评论Header在列表中的位置，未找到时为 -1
    private var normalHeaderPosition: Int = 0

    override fun createAdapter(): ScoreCommentV2Adapter {
        return ScoreCommentV2Adapter(this, viewModel, itemId, this)
    }

    override fun initData() {
        // The target comment IDs go to the viewModel before the observers are attached, and either
        // may be null.
        viewModel.updateCommentId(commentId)
        viewModel.updateSubCommentId(subCommentId)
        viewModel.commentFeedData().observe(this) { info ->
            mLoadingData = false
            // An empty feed clears the adapter (null highlight, empty lists) but still passes the
            // feed's sort flag.
            if (info.isEmpty) {
                commentAdapter.setCommentList(null, arrayListOf(), arrayListOf(), info.isLikeDesc)
                binding.loadWidget.onStateChanged(4)
            } else {
                commentAdapter.setCommentList(info.highLightComment, info.recommendCommentList.toMutableList(), info.normalCommentList.toMutableList(), info.isLikeDesc)
                // A first page flagged isNoMore turns auto load-more off at once.
                if (info.isNoMore) {
                    disableAutoLoadMore()
                }

                // This is recomputed on every refresh and is -1 when no item has the normal-header
                // view type.
                normalHeaderPosition = commentAdapter.dataList.indexOfFirst {
                    it.type == commentAdapter.normalHeaderViewType()
                }

                // 将普通评论Header锚到顶部
                if (anchorAfterReady) {
                    // The flag is cleared here, so only the first feed after a tag or sort change
                    // anchors; later refreshes leave the scroll position alone.
                    anchorAfterReady = false
                    // Posted so the scroll runs on a later main-thread turn, after setCommentList
                    // has changed the list.
                    binding.rvList.post {
                        // scrollToHeader(false) looks up the header index again when the posted
                        // block runs, not from normalHeaderPosition.
                        scrollToHeader(false)
                    }
                }
                // 触发埋点计算
                binding.rvList.post {
                    // This is posted so the listener measures visible items after the adapter
                    // update has been queued to the list.
                    commentLogScrollListener?.initVisibleAndExposure()
                }
            }
            // This runs for both empty and non-empty feeds.
            finishLoading(true)
        }
        // The first component of the result is ignored, the second is isRefresh and the third is
        // the new page of comments.
        viewModel.loadMoreData().observe(this) { (_, isRefresh, list) ->
            mLoadingData = false
            finishLoading(false)
            // An empty page is treated as the end of the list.
            if (list.isEmpty()) {
                disableAutoLoadMore()
            } else {
                commentAdapter.appendComment(list)
                // A non-empty page flagged isRefresh is still appended, but it also stops further
                // auto loading.
                if (isRefresh) {
                    disableAutoLoadMore()
                }
            }

        }

        viewModel.selectedTagData().observe(this) {
            onSelectedTagChange(it)
        }
    }

    //1.实现相关抽象方法
    override fun getSchemeTabName(): String? = schemeName

    /**
     * Every emission re-anchors and reloads, even when the same tag arrives again; a null tag
     * falls back to the unfiltered request.
     */
    private fun onSelectedTagChange(data: TrendingTag?) {
        currentSelectedTag = data
        anchorAfterReady = true
        reload()
    }

    override fun triggerExposureAfterExpandSubComment() {
        binding.rvList.post {
            commentLogScrollListener?.onExpandSubComment()
        }
    }

    override fun fetchData(refresh: Boolean) {
        // A tag only counts if both its ID and name are non-blank. For example, tagId "5" with a
        // blank name gives hasSelectedTag false, so plain comments are fetched.
        val hasSelectedTag = currentSelectedTag != null && currentSelectedTag?.tagId.isNullOrBlank().not()
                && currentSelectedTag?.tagName.isNullOrBlank().not()
        // Refresh and tag presence choose among four viewModel calls, and both load-more calls
        // pass false as their second argument.
        when {
            refresh && !hasSelectedTag -> viewModel.refreshComments(itemId, requestLikeDesc)

            refresh && hasSelectedTag -> viewModel.refreshTagComments(itemId, requestLikeDesc, currentSelectedTag)

            !hasSelectedTag -> viewModel.loadMoreComments(itemId, false, requestLikeDesc)

            else -> viewModel.loadMoreTagComments(itemId, false, requestLikeDesc, currentSelectedTag)
        }
    }

    override fun fragmentVisibleChange(visible: Boolean) {
        super.fragmentVisibleChange(visible)
        commentLogScrollListener?.onPageVisibilityChanged(visible)
    }

    /**
     * isDefault true scrolls to the top item; false scrolls to the first normal header. The method
     * returns silently if the list has no LinearLayoutManager.
     */
    private fun scrollToHeader(isDefault: Boolean) {
        val index: Int
        if (isDefault) {
            index = 0
        } else {
            index = commentAdapter.dataList.indexOfFirst { it.type == commentAdapter.normalHeaderViewType() }
        }
        val layoutManager = binding.rvList.layoutManager as? LinearLayoutManager ?: return
        layoutManager.scrollToPositionWithOffset(index, 0)
    }

    override fun scrollToComment(position: Int, data: ScoreCommentDisplayWrapper) {
        // The given adapter position is aligned to the list's top edge with zero offset.
        val layoutManager = binding.rvList.layoutManager as? LinearLayoutManager ?: return
        layoutManager.scrollToPositionWithOffset(position, 0)
    }

    //2.初始化视图
    override fun initView() {
        super.initView()

        // The listener is bound to binding.rvList and to the page ID from the arguments.
        commentLogScrollListener = ScoreCommentLogScrollListener(pageId, binding.rvList)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulling the listener makes the posted `?.` callbacks do nothing if they run after the
        // view is gone.
        commentLogScrollListener?.destroy()
        commentLogScrollListener = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ScoreCommentFilterEvent) {
        // This exits when the order would not change. For example, requestLikeDesc true with a
        // DEFAULT event returns; any other type sets it to false and reloads.
        if (requestLikeDesc == (event.filterType == ScoreCommentFilterType.DEFAULT)) {
            return
        }

        anchorAfterReady = true
        requestLikeDesc = event.filterType == ScoreCommentFilterType.DEFAULT
        // The tag is re-read from the viewModel, so a sort change keeps the current tag filter.
        currentSelectedTag = viewModel.selectedTagData().value
        reload()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(feedObservable: FeedObservable) {
        // Events without a comment, or whose comment belongs to another item, are ignored; only
        // action 17 rebinds user info.
        val comment: Comment = feedObservable.comment ?: return
        if (!TextUtils.equals(comment.objectId, itemId)) {
            return
        }
        if (feedObservable.action == 17) {
            bindUserInfo(comment)
        }
    }

    companion object {
        const val EXTRA_SCHEME_TAB_NAME = "scheme_tab_name"

        fun newInstance(
            itemId: String?,
            pageId: String?,
            commentId: String?,
            subCommentId: String?,
            schemeTabName: String?
        ): ScoreDetailCommentV2Fragment {
            val fragment = ScoreDetailCommentV2Fragment()
            val bundle = Bundle()
            // "id" is written only when non-null, while the other keys are stored even when null,
            // so their lazy reads then yield null.
            if (itemId != null) {
                bundle.putString("id", itemId)
            }
            bundle.putString("page_id", pageId)
            bundle.putString("comment_id", commentId)
            bundle.putString("sub_comment_id", subCommentId)
            bundle.putString(EXTRA_SCHEME_TAB_NAME, schemeTabName)
            fragment.arguments = bundle
            return fragment
        }
    }
}
