/*
 * Supplies the comment sheet's list adapter with one row kind: every action-sheet item reports
 * view type 0, and each row is built as a FeedCommentSheetDialog.ActionViewHolder.
 */
package com.netease.gl.compfeed.feed.list.view

import android.view.ViewGroup

import com.netease.gl.glbase.dialog.ActionSheetDialog
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder

internal class ActionItemDelegate : BaseDelegate<ActionSheetDialog.ActionItem>() {
    override fun getItemViewType(data: ActionSheetDialog.ActionItem?, pos: Int): Int {
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return FeedCommentSheetDialog.ActionViewHolder(parent)
    }
}
