/*
 * Hosts two top status views, one for AI generation progress and one for feed posting progress, as
 * children of this FrameLayout. Each view is created on its first status call, attached at full
 * width and hidden, then cached so every later update goes to the same instance along with the
 * given fragment. Clearing only hides the views and leaves them attached for reuse.
 */
package com.netease.gl.compfeed.feed.post.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.netease.gl.compfeed.post.ai.AiTaskInfo
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity

class PostNormalModeStatusLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    /**
     * Stays null until the first AI status call; only getAiProgressView assigns it.
     */
    private var aiGenerateTopStatusView: AiGenerateTopStatusView? = null

    /**
     * Stays null until the first post status call; only getPostFeedProgressView assigns it.
     */
    private var postFeedTopStatusView: PostFeedTopStatusView? = null

    fun onAiGenerateStatus(
        aiTaskInfo: AiTaskInfo?,
        glFragment: GLFragment
    ) {
        getAiProgressView().onAiGenerateStatus(aiTaskInfo, glFragment)
    }

    fun onPostFeedStatus(
        feedDraftEntity: FeedDraftEntity?,
        status: Int,
        message: String?,
        glFragment: GLFragment
    ) {
        getPostFeedProgressView().onPostFeedStatus(feedDraftEntity, status, message, glFragment)
    }

    private fun getPostFeedProgressView(): PostFeedTopBaseStatusView {
        // The local copy lets the null check smart-cast the mutable property.
        val postFeedTopStatusView = postFeedTopStatusView
        return if (postFeedTopStatusView == null) {
            val newView = PostFeedTopStatusView(context)
            addView(
                newView,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            // The view starts hidden when it is attached; the caller then forwards the status to
            // it.
            newView.visibility = View.GONE
            this.postFeedTopStatusView = newView
            newView

        } else {
            postFeedTopStatusView
        }
    }

    private fun getAiProgressView(): AiGenerateTopBaseStatusView {
        // This follows the same create, attach, hide and cache steps as the post view, so both
        // children can be attached at once and overlap at the top.
        val aiGenerateTopStatusView = aiGenerateTopStatusView
        return if (aiGenerateTopStatusView == null) {
            val newView = AiGenerateTopStatusView(context)

            addView(
                newView,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            newView.visibility = View.GONE
            this.aiGenerateTopStatusView = newView
            newView

        } else {
            aiGenerateTopStatusView
        }
    }

    /**
     * 隐藏所有状态视图
     */
    fun onClearStatus() {
        // A view that was never created is still null and is skipped here.
        aiGenerateTopStatusView?.visibility = View.GONE
        postFeedTopStatusView?.visibility = View.GONE
    }

    /**
     * Only the AI view is hidden; the post view keeps its current visibility.
     */
    fun onClearAiGenerateStatus(){
        aiGenerateTopStatusView?.visibility = View.GONE
    }

}
