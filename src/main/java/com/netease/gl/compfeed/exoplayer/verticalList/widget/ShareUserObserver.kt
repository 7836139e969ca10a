/*
 * Opens the share sheet for a feed once the current user's info arrives, and a null user produces
 * nothing. For a non-null user it builds the more-actions dialog, wiring deletion and video
 * download back to the side bar. That dialog goes into the default share option. It then creates a
 * page-scoped share listener and wraps it so the chosen platform is remembered before sharing.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.exoplayer.verticalList.AbsMediaPagerFragment
import com.netease.gl.compfeed.feed.detail.helper.FeedShareDialogHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.serviceuser.db.entity.UserInfoEntity

class ShareUserObserver(
    private val context: Context,
    private val fragment: AbsMediaPagerFragment,
    private val feed: FeedEntity,
    private val activity: FragmentActivity,
    private val location: String,
    private val sideBar: SideBarMini
): Observer<UserInfoEntity?> {

    override fun onChanged(me: UserInfoEntity?) {
        me?.let { myInfo ->
            val onDeleteCallback = ShareDeleteCallback(sideBar)
            val videoDownloadCallback = SideBarVideoDownloadCallback(sideBar)
            val actionMoreDialog = FeedShareDialogHelper.getActionMoreDialog(context,
                fragment,
                feed,
                myInfo,
                null,
                null,
                onDeleteCallback,
                videoDownloadCallback
            )
            val option = FeedShareDialogHelper.createDefaultFeedShareOption(activity,
                feed,
                myInfo,
                actionMoreDialog,
                context.getString(R.string.main_media_pager_fragment_share_video),
                location
            )
            // The activity's page id scopes the listener that the share SDK creates.
            val pageId = PageUtils.findPageId(activity)
            val shareListener =
                Sdks.serviceShareSdk.shareUtil().createShareListener(pageId, option)
            val preShareListener = PreShareListener(fragment, shareListener)
            // The square id is set on the option after it is built and before share is called, so
            // the share call sees it.
            option.squareId = feed.squareId
            // Marks the dialog as showing before sharing starts. Nothing here clears the flag
            // again.
            sideBar.isShareDialogShows = true
            Sdks.serviceShareSdk.shareUtil().share(activity,
                option,
                preShareListener
            )
        }
    }
}
