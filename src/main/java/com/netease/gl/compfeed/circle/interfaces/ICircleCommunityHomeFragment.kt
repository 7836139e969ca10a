package com.netease.gl.compfeed.circle.interfaces

import androidx.fragment.app.Fragment
import com.netease.gl.compfeed.post.ai.AiTaskInfo
import com.netease.gl.compfeed.post.event.FeedPostStatusEvent

/**
 * 圈子的社区首页: 在顶部展示发帖与 AI 生图的进度.
 */
interface ICircleCommunityHomeFragment {

    fun getCircleTabFragment(): Fragment?

    fun onPostFeedStatus(feedPostStatusEvent: FeedPostStatusEvent?)

    fun onClearStatus()

    fun onAiGenerateStatus(aiTaskInfo: AiTaskInfo?)

    fun onClearAiGenerateStatus()
}
