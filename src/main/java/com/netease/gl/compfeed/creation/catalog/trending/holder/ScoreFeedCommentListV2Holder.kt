/*
 * Shows the score comment list inside a feed item, fed by a ScoreFeedCommentViewModel scoped to
 * the hosting fragment instead of by bind data. findViews sets up the RecyclerView with
 * ScoreCommentV2Adapter and then subscribes to the ViewModel's LiveData. Loaded lists go in full
 * to the adapter, and a copy cut down to three entries goes into the share cache. New posts, like
 * changes and filter changes update the adapter in place or reload. A filter change sets
 * anchorAfterReady, so the feed scrolls to the normal header once the next list arrives. Lifecycle
 * callbacks go to a logger that exists only when captureStyle is false.
 */
package com.netease.gl.compfeed.creation.catalog.trending.holder

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.creation.catalog.trending.activity.ScoreExcellentCommentPopupActivity
import com.netease.gl.compfeed.creation.catalog.trending.adapter.ScoreCommentV2Adapter
import com.netease.gl.compfeed.creation.catalog.trending.event.ClickScoreCommentFilterEvent
import com.netease.gl.compfeed.creation.catalog.trending.event.ScoreCommentDetailDialogEvent
import com.netease.gl.compfeed.creation.catalog.trending.event.ScoreCommentPanelEvent
import com.netease.gl.compfeed.creation.catalog.trending.fragment.SquareScoreDetailFragment
import com.netease.gl.compfeed.creation.catalog.trending.fragment.SquareScoreFeedFragment
import com.netease.gl.compfeed.creation.catalog.trending.helper.ScoreCaptureCache
import com.netease.gl.compfeed.creation.catalog.trending.log.ScoreFeedCommentLogger
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreCommentDisplayWrapper
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreCommentFilterType
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreFeedReplyWrap
import com.netease.gl.compfeed.creation.catalog.trending.viewmodel.ScoreFeedCommentViewModel
import com.netease.gl.compfeed.creation.catalog.trending.viewmodel.ScoreFeedCommentWrapper
import com.netease.gl.compfeed.databinding.HolderFeedScoreCommentListV2Binding
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedSpecialBaseViewHolder
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.ui.dialog.DialogMaker
import java.net.MalformedURLException

