/*
 * Once the current user is known, builds and opens the share sheet for a feed. It wires delete and
 * video-download callbacks back to the side bar and builds the more-actions dialog from them. It
 * then wraps that dialog in the default share option and starts sharing through the share SDK. The
 * listener it uses is tied to the page id and wrapped to record the chosen platform.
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
import com.netease.gl.serviceshare.share.ShareListener
import com.netease.gl.serviceuser.db.entity.UserInfoEntity

class PerformShareObserver(private val context: Context, private val fragment: AbsMediaPagerFragment, private val feed: FeedEntity, private val activity: FragmentActivity,
                           private val location: String, private val sideBar: SideBar) : Observer<UserInfoEntity?> {
    override fun onChanged(currentUser: UserInfoEntity?) {
        // Without a user nothing is built or shown.
        if (currentUser == null)
            return

        val deleteCallback = PerformShareDeleteCallback(sideBar)
        val videoDownloadCallback = PerformShareVideoCallback(sideBar)
        val actionDialog = FeedShareDialogHelper.getActionMoreDialog(context, fragment, feed, currentUser, null, null, deleteCallback, videoDownloadCallback)
        val shareOption = FeedShareDialogHelper.createDefaultFeedShareOption(activity, feed, currentUser, actionDialog, context.getString(R.string.main_media_pager_fragment_share_video), location)
        val pageId: String = PageUtils.findPageId(activity)
        val listener: ShareListener = Sdks.serviceShareSdk.shareUtil().createShareListener(pageId, shareOption)

        // The flag is set before share() is called, so the side bar already treats the dialog as
        // open.
        sideBar.isShareDialogShows = true
        Sdks.serviceShareSdk.shareUtil().share(activity, shareOption, PerformShareListener(fragment, listener))
    }
}
