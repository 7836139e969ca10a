/*
 * Starts a repost of a feed in the post editor. After a login check, it picks the page id for
 * logging and a post-entry type from the hosting fragment. It then builds a type-4 draft from the
 * feed, sets the entry type and post-log initialisation on PostParams, and launches
 * PostFeedActivity. Last, it logs the repost with the action id that PostFeedLogger holds after
 * initParams.
 */
package com.netease.gl.compfeed.feed.detail.helper

import android.app.Activity
import android.content.Context

import androidx.fragment.app.Fragment

import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerFragment
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseUtils
import com.netease.gl.compfeed.feed.log.FeedLogger
import com.netease.gl.compfeed.feed.log.loggers.PostFeedLogger
import com.netease.gl.compfeed.feed.post.activity.PostFeedActivity
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.bean.PostEnterType
import com.netease.gl.servicefeed.feed.bean.PostParams
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.serviceshare.share.ui.ActionItem

class RepostShareClickListener(
    private val context: Context,
    private val feedEntity: FeedEntity,
    private val activityForLog: Activity?,
    private val fragment: Fragment?
) : ActionItem.OnActionClickListener {
    override fun onClick() {
        // if not logged in, go to login first
        if (!RepoHelper.isLogined()) {
            // Unlike the report action, this login redirect passes the feed's squareId.
            FeedShareDialogHelper.startLoginActivity(context, feedEntity.squareId)
            return
        }
        // The activity's page id is the default; only a MediaPagerFragment replaces it, so a null
        // fragment or any other fragment keeps the activity's id.
        var pageId = PageUtils.findPageId(activityForLog)
        if (fragment != null && fragment is MediaPagerFragment) {
            pageId = PageUtils.findPageId(fragment)
        }
        var entr = PostEnterType.OTHERS
        // The moment check is tried before the spotlight check, so a fragment matching both gets
        // MOMENT; when neither matches, the entry type is OTHERS.
        entr = if (FeedListBaseUtils.isMomentFeedFragment(fragment)) {
            PostEnterType.MOMENT
        } else if (FeedListBaseUtils.isSpotlightRecommendFragment(fragment)) {
            PostEnterType.SPOTLIGHT
        } else {
            //其他
            PostEnterType.OTHERS
        }
        val draft = FeedDraftEntity.buildDraftEntity(
            4,
            feedEntity,
            FeedContentUtil.replaceTagTypeWithOriginalValue(
                null,
                false
            ),
            null,
            null,
            null
        )
        val params = PostParams(context)
            .setFeedDraftEntity(draft)
        params.setPostEnterType(entr)
        // initParams runs before logRepost reads PostFeedLogger.actionId, so the repost log
        // carries whatever action id this call leaves in that shared state.
        PostFeedLogger.initParams(4, 1)
        params.setInitPostLogParams(true)

        PostFeedActivity.start(params)

        FeedLogger.logRepost(
            pageId, feedEntity.id, feedEntity.type, PostFeedLogger.actionId
        )
    }
}
