/*
 * Shows a FriendPostFeedTipsView for a feed entry on every execution, with no condition and an
 * ALWAYS period. onExecute first hides the view, so it stays gone when the activity, the entity or
 * the view is missing. handle then makes the view visible and hands it a fresh ActivityWrapper
 * together with the entity.
 */
package com.netease.gl.business.componentview

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.netease.componentview.base.ActivityWrapper
import com.netease.componentview.base.IComponentView
import com.netease.componentview.constant.AndroidLifeCycle
import com.netease.componentview.constant.ExecuteCondition
import com.netease.componentview.constant.ExecutePeriod
import com.netease.componentview.constant.ExecutePeriodType
import com.netease.gl.common.ui.widget.FriendPostFeedTipsView
import com.netease.gl.im.R
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity

class P2PChatFriendPostFeedTipsView : IComponentView<FriendPostFeedTipsView, FeedEntity>() {
  override fun condition(): ExecuteCondition {
    return ExecuteCondition.ExecuteConditionNone()
  }

  override fun onExecute(localActivityWrapper: ActivityWrapper, cycle: AndroidLifeCycle, friendPostFeedTipsView: FriendPostFeedTipsView?, sessionEntity: FeedEntity?) {
    friendPostFeedTipsView?.visibility = View.GONE
    val activity = localActivityWrapper.activity
    if (activity == null || sessionEntity == null || friendPostFeedTipsView == null) {
      return
    }
    handle(friendPostFeedTipsView, activity, sessionEntity)
  }

  fun handle(friendPostFeedTipsView: FriendPostFeedTipsView, activity: Activity, sessionEntity: FeedEntity) {
    friendPostFeedTipsView.visibility = View.VISIBLE
    // The cast requires the activity to be a FragmentActivity; any other Activity throws
    // ClassCastException here.
    friendPostFeedTipsView.show(ActivityWrapper(activity as FragmentActivity, null), sessionEntity)
  }

  override fun period(): ExecutePeriod {
    return ExecutePeriod(ExecutePeriodType.ALWAYS)
  }

  /**
   * Holds no resources, so there is nothing to release.
   */
  override fun release(localActivityWrapper: ActivityWrapper) {
  }

  override fun time(): Int {
    return AndroidLifeCycle.UNDEFINE.getValue()
  }

  override fun viewId(): Int {
    return R.id.friend_post_feed_tips_view
  }
}
