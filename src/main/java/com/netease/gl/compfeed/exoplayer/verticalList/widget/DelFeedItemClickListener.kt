/*
 * Handles taps in a feed's action sheet. Every action dismisses the dialog, and only action 10
 * also asks the feed repository to delete the side bar's current feed. The result is observed for
 * the lifetime of the fragment's activity.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import android.content.Context
import android.view.View
import com.netease.gl.glbase.dialog.ActionSheetDialog
import com.netease.gl.glbase.ui.adpter.DefaultItemClickLister
import com.netease.gl.service.base.helper.RepoHelper

class DelFeedItemClickListener(
    private val dialog: ActionSheetDialog,
    private val sideBar: SideBarMini,
    private val context: Context
): DefaultItemClickLister<ActionSheetDialog.ActionItem>() {

    override fun onClick(
        v: View,
        pos: Int,
        data: ActionSheetDialog.ActionItem
    ) {
        when (data.action) {
            0 -> {
                dialog.dismiss()
            }
            10 -> {
                dialog.dismiss()
                // Deletion is skipped silently when there is no feed, no repository, or no
                // fragment activity or context. The dialog is dismissed beforehand in every case.
                sideBar.feed?.let { feed ->
                    val feedRepo = RepoHelper.getFeedRepo() ?: return@let
                    val activity = sideBar.fragment?.activity ?: return@let
                    val appContext = sideBar.fragment?.context?.applicationContext ?: return@let
                    feedRepo.delete(feed.id, feed.uid)
                        .observe(activity,
                            DelFeedResultObserver(appContext,
                                context,
                                activity
                            )
                        )
                }
            }
            else -> {
                dialog.dismiss()
            }
        }
    }
}
