/*
 * Shows the comment list of a score feed item. Its content comes from a view model scoped to the
 * fragment rather than from onBindViewHolder. findViews attaches the adapter, wires the "more" and
 * "comment" clicks to EventBus events, and subscribes to the view model's LiveData. The observers
 * then switch between the empty and content layouts and forward new comments and like changes to
 * the adapter.
 */
package com.netease.gl.compfeed.creation.catalog.trending.holder

import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.creation.catalog.trending.adapter.ScoreCommentV1Adapter
import com.netease.gl.compfeed.creation.catalog.trending.event.ScoreCommentDetailDialogEvent
import com.netease.gl.compfeed.creation.catalog.trending.event.ScoreCommentPanelEvent
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreFeedReplyWrap
import com.netease.gl.compfeed.creation.catalog.trending.viewmodel.ScoreFeedCommentViewModel
import com.netease.gl.compfeed.databinding.HolderFeedScoreCommentListBinding
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedSpecialBaseViewHolder
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.xcrash.Util

class ScoreFeedCommentListV1Holder(
    parent: ViewGroup,
    fragment: GLFragment,
    itemId: String
) :
    FeedSpecialBaseViewHolder<ScoreFeedReplyWrap, HolderFeedScoreCommentListBinding>(
        parent,
        R.layout.holder_feed_score_comment_list,
        fragment
    ) {

    /**
     * True while the empty layout is shown. A newly posted top-level comment reads it to decide
     * whether to reveal the list.
     */
    private var isEmptyState: Boolean = false
    /**
     * ViewModelProvider(fragment) returns the same instance to every caller using this fragment as
     * owner. The commentAdapter initializer reads it, so it is created at construction.
     */
    private val viewModel by lazy {
        ViewModelProvider(fragment).get(ScoreFeedCommentViewModel::class.java)
    }

    private val commentAdapter =
        ScoreCommentV1Adapter(fragment, viewModel, itemId)

    private fun subscribeToViewModel() {
        // The title text depends on whether the recommendation data is empty.
        viewModel.emptyRecommendLd.observe(fragment) { recommendEmpty ->
            binding.tvTitle.setText(if (recommendEmpty) Util.d("") else Util.d(""))
        }
        viewModel.feedCommentsV1Ld.observe(fragment) { feedCommentList ->
            if (feedCommentList.isNullOrEmpty()) {
                switchState(false)
            } else {
                switchState(true)
                commentAdapter.setFeedComments(feedCommentList)
            }
        }
        viewModel.feedPostDataLd.observe(fragment) { postData ->
            val (comment, user) = postData
            // A blank parent marks a top-level comment. The content is revealed only when the
            // adapter reports an insert while the empty layout is showing.
            if (comment.parent.isNullOrBlank()) {
                if (commentAdapter.insertCommentTop(comment, user)) {
                    if (isEmptyState) {
                        switchState(true)
                    }
                }
            } else {
                commentAdapter.insertSubComment(comment, user)
            }
        }
        viewModel.feedLikeEventLd.observe(fragment) { event ->
            if (event == null) return@observe
            commentAdapter.updateCommentLikeStatue(event.commentId, event.isLike, event.likeCount)
        }
    }


    /**
     * True shows the list and hides the empty layout. isEmptyState stores the inverse.
     */
    private fun switchState(isNeedState: Boolean) {
        isEmptyState = !isNeedState
        binding.llEmpty.isVisible = !isNeedState
        binding.groupContent.isVisible = isNeedState
    }

    override fun findViews() {
        super.findViews()
        binding.rvList.layoutManager = LinearLayoutManager(context)
        binding.rvList.adapter = commentAdapter
        binding.tvMore.setOnClickListener {
            EventbusUtil.post(ScoreCommentDetailDialogEvent())
        }
        binding.tvComment.setOnClickListener {
            EventbusUtil.post(ScoreCommentPanelEvent(true))
        }
        // The observers use the fragment as lifecycle owner, so they stop receiving updates once
        // it is destroyed.
        subscribeToViewModel()
    }


    /**
     * Nothing is bound here; all content arrives through the view model observers.
     */
    override fun onBindViewHolder(
        data: ScoreFeedReplyWrap?,
        payloads: MutableList<Any>?
    ) {

    }
}
