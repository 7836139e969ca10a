package com.netease.gl.compfeed.feed.list.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskContainer
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskData
import com.netease.gl.compfeed.immerseVideo.incentiveTask.view.IncentiveTaskEntryView
import com.netease.gl.service.base.ui.extra.format.ProfileNumberFormatUtil
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.model.SquareRankingItemInfo

/**
 * The bar at the bottom of a feed's detail page: the comment input, the repost, comment, like and
 * favourite buttons with their counts, the report button, the incentive task entrance and the
 * score board rank of the feed. The page sets the listeners on the buttons it gets from here.
 */
class FeedDetailBottomAction @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    companion object {
        private val COLOR_SELECTED = Color.parseColor("#FFFF5A4A")
        private val COLOR_NORMAL = Color.parseColor("#FF444444")
    }

    val tvCommentInput: TextView
    val tvRepost: TextView
    val tvComment: TextView
    val tvLike: TextView
    val tvFav: TextView
    val tvReport: TextView
    private val incentiveTaskContainer: IncentiveTaskContainer
    private val scoreRankView: FeedDetailBottomScoreRankView

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_feed_detail_bottom_action, this, true)
        tvCommentInput = findViewById<TextView>(R.id.tv_comment_input)!!
        tvRepost = findViewById<TextView>(R.id.tv_repost)!!
        tvComment = findViewById<TextView>(R.id.tv_comment)!!
        tvLike = findViewById<TextView>(R.id.tv_like)!!
        tvFav = findViewById<TextView>(R.id.tv_fav)!!
        tvReport = findViewById<TextView>(R.id.tv_report)!!
        incentiveTaskContainer = findViewById<IncentiveTaskContainer>(R.id.incentive_task_container)!!
        scoreRankView = findViewById<FeedDetailBottomScoreRankView>(R.id.v_score_rank)!!
        setCount(tvRepost, 0, R.string.feed_bottom_action_repost)
        setCount(tvComment, 0, R.string.feed_bottom_action_comment)
        setCount(tvLike, 0, R.string.feed_bottom_action_like)
        setCount(tvFav, 0, R.string.feed_bottom_action_fav)
    }

    fun updateRepostBtnView(feed: FeedEntity?) {
        setCount(tvRepost, feed?.repostCount ?: 0, R.string.feed_bottom_action_repost)
    }

    fun updateCommentBtnView(feed: FeedEntity?) {
        setCount(tvComment, feed?.commentCount ?: 0, R.string.feed_bottom_action_comment)
    }

    fun updateLikeBtnView(feed: FeedEntity?, isLike: Boolean) {
        setCount(tvLike, feed?.likeCount ?: 0, R.string.feed_bottom_action_like)
        setSelectedState(tvLike, isLike)
    }

    fun updateFavBtnView(feed: FeedEntity?) {
        setCount(tvFav, feed?.favCount ?: 0, R.string.feed_bottom_action_fav)
        setSelectedState(tvFav, feed?.isFav == true)
    }

    /** Comments are closed when the feed disables them or the user is in minor mode. */
    fun updateCommentBtnState(enable: Boolean, isMinorMode: Boolean) {
        val open = enable && !isMinorMode
        tvCommentInput.isEnabled = open
        tvComment.isEnabled = open
        tvCommentInput.hint = context.getString(
            if (open) R.string.feed_bottom_action_comment_hint else R.string.feed_bottom_action_comment_disabled
        )
    }

    fun updateScoreBoardRankView(itemInfo: SquareRankingItemInfo, squareId: String?) {
        val item = itemInfo.rankingItem
        val rankingId = item?.rankingId ?: itemInfo.commonRankingDto?.rankingId
        if (rankingId.isNullOrEmpty() || (item?.squareId != null && squareId != null && item.squareId != squareId)) {
            scoreRankView.isVisible = false
            return
        }
        scoreRankView.setRankData(itemInfo.rankingName ?: itemInfo.commonRankingDto?.rankingName, item?.link, item?.icon, rankingId)
        scoreRankView.isVisible = true
    }

    fun showIncentiveTaskEntrance(
        lifecycleOwner: LifecycleOwner,
        type: IncentiveTaskEntryView.TaskEntryType,
        task: IncentiveTaskData?,
        version: IncentiveTaskEntryView.TaskEntryVersion?,
        size: IncentiveTaskEntryView.TaskEntrySize?,
        style: IncentiveTaskEntryView.TaskEntryStyle?,
        scene: IncentiveTaskEntryView.TaskEntryScene
    ) {
        incentiveTaskContainer.showIncentiveTaskEntrance(lifecycleOwner, type, task, version, size, style, scene)
    }

    /** Shows the bound entrance; on a resumed page the entry starts as on a loaded, visible page. */
    fun showIncentiveTaskEntrance(isResume: Boolean) {
        incentiveTaskContainer.isVisible = true
        if (isResume) {
            incentiveTaskContainer.onVideoPageLoaded(true)
        }
    }

    fun hideIncentiveTaskEntrance() {
        incentiveTaskContainer.isVisible = false
    }

    private fun setCount(view: TextView, count: Int, emptyText: Int) {
        view.text = if (count > 0) ProfileNumberFormatUtil.formatPostInfoNumber(count.toLong()) else context.getString(emptyText)
    }

    private fun setSelectedState(view: TextView, selected: Boolean) {
        view.isSelected = selected
        view.setTextColor(if (selected) COLOR_SELECTED else COLOR_NORMAL)
    }
}
