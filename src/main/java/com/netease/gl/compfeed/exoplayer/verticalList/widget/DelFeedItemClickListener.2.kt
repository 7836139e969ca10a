/*
 * Handles taps in the feed action sheet: action code 10 dismisses the sheet, asks the feed
 * repository to delete the side bar's feed and observes the result with DelFeedObserver bound to
 * the fragment's activity. Every other code only dismisses.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import android.content.Context
import android.view.View
import com.netease.gl.glbase.dialog.ActionSheetDialog
import com.netease.gl.glbase.ui.adpter.DefaultItemClickLister
import com.netease.gl.service.base.helper.RepoHelper

class DelFeedItemClickListener(
    private val dialog: ActionSheetDialog,
    private val sideBar: SideBar,
    private val context: Context,
) : DefaultItemClickLister<ActionSheetDialog.ActionItem>() {
    override fun onClick(v: View, pos: Int, data: ActionSheetDialog.ActionItem) {
        when (data.action) {
            0 -> dialog.dismiss()
            10 -> {
                dialog.dismiss()
                // If the feed, repository, activity or application context is missing, the tap
                // ends here with the sheet already dismissed, so no request is sent and no toast
                // shows.
                val entity = sideBar.feed ?: return
                val feedRepo = RepoHelper.getFeedRepo() ?: return
                val activity = sideBar.fragment?.activity ?: return
                val appContext = sideBar.fragment?.context?.applicationContext ?: return
                feedRepo.delete(entity.id, entity.uid)
                    .observe(activity, DelFeedObserver(appContext, context, activity))
            }
            else -> dialog.dismiss()
        }
    }
}
