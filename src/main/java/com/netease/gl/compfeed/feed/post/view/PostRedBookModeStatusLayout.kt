/*
 * Hosts two status views in one FrameLayout: one is fed post-feed draft status and the other AI
 * generation status. Each child is created on its first update, added at full width with wrapped
 * height, set GONE, and then handed the update. Whether it shows is left to that child's own
 * handling. The clear methods only hide the children and never remove them, so later updates reuse
 * the same views.
 */
package com.netease.gl.compfeed.feed.post.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.netease.gl.compfeed.post.ai.AiTaskInfo
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity

class PostRedBookModeStatusLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var postFeedRedBookModeStatusView: PostFeedRedBookModeStatusView? = null
    private var aiGenerateRedBookModeStatusView: AiGenerateRedBookModeStatusView? = null
    private var curVisible = false

    fun onPostFeedStatus(data: FeedDraftEntity?, status: Int, errCode: String?, fragment: GLFragment) {
        if (postFeedRedBookModeStatusView == null) {
            postFeedRedBookModeStatusView = PostFeedRedBookModeStatusView(this.context)
            addView(postFeedRedBookModeStatusView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // Starts GONE, so it stays hidden unless the forwarded call below changes its
            // visibility.
            postFeedRedBookModeStatusView!!.visibility = GONE
        }
        postFeedRedBookModeStatusView?.onPostFeedStatus(data, status, errCode, fragment)
    }

    fun onClearStatus() {
        postFeedRedBookModeStatusView?.visibility = GONE
        aiGenerateRedBookModeStatusView?.visibility = GONE
    }

    fun onAiGenerateStatus(aiTask: AiTaskInfo?, fragment: GLFragment) {
        if (aiGenerateRedBookModeStatusView == null) {
            aiGenerateRedBookModeStatusView = AiGenerateRedBookModeStatusView(context)
            addView(aiGenerateRedBookModeStatusView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            aiGenerateRedBookModeStatusView!!.visibility = GONE
        }
        aiGenerateRedBookModeStatusView?.onAiGenerateStatus(aiTask, fragment)
    }
    /**
     * Leaves the post-feed status view as it is, unlike onClearStatus.
     */
    fun onClearAiGenerateStatus() {
        aiGenerateRedBookModeStatusView?.visibility = GONE
    }
}
