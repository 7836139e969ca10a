/*
 * Handles the not-interested action for a feed shown in a MediaPagerFragment. It needs a live
 * FragmentActivity and a logged-in user; otherwise it sends the user to login or does nothing.
 * When both hold, it builds a player bridge from the entity, the fragment's parent and the
 * single-page param, then passes the result and the feed repository to the fragment's
 * dislikeEntity.
 */
package com.netease.gl.compfeed.feed.detail.helper

import androidx.fragment.app.FragmentActivity

import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerFragment
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.serviceshare.share.ui.ActionItem

class AddVideoNotInterestBottomShareIconListener(private val fragment: MediaPagerFragment, private val feedEntity: FeedEntity) : ActionItem.OnActionClickListener {
    override fun onClick() {
        val activity = BaseActivityManager.getInstance().currentActivity
        if (activity is FragmentActivity && ActivityUtils.isActivityAlive(activity)) {
            if (!RepoHelper.isLogined()) {
                FeedShareDialogHelper.startLoginActivity(activity, "")
            } else {
                // When getSinglePageInfo returns null, the param falls back to null instead of
                // being read.
                val param = if (fragment.getSinglePageInfo() != null) fragment.getSinglePageInfo().param else null
                val parentFragment = fragment.parentFragment
                val feedRepo = RepoHelper.getFeedRepo()
                val toast = fragment.createPlayerBridge(feedEntity, parentFragment, param)
                // The value from createPlayerBridge, named toast, is handed straight to
                // dislikeEntity along with the same entity.
                fragment.dislikeEntity(toast, feedEntity, feedRepo)
            }
        }
    }
}
