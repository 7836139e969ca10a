/*
 * Once the current user's info arrives, builds the feed's action-more dialog with delete and
 * video-download callbacks tied to the side bar, then wraps it in a default share option. The
 * share SDK creates a listener for the activity's page id and that option. It is wrapped in
 * PreShareListener with the fragment, the side bar is marked as showing the share dialog, and the
 * share is started.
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

class PerformShareObserver constructor(
    private val context: Context,
    private val fragment: AbsMediaPagerFragment,
    private val feed: FeedEntity,
    private val activity: FragmentActivity,
    private val location: String,
    private val sideBar: SideBar,
) : Observer<UserInfoEntity?> {

    override fun onChanged(userInfoEntity: UserInfoEntity?) {
        // A null user builds no dialog and leaves the side bar's flag unchanged.
        if (userInfoEntity == null) {
            return
        }
        val callback = ShareDeleteCallback(sideBar)
        val downloadCallback = VideoDownloadCallbackImpl(sideBar)
        val dialog = FeedShareDialogHelper.getActionMoreDialog(
            context,
            fragment,
            feed,
            userInfoEntity,
            null,
            null,
            callback,
            downloadCallback
        )
        val option = FeedShareDialogHelper.createDefaultFeedShareOption(
            activity,
            feed,
            userInfoEntity,
            dialog,
            context.getString(R.string.main_media_pager_fragment_share_video),
            location
        )
        val listener = Sdks.serviceShareSdk.shareUtil().createShareListener(
            PageUtils.findPageId(
                activity
            ),
            option
        )
        val preShareListener = PreShareListener(fragment, listener)
        // The flag is set before share() is called rather than from any listener callback.
        sideBar.shareDialogShows = true
        Sdks.serviceShareSdk.shareUtil().share(activity, option, preShareListener)
    }
}
