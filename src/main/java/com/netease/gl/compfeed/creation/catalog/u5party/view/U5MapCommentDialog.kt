/*
 * Runs a map comment dialog that can also collect a star rating in several dimensions, shown in a
 * header above the input box. start opens a rating comment. It creates scoreDetail only when none
 * exists yet, seeded from the given score list. startForReply opens a reply with the rating header
 * hidden. Each star row shares one click listener that selects stars up to the tapped one and
 * rewrites scoreDetail at two points per selected star. On send, the panel listener requires every
 * dimension to be rated while the header is visible, then builds a draft, posts it on the event
 * bus, dismisses the dialog and logs.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.helper.U5PartyConstant
import com.netease.gl.compfeed.creation.catalog.u5party.helper.U5PartyMapHelper
import com.netease.gl.compfeed.databinding.LayoutSendRatingDialogHeaderBinding
import com.netease.gl.compfeed.input.scene.comment.BaseFeedCommentDialog
import com.netease.gl.compfeed.input.scene.comment.CommentPanelListener
import com.netease.gl.compfeed.log.EggPartyLogHelper
import com.netease.gl.compfeed.post.event.CommentPostEvent
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.keyboard.widget.ReplyTarget
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapRatingStatisticInfoNew
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapRatingStatisticInfoNew.Score
import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.xcrash.Util

class U5MapCommentDialog(context: Context) : BaseFeedCommentDialog(context) {
    /**
     * Container from the base dialog's layout; the rating header binding below is inflated
     * straight into it and attached.
     */
    private val headerLayout: FrameLayout = findViewById(R.id.layout_extra_header)

    internal val binding: LayoutSendRatingDialogHeaderBinding = LayoutSendRatingDialogHeaderBinding.inflate(LayoutInflater.from(context), headerLayout, true)

    // key为评分维度，value为对应的星星View
    private val dimensionStarMap: Map<String, List<View>>

    internal var mapId: String? = null
    internal var replayCommentId: String? = null
    internal var pageId: String? = null
    internal var mapEntity: U5MapEntity? = null

    /**
     * Holds a score per dimension worth two points per star, so three stars store 6f. It lives
     * across start calls because start only replaces it when it is null.
     */
    internal var scoreDetail: U5MapRatingStatisticInfoNew.ScoreDetail? = null

    private var canRate: Boolean = true

    init {
        dimensionStarMap = mapOf(
            Util.d("") to binding.vStarsBeauty.getAllChildren(),
            Util.d("") to binding.vStarsChallenge.getAllChildren(),
            Util.d("") to binding.vStarsInterest.getAllChildren(),
            Util.d("") to binding.vStarsFluency.getAllChildren()
        )

        // An empty listener makes the header clickable, so taps on its blank area are consumed by
        // it.
        binding.root.setOnClickListener { }

        dimensionStarMap.forEach { (_, starList) ->
            val clickListener = StarClickListener(starList)
            starList.forEach { view ->
                view.setOnClickListener(clickListener)
            }
        }

        squareId = U5PartyConstant.SQUARE_ID
    }

    /**
     * The check applies only while the rating header is visible. A null scoreDetail reads as 0 for
     * every dimension through the extension below, so it fails the check and shows the toast.
     */
    private fun checkRatingValid(): Boolean {
        if (binding.root.visibility == View.VISIBLE) {
            // 评论时，每个评分维度都需要评分才可以
            val isValid = Score.allType.all {
                scoreDetail.get(it) > 0
            }
            if (!isValid) {
                ToastUtil.showToast(context, Util.d(""))
                return false
            }
        }
        return true
    }


    private val panelListener by lazy {
        object : CommentPanelListener {

            override fun onAt() {
            }

            override fun onPic() {
            }

            override fun onEmoji(openOrClose: Boolean) {
            }

            override fun onAudio() {
            }


            /**
             * Returns false only when the rating is incomplete, after resetCover. Every other path
             * returns true, including a null source, a blank mapId, or content rejected by
             * meetToPost, and none of these posts anything.
             */
            override fun onSendCommit(commentSource: Comment?): Boolean {
                if (commentSource != null && !mapId.isNullOrBlank()) {
                    if (!checkRatingValid()) {
                        resetCover()
                        return false
                    }
                    val comment = Comment.buildObjectCommentDraft(mapId, Util.d(""))
                    // 只有展示心星打分的时候，才传心星打分
                    comment.u5MapRatingScoreDetail = if (binding.root.visibility == View.VISIBLE) scoreDetail else null
                    comment.content = commentSource.content
                    comment.squareId = squareId
                    comment.commentRich = commentSource.commentRich
                    comment.commentMediaRich = commentSource.commentMediaRich
                    comment.isRepostToFeed = commentSource.isRepostToFeed
                    comment.repostContent = commentSource.repostContent

                    // A blank replayCommentId means a top-level comment. Otherwise the id is used
                    // as both replyId and parent.
                    val isOriginalReplay = replayCommentId.isNullOrBlank()
                    if (!isOriginalReplay) {
                        comment.replyId = replayCommentId
                        comment.parent = replayCommentId
                        comment.replyTypeStr = Util.d("")
                    }

                    comment.resetType()
                    if (!comment.meetToPost()) {
                        resetCover()
                        ToastUtil.showLongToast(
                            context,
                            context.getString(com.netease.gl.compfeed.R.string.content_is_empty)
                        )
                        return true
                    }

                    // The event is posted before dismiss and postLog, so logging happens only for
                    // comments that actually went out.
                    EventbusUtil.post(CommentPostEvent(comment, null, context.hashCode(), squareId))
                    dismiss()

                    postLog()
                }
                return true
            }

            override fun onReplyPanelOpen() {
            }

            override fun onReplyPanelClosed() {
            }

            private fun postLog() {
                // Logging depends only on pageId being non-null. The page id sent to the log
                // helper is looked up from the context, not taken from the stored pageId.
                if (pageId != null) {
                    val pid = PageUtils.findPageId(context)
                    mapEntity.let {
                        EggPartyLogHelper.expU5MapLibraryItem(
                            pid, it?.mapId, it?.mapName, it?.roleId, it?.roleName, it?.uid, 0)
                        EggPartyLogHelper.clk_u5_map_library_item(PageUtils.findPageId(context), false, "", "", "", it?.uid, it?.mapId, it?.mapName,
                            it?.roleId, it?.roleName, Util.d(""), null)
                    }
                }
            }
        }
    }

    private fun initDialogView() {
        // This visibility is what checkRatingValid and onSendCommit test later. With canRate
        // false, as in startForReply, the comment is sent without scores and without the rating
        // check.
        binding.root.isVisible = canRate
        setShowAt(false)
        setShowVoice(false)
        if (canRate) {
            initStarViewsByData()
        }
    }
    private fun initStarViewsByData() {
        dimensionStarMap.forEach { (scoreDimension, starList) ->
            val rating = (scoreDetail.get(scoreDimension).toInt()) / 2
            starList.forEachIndexed { index, view ->
                view.isSelected = index <= rating - 1
            }
        }
    }

    private fun setupParams(mapId: String?, replayCommentId: String? = null, mapEntity: U5MapEntity? = null, pageId: String? = null){
        this.mapId = mapId
        this.replayCommentId = replayCommentId
        this.pageId = pageId
        this.mapEntity = mapEntity
    }

    fun start(mapId: String?,
        canRate: Boolean,
        scoreList: U5MapRatingStatisticInfoNew.ScoreDetail?,
        isUnlockedAndRated: Boolean,
        mapEntity: U5MapEntity?,
        pageId: String?
    ) {
        this.canRate = canRate
        // Because the existing scoreDetail is kept, reopening the dialog shows the user's earlier
        // stars rather than the scoreList passed in.
        if (scoreDetail == null) {
            scoreDetail = U5MapRatingStatisticInfoNew.ScoreDetail().apply {
                scoreList?.let { putAll(it) }
            }
        }
        setupParams(mapId, null, mapEntity, pageId)

        // init
        initDialogView()

        val replyHint = if (isUnlockedAndRated) {
            Util.d("")
        } else {
            Util.d("")
        }
        val replyTarget = ReplyTarget(replyHint, "")
        super.show(replyTarget, null, panelListener)
    }

    /**
     * Forces canRate to false and passes replayCommentId through, so the send path fills reply
     * fields. The hint and any draft content go into the ReplyTarget.
     */
    fun startForReply(mapId: String?, replayCommentId: String? = null, hint: String? = null, content: String? = null, pageId: String? = null) {
        this.mapId = mapId
        this.canRate = false
        setupParams(mapId, replayCommentId, null, pageId)
        // init
        initDialogView()
        val replyTarget = ReplyTarget(hint, "")
        replyTarget.content = content
        super.show(replyTarget, null, panelListener)
    }

    inner class StarClickListener(private val starList: List<View>) : View.OnClickListener {
        override fun onClick(v: View) {
            val clickedStarIndex = starList.indexOf(v)
            // indexOf returns -1 for a view not in this row; that case changes nothing.
            if (clickedStarIndex < 0) return
            starList.forEachIndexed { index, view ->
                view.isSelected = index <= clickedStarIndex
            }
            updateScoreDetailByView()
        }
    }

    private fun updateScoreDetailByView() {
        // Rebuilds every dimension from the current selection, creating the detail if it is null.
        // For example, four selected stars store 8f. A dimension with no row in dimensionStarMap
        // gets null.
        val detail = scoreDetail ?: U5MapRatingStatisticInfoNew.ScoreDetail()
        Score.allType.forEach {
            val starList = dimensionStarMap[it]
            val rating = starList?.count { view -> view.isSelected }
            detail[it] = rating?.times(2f)
        }
        scoreDetail = detail
    }

    private fun updateCommonScore() {
        val commonRating = scoreDetail?.getCommonScore() ?: 0f
        // The displayed value is half the common score, rounded to one decimal by the helper. A
        // zero or missing score shows empty text.
        binding.tvCommonScore.text = if (commonRating > 0) U5PartyMapHelper.formatRoundStr(commonRating * 0.5f, 1) else ""
        binding.tvTip.text = scoreDetail?.getCommonScoreStr() ?: ""
    }

    companion object {
        /**
         * Collects only direct children, not deeper descendants. A view that is not a ViewGroup
         * yields an empty list.
         */
        private fun View.getAllChildren(): ArrayList<View> {
            val result = ArrayList<View>()
            if (this is ViewGroup) {
                for (i in 0 until this.childCount) {
                    result.add(this.getChildAt(i))
                }
            }
            return result
        }
    }

    /**
     * Reads a score as Float, returning 0f when the detail is null or the key is absent, so both
     * cases count as unrated.
     */
    private fun U5MapRatingStatisticInfoNew.ScoreDetail?.get(score: String): Float {
        return this?.get(score)?.toFloat() ?: 0f
    }
}
