/*
 * Opens the report screen for a feed. Users who are not logged in are sent to login with an empty
 * extra argument, and nothing else happens. Otherwise a draft is built from the feed and wrapped
 * in PostParams. That draft is handed to the router's report activity with the feed's uid and id,
 * and an analytics event carrying finalFeedEntity's uid is then tracked.
 */
package com.netease.gl.compfeed.feed.detail.helper

import android.content.Context

import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.bean.PostParams
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.serviceshare.share.ui.ActionItem
import com.netease.xcrash.Util

class ReportFeedShareClickListener(
    private val context: Context,
    private val feedEntity: FeedEntity,
    private val finalFeedEntity: FeedEntity
) : ActionItem.OnActionClickListener {
    override fun onClick() {
        if (!RepoHelper.isLogined()) {
            FeedShareDialogHelper.startLoginActivity(context, "")
            return
        } else {
            val draft =
                FeedDraftEntity.buildDraftEntity(feedEntity.type, feedEntity, FeedContentUtil.replaceTagTypeWithOriginalValue(
                    null, false), null, null, null)
            val params = PostParams(context)
                .setFeedDraftEntity(draft)
            // orEmpty turns a null uid or id into an empty string, so the router always receives
            // non-null arguments.
            FeedRouter.router.startReportActivity(params,
                feedEntity?.uid.orEmpty(), feedEntity?.id.orEmpty(),"", Util.d(""))
            // The tracked user attribute comes from finalFeedEntity, not from feedEntity, so the
            // two constructor entities feed different steps.
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""),
                Util.d(""),
                Util.d(""), finalFeedEntity.uid)
        }

    }
}