class ScoreFeedCommentListV2Holder(parent: ViewGroup, fragment: GLFragment, itemId: String, captureStyle : Boolean) :
    FeedSpecialBaseViewHolder<HolderFeedScoreCommentListV2Binding, ScoreFeedReplyWrap>(parent, R.layout.holder_feed_score_comment_list_v2, fragment),
    UIController {
    var captureStyle : Boolean = captureStyle
    /**
     * True while the empty view is showing; switchState sets it, and the first new main comment
     * reads it to switch back to content.
     */
    private var isEmptyState = false
    /**
     * Set by the filter observer before a reload and used once by the list observer, so the scroll
     * to the header happens after the new data is laid out.
     */
    private var anchorAfterReady = false

    /**
     * Index of the normal header row, or -1 when the adapter has none, since indexOfFirst returns
     * -1 on no match.
     */
    private var normalHeaderPosition = 0

    /**
     * Returns the header row's top in pixels within the RecyclerView; callers negate it and pass
     * it to scrollInFeedComment.
     */
    private fun getNormalHeaderOffset() : Int {
        val headerPos = commentAdapter.dataList.indexOfFirst {
            it.type == commentAdapter.normalHeaderViewType()
        }
        // A check of > 0 rules out -1 and also index 0, so a header in the first row gives 0, as
        // does a header that is not laid out yet.
        if(headerPos > 0){
            val linearLayoutManager = binding.rvList.layoutManager as? LinearLayoutManager
            return linearLayoutManager?.findViewByPosition(headerPos)?.top ?: 0
        }
        return 0
    }

    /**
     * The blur only applies when the feed fragment is nested in a SquareScoreDetailFragment;
     * otherwise nothing happens.
     */
    private fun showBlurViewIfNeeded() {
        val parentFragment =
            (fragment as? SquareScoreFeedFragment)?.parentFragment as? SquareScoreDetailFragment
        parentFragment?.showBlurView()
    }

    /**
     * ViewModelProvider keyed on the fragment returns the same instance to every caller using that
     * fragment, which lets other code post into these LiveData.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            fragment
        ).get(ScoreFeedCommentViewModel::class.java)
    }

    /**
     * Built eagerly in the constructor, so reading viewModel here forces the lazy ViewModel to
     * exist as soon as the holder is constructed.
     */
    private val commentAdapter = ScoreCommentV2Adapter(fragment, viewModel, itemId, this, captureStyle)

    private val scoreFeedFragment by lazy {
        fragment as? SquareScoreFeedFragment
    }

    /**
     * Null in capture style, and every logger call uses a safe call, so capture holders do no
     * exposure logging.
     */
    private val commentLogger by lazy {
        if (!this.captureStyle) ScoreFeedCommentLogger(PageUtils.findPageId(fragment)) else null
    }

    private fun subscribeToViewModel() {
        viewModel.feedCommentsLd.observe(fragment.tryGetLifecycleOwner()) {
            if (!captureStyle) {
                // Closes the dialog that the filter observer opens before a reload; capture style
                // skips this.
                DialogMaker.dismissProgressDialog()
            }
            it?.let {
                // The share cache holds at most three comments. Example: a highlight plus a
                // distinct popup comment leave left = 1, so one recommend item is taken and no
                // normal ones. With neither, two recommends leave one slot for a normal comment.
                val size = 3
                var left = size

                val hasHighLight = it.highLightComment != null
                val highLightCommentId = it.highLightComment?.comment?.id
                val popExcellentCommentId = it.popExcellentComment?.comment?.id
                // Both ids must be non-empty and differ, so when there is no highlight the popup
                // comment is kept out of the cache even though it exists.
                val noDup =
                    !popExcellentCommentId.isNullOrEmpty() && !highLightCommentId.isNullOrEmpty() && popExcellentCommentId != highLightCommentId
                val popExcellentComment = if (noDup) it.popExcellentComment else null
                left -= if (hasHighLight) 1 else 0
                left -= if (popExcellentComment != null) 1 else 0
                val recommend = if (it.recommendCommentList.isNotEmpty() && left > 0) {
                    val take = left.coerceAtMost(it.recommendCommentList.size)
                    // toMutableList copies the subList view, so the cache does not hold a view
                    // backed by the LiveData's list.
                    val list = it.recommendCommentList.subList(0, take).toMutableList()
                    left -= take
                    list
                } else {
                    arrayListOf()
                }

                val overview = if (it.normalCommentList.isNotEmpty() && left > 0) {
                    val take = left.coerceAtMost(it.normalCommentList.size)
                    it.normalCommentList.subList(0, take).toMutableList()
                } else {
                    arrayListOf()
                }

                // The popup is started from the unfiltered popExcellentComment, whatever noDup
                // decided.
                if (it.popExcellentComment != null) {
                    showBlurViewIfNeeded()
                    ScoreExcellentCommentPopupActivity.start(
                        context,
                        it.popExcellentComment,
                        scoreFeedFragment?.scoreDetailViewmodel?.shareCache?.themeColorExt
                    )
                }

                scoreFeedFragment?.scoreDetailViewmodel?.shareCache?.commentWrapper =
                    ScoreFeedCommentWrapper(
                        it.isEmpty,
                        it.isNoMore,
                        it.isLatest,
                        it.isLikeDesc,
                        it.isProtoError,
                        it.highLightComment,
                        popExcellentComment,
                        recommend,
                        overview
                    )

                ScoreCaptureCache.initConfig()
            }
            // Loading is hidden on every emission, null or not, before choosing empty or content.
            binding.llLoading.visibility = View.GONE

            if (it == null || it.isEmpty) {
                switchState(false, false)
                return@observe
            } else {
                binding.tvMore.visibility = if (it.isNoMore) View.GONE else View.VISIBLE
                // The adapter gets the full lists, not the three-item trimmed ones.
                commentAdapter.setFeedComments(
                    it.highLightComment,
                    it.popExcellentComment,
                    it.recommendCommentList.toMutableList(),
                    it.normalCommentList.toMutableList(),
                    it.isLikeDesc
                )
                switchState(true, false)
                // Recomputed after every load, because the header index depends on how many
                // highlight and recommend rows were inserted.
                normalHeaderPosition = commentAdapter.dataList.indexOfFirst {
                    it.type == commentAdapter.normalHeaderViewType()
                }
                if (anchorAfterReady) {
                    anchorAfterReady = false
                    // Posted so the header's top is measured after the new rows are laid out, not
                    // before.
                    binding.rvList.post {
                        scoreFeedFragment?.scrollInFeedComment(-getNormalHeaderOffset())
                    }
                }
                if (commentLogger != null) {
                    // 等 RecyclerView 布局后再计算可见项和曝光
                    binding.rvList.post { commentLogger?.initVisibleAndExposure() }
                }
            }

        }
        // Each emission pairs a new comment with its user info; a blank parent marks a main
        // comment.
        viewModel.feedPostDataLd.observe(fragment.tryGetLifecycleOwner()) {
            val comment = it.first
            val userInfo = it.second
            // 主评论
            if (comment.parent.isNullOrBlank()) {
                // When the adapter reports an empty list and the empty view is up, the holder
                // switches to content so the inserted comment becomes visible.
                val isListEmpty = commentAdapter.insertCommentTop(comment, userInfo)
                if (isListEmpty && isEmptyState) {
                    // 空状态切换
                    switchState(true, true)
                }
                // After a main comment is posted, a filter event for latest time is sent on the
                // event bus.
                EventbusUtil.post(ClickScoreCommentFilterEvent(ScoreCommentFilterType.LATEST_TIME))
            }
            //子评论
            else {
                commentAdapter.insertSubComment(comment, userInfo)
            }
        }
        viewModel.feedLikeEventLd.observe(fragment.tryGetLifecycleOwner()) {
            // A null like event is ignored.
            it ?: return@observe
            //更新点赞状态
            commentAdapter.updateCommentLikeStatue(it.commentId, it.isLike, it.likeCount)
        }

        viewModel.feedFilterTypeLd.observe(fragment.tryGetLifecycleOwner()) {
            val isDefault = it == ScoreCommentFilterType.DEFAULT
            anchorAfterReady = true
            // The return value says whether a request was started. If true, a loading dialog shows
            // and the anchor waits for the data. If false, the flag is cleared and the scroll
            // happens at once.
            val req = viewModel.loadFeedCommentsV2(commentAdapter.itemId,isDefault)
            if (req) {
                DialogMaker.showLoadingDialog(context)
            } else {
                anchorAfterReady = false
                scoreFeedFragment?.scrollInFeedComment(-getNormalHeaderOffset())
            }
        }
        viewModel.commentListDialogVisibleLd.observe(fragment.tryGetLifecycleOwner()) {
            // Tells the logger when the comment list dialog shows or hides.
            commentLogger?.notifyDialogVisibility(it)
        }
    }

    /**
     * Swaps the empty view and the content group. Only the empty case forces tvMore hidden; in
     * content the caller sets tvMore.
     */
    private fun switchState(isNotEmpty: Boolean, showLatest: Boolean) {
        isEmptyState = !isNotEmpty
        binding.llEmpty.visibility = if (isNotEmpty) View.GONE else View.VISIBLE
        binding.groupContent.visibility = if (isNotEmpty) View.VISIBLE else View.GONE
        if (isEmptyState) {
            binding.tvMore.visibility = View.GONE
        }
    }

    override fun findViews() {
        super.findViews()
        // The layout manager is set before the adapter, and nested scrolling is turned off so
        // scroll gestures go to the enclosing list.
        binding.rvList.layoutManager = LinearLayoutManager(context)
        binding.rvList.adapter = commentAdapter
        binding.rvList.isNestedScrollingEnabled = false
        commentLogger?.initViews(itemView, binding.rvList)

        if(captureStyle){
            binding.rvList.setBackgroundResource(R.drawable.bg_score_capture_header)
            binding.llEmpty.setBackgroundResource(R.drawable.bg_score_capture_header)
        }

        // Both buttons only post event bus events; the code that handles them lives outside this
        // holder.
        binding.tvMore.setOnClickListener {
            EventbusUtil.post(ScoreCommentDetailDialogEvent())
        }

        binding.tvComment.setOnClickListener {
            EventbusUtil.post(ScoreCommentPanelEvent(true))
        }

        // Subscribing comes last because the observers touch binding views and the adapter that
        // were set up above.
        subscribeToViewModel()

    }

    /**
     * Returns the list when the adapter has more than one item; otherwise returns the empty view
     * pinned to 150dp if it is visible, or null.
     */
    fun getFirstItemView(): View? {
        if (commentAdapter.itemCount > 1) {
            return binding.rvList
        } else {
            if (binding.llEmpty.visibility == View.VISIBLE) {
                (binding.llEmpty.layoutParams as ConstraintLayout.LayoutParams).height =
                    ScreenUtil.dip2px(150f)
                // Assigning the layout params back requests a new layout, so the changed height
                // takes effect.
                binding.llEmpty.layoutParams = (binding.llEmpty.layoutParams as ConstraintLayout.LayoutParams)
                return binding.llEmpty
            }
        }
        return null
    }

    override fun getSchemeTabName(): String? {
        return (fragment as? SquareScoreFeedFragment)?.schemeName
    }

    override fun onVisible() {
        commentLogger?.onVisible()
    }

    override fun onScrollStatus(isScrolling: Boolean) {
        commentLogger?.onScrollStatus(isScrolling)
    }

    override fun onGone() {
        commentLogger?.onGone()
    }

    override fun onViewAttach() {
        commentLogger?.onViewAttach()
    }

    override fun onViewDetach() {
        commentLogger?.onViewDetach()
    }

    override fun onViewRecycled() {
        commentLogger?.onViewRecycled()
    }

    override fun onDestroy() {
        super.onDestroy()
        commentLogger?.onDestroy()
    }

    /**
     * Left empty because content comes from the ViewModel observers, not from the bound data.
     */
    override fun onBindViewHolder(data: ScoreFeedReplyWrap, payloads: MutableList<Any>) {
    }

    @Throws(MalformedURLException::class)
    fun notifyExcellentCommentPopFinished(isToShare: Boolean) {
        commentAdapter.notifyExcellentCommentPopFinished(isToShare)
    }

    override fun scrollToComment(position: Int, data: ScoreCommentDisplayWrapper) {
        (binding.rvList.layoutManager as? LinearLayoutManager)?.let {
            // Keeps the row below a 48dp toolbar. Example: at density 3 the toolbar is 144px; a
            // row top of 300px gives 144 - 300 = -156 passed to the fragment.
            val toolbarHeight = DisplayUtil.dip2px(context, 48f)
            val scrollY = it.findViewByPosition(position)?.top ?: 0
            (fragment as? SquareScoreFeedFragment)?.scrollInFeedComment(toolbarHeight - scrollY)
        }
    }

    override fun triggerExposureAfterExpandSubComment() {
        if (commentLogger != null) {
            // The 100ms delay lets the newly expanded sub-comment rows lay out before exposure is
            // worked out.
            binding.rvList.postDelayed({ commentLogger?.onExpandSubComment() }, 100)
        }
    }
}
