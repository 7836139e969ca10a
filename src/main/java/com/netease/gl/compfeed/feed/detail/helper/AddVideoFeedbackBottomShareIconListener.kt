/*
 * Opens the video feedback dialog for one feed id when its action is tapped. Nothing happens
 * unless the current activity is a live FragmentActivity, and a logged-out user is sent to login
 * instead. When the user is logged in, a click is logged only if the AbsMediaPagerFragment found
 * in the activity is a PageItem. The dialog is then shown through the activity's support fragment
 * manager under VideoFeedbackDialog.TAG.
 */
package com.netease.gl.compfeed.feed.detail.helper

import androidx.fragment.app.FragmentActivity

import com.netease.gl.compfeed.exoplayer.core.log.MediaPagerLogHelper
import com.netease.gl.compfeed.exoplayer.verticalList.AbsMediaPagerFragment
import com.netease.gl.compfeed.exoplayer.verticalList.dialog.VideoFeedbackDialog
import com.netease.gl.glbase.log.page.core.PageItem
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.serviceshare.share.ui.ActionItem

class AddVideoFeedbackBottomShareIconListener(private val feedId: String) : ActionItem.OnActionClickListener {
    override fun onClick() {
        val activity = BaseActivityManager.getInstance().currentActivity
        if (activity is FragmentActivity && ActivityUtils.isActivityAlive(activity)) {
            if (!RepoHelper.isLogined()) {
                FeedShareDialogHelper.startLoginActivity(activity, "")
            } else {
                val videoFeedbackDialog = VideoFeedbackDialog(feedId)
                // If no matching fragment is found, the is-check below fails, so logging is
                // skipped but the dialog is still shown.
                val currentFragment = ActivityUtils.getFragmentByClazz(activity, AbsMediaPagerFragment::class.java)
                if (currentFragment is PageItem) {
                    MediaPagerLogHelper.click_video_feedback(currentFragment, feedId,
                            3)
                }
                videoFeedbackDialog.show(activity.supportFragmentManager,
                        VideoFeedbackDialog.TAG)
            }
        }
    }
}
