/*
 * Logs one step of publishing a comment, both to the local debug log and as a tracked event.
 */
package com.netease.gl.compfeed.feed.log.loggers

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.xcrash.Util

object PostCommentStepLogger {
    private const val POST_COMMENT_STEP_EVENT = "post_comment_step"
    private const val TAG = "PostCommentStepLogger"
    /**
     * 发布评论的环节
     */
    @JvmStatic
    @JvmOverloads
    fun logStep(step: String?, comment: Comment?, reason: String? = "") {
        // In the local message a null step, comment or reason is printed as "null".
        LogUtil.d(Util.d(""), "${Util.d("")}$step${Util.d("")}${comment?.content}${Util.d("")}$reason")
        // In the tracked attributes each null value is replaced by an empty string.
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""),
            Util.d(""), step ?: "",
            Util.d(""), comment?.content ?: "",
            Util.d(""), reason ?: ""
        )
    }
}
