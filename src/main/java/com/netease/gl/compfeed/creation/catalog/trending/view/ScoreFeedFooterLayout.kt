/*
 * A footer bar for a score feed that shows either a publish entry or a comment entry, chosen by
 * showPostView. initParams must run first: until then squareId and topicName are empty and
 * uiController is null, so comment taps report a score of 0. A comment tap posts a
 * ScoreCommentPanelEvent built from the user's score. A publish tap asks for login first, then
 * opens the post entry for the square and topic.
 */
package com.netease.gl.compfeed.creation.catalog.trending.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity

import com.netease.gl.compfeed.creation.catalog.trending.event.ScoreCommentPanelEvent
import com.netease.gl.compfeed.creation.catalog.trending.helper.ScoreDetailUiController
import com.netease.gl.compfeed.creation.catalog.trending.log.SquareScoreLogHelper
import com.netease.gl.compfeed.databinding.LayoutSquareScoreFeedFooterBinding
import com.netease.gl.compfeed.feed.post.util.PostEntranceUtils
import com.netease.gl.glbase.util.ActivityUtils
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder

class ScoreFeedFooterLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defAttr: Int = 0
) : FrameLayout(context, attributeSet, defAttr) {
    private val binding = LayoutSquareScoreFeedFooterBinding.inflate(LayoutInflater.from(context), this, true)
    private var squareId = ""
    private var topicName = ""
    private var uiController: ScoreDetailUiController? = null

    init {
        initView()
        // Lets child views draw outside the footer's bounds.
        clipChildren = false
    }
    private fun initView(){
        binding.tvPost.setOnClickListener {
            postTopicFeed()
            // This log is written even when postTopicFeed only redirected to login.
            SquareScoreLogHelper.clk_ranking_item_publish(uiController?.dataProvider()?.pageId())
        }
        binding.tvPostComment.setOnClickListener {
            postComment()
        }
        binding.ivBottomBtnPic.setOnClickListener {
            postComment(3)
        }
        binding.ivBottomBtnEmoji.setOnClickListener {
            postComment(1)
        }
    }

    fun initParams(
        uiController: ScoreDetailUiController,
        squareId: String?,
        topicName: String?
    ) {
        this.squareId = squareId ?: ""
        this.topicName = topicName ?: ""
        this.uiController = uiController
    }

    /**
     * The plain comment entry passes 0, the picture button passes 3 and the emoji button passes 1;
     * the value travels unchanged in the event.
     */
    private fun postComment(openWithAction: Int = 0){
        val myScore = this.uiController?.dataProvider()?.myScore() ?: 0
        // A score of 0 or less counts as no score. A score of 8 sends false and 4. A score of 7
        // sends false and 3, because the halving uses integer division.
        val userHaveNoScore = myScore <= 0
        EventbusUtil.post(ScoreCommentPanelEvent(userHaveNoScore, myScore / 2, openWithAction))
    }

    fun postTopicFeed(){
        // When not logged in, it only starts login and returns; the post is not resumed
        // afterwards.
        if(!RepoHelper.isLogined()){
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
            return
        }
        // Nothing happens if no activity is found. An activity that is not a FragmentActivity is
        // passed as null.
        ActivityUtils.scanForActivity(context)?.let { activity ->
            PostEntranceUtils.postFeedEntranceByTopic(activity as? FragmentActivity,
                squareId,
                topicName)
        }
    }

    fun showPostView(isShow: Boolean){
        // Exactly one of the two entries is visible at any time.
        binding.layoutPost.isVisible = isShow
        binding.layoutPostComment.isVisible = isShow.not()
    }
}
