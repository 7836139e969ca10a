/*
 * Observer that builds and shows the landscape share dialog for one feed once user info arrives,
 * and ignores null updates. Logged-in users get the full action-more dialog with a delete
 * callback, while others get a copy-link-only dialog. It then builds a default share option around
 * that dialog and wraps the SDK listener in LandscapeShareListener so the share id is stored.
 * Finally it marks the layout as showing the landscape share dialog and hides the landscape info
 * overlay.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.view

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.detail.helper.FeedShareDialogHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.gl.serviceshare.share.ShareListener
import com.netease.gl.serviceshare.share.ShareOption
import com.netease.xcrash.Util

class LandscapeShareObserver(private val layout: MediaPageInfoLayout, private val feed: FeedEntity, private val activity: FragmentActivity) : Observer<UserInfoEntity> {
    override fun onChanged(entity: UserInfoEntity?) {
        if (entity == null) return

        val onDeleteCallback = OnDeleteCallbackImpl(layout)
        val moreDialog: ViewGroup? = if (RepoHelper.isLogined()) FeedShareDialogHelper.getActionMoreDialog(layout.mContext, layout.mFragment, feed, entity, null, null, onDeleteCallback, true, null) else FeedShareDialogHelper.getCopyLinkActionMoreDialog(layout.mContext, feed, true)
        val option: ShareOption = FeedShareDialogHelper.createDefaultFeedShareOption(activity, feed, entity, moreDialog, layout.mContext.getString(R.string.main_media_pager_fragment_share_video), Util.d(""), true)
        val rawShareListener: ShareListener = Sdks.serviceShareSdk.shareUtil().createShareListener(PageUtils.findPageId(layout.mFragment), option)
        val listener: ShareListener = LandscapeShareListener(layout, rawShareListener)
        // The flag is set before shareForLandscape runs, so any code that reads it while the
        // dialog opens sees true.
        layout.mIsLandscapeShareDialogShows = true
        // squareId is added to the option after the option is created but before sharing, so
        // shareForLandscape receives it.
        option.squareId = feed.squareId
        Sdks.serviceShareSdk.shareUtil().shareForLandscape(activity, option, listener)
        layout.infoLayoutLandscape.root.visibility = View.GONE
    }
}
