/*
 * Click handler that logs the click and calls the holder's sendLike with the given object and
 * comment ids. It passes isLiked through as given rather than a fixed flag.
 */
package com.netease.gl.ui.adapter.holder

import android.view.View
import tracking.ViewClickTracker
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity

class ToggleLikeClickListener(
    private val holder: NotificationPageViewHolderV2,
    private val data: GLNotificationEntity,
    private val objectId: String,
    private val commentId: String,
    private val isLiked: Boolean
) : View.OnClickListener {

    override fun onClick(v: View) {
        ViewClickTracker.trackViewOnClick(v)
        holder.sendLike(data, objectId, commentId, isLiked)
    }
}
