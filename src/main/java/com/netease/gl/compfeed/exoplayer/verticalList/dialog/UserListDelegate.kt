/*
 * Creates row holders for the recommend-reason user dialog's list: view type 1 gets the dialog's
 * user holder, built with the dialog's fragment and given its recommend reason, and any other type
 * falls back to an unknown-item holder.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.dialog

import android.view.ViewGroup
import com.netease.gl.compfeed.feed.list.adapter.block.UnknownItemVH
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder

class UserListDelegate(private val dialog: RecommendReasonUserDialog) : AdvancedDelegate() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<*> {
        return when (viewType) {
            1 -> dialog.UserHolder(parent, dialog.fragment).apply {
                setRecommendReason(dialog.recommendReason)
            }
            else -> UnknownItemVH(parent)
        }
    }
}
