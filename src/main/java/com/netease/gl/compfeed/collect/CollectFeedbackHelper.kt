/*
 * Shows and dismisses the collect feedback bar that an Activity's layout hosts under
 * R.id.collect_feedback_bar. showFeedbackBar checks the activity, the feed id and the experiment's
 * feedback switch in turn. It then hands the bar the feed id, the DYNAMIC_DETAIL container,
 * whether the full collect page is enabled, a click action and a dismiss listener, and logs an
 * exposure. dismissFeedbackBar looks up the same view and passes the reason on; it does nothing
 * when the view is absent.
 */
package com.netease.gl.compfeed.collect

import android.app.Activity
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.list.sub.favorite.LikeFavoriteActivity
import com.netease.gl.compfeed.widget.CollectFeedbackBarView
import com.netease.gl.glbase.log.page.core.PageLogUtil
import renretor.RenreTorDmLog

/**
 * 收藏成功后反馈条入口 helper。
 *
 * 行为：
 * - 仅 feedbackEnabled 开启时展示反馈条（RenreTorExperiment.isFeedbackEnabled）。
 * - 仅 FULL 分层真正展示；ENTRY_ONLY 仅入口+计数，不展示反馈条。
 */
object CollectFeedbackHelper {

    /**
     * 收藏成功后展示反馈条。
     *
     * @param activity 当前 Activity
     * @param feedId 收藏成功的动态 ID
     */
    @JvmStatic
    fun showFeedbackBar(activity: Activity?, feedId: String?): Boolean {
        if (activity == null) {
            return false
        }
        if (feedId.isNullOrBlank()) {
            return false
        }
        if (!RenreTorExperiment.isFeedbackEnabled()) {
            return false
        }
        // A layout without the bar returns false before any exposure is logged, so the return
        // value tells callers whether the bar was shown.
        val bar = activity.findViewById<CollectFeedbackBarView>(R.id.collect_feedback_bar)
            ?: return false
        // The page id is read once here, so the click and close callbacks log against the page
        // that showed the bar.
        val pageId = PageLogUtil.getPageId(activity)
        bar.show(
            feedId,
            CollectContainerType.DYNAMIC_DETAIL,
            RenreTorExperiment.isFullCollectPageEnabled(),
            {
                // A click on the bar logs action "1" and opens the favorites screen from this
                // Activity.
                RenreTorDmLog.trackSuccessBarClick(pageId, "1")
                LikeFavoriteActivity.launchCollectFeedback(activity)
            },
            { reason ->
                if (reason == CollectDismissReason.CLOSE) {
                    RenreTorDmLog.trackSuccessBarClick(pageId, "2")
                }
            }
        )
        RenreTorDmLog.exposeSuccessBar(pageId)
        return true
    }

    /**
     * 关闭反馈条。
     *
     * @param activity 当前 Activity
     * @param reason 收起原因枚举
     */
    @JvmStatic
    fun dismissFeedbackBar(activity: Activity?, reason: CollectDismissReason) {
        if (activity == null) {
            return
        }
        activity.findViewById<CollectFeedbackBarView>(R.id.collect_feedback_bar)
            ?.dismiss(reason)
    }
}
