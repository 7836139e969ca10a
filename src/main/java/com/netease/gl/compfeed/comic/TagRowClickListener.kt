/*
 * Handles a tap on one tag in a filter tag row: records the click with ViewClickTracker, then
 * passes the row's groupId and this tagId to the dialog.
 */
package com.netease.gl.compfeed.comic

import android.view.View

import tracking.ViewClickTracker

internal class TagRowClickListener(
    private val dialog: ComicFilterDialog,
    private val item: ComicFilterDialog.FilterListItem.TagRow,
    private val tagId: String
) : View.OnClickListener {
    override fun onClick(v: View?) {
        ViewClickTracker.trackClick(v)
        dialog.handleTagClick(item.groupId, tagId)
    }
}
