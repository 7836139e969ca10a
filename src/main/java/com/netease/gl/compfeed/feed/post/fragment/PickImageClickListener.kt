/*
 * Tracks a click on one image slot, then tells the dialog to pick an image for that slot's fixed
 * position.
 */
package com.netease.gl.compfeed.feed.post.fragment

import android.view.View
import tracking.ViewClickTracker

class PickImageClickListener internal constructor(
    private val dialog: PostImportQrCodeImgDialog,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        ViewClickTracker.trackViewOnClick(v)
        dialog.onPickImageClick(position)
    }
}
