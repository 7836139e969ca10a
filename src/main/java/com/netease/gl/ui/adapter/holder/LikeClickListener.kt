/*
 * Click handler that logs the click, then asks the holder to sendLike for the given object and
 * comment, always passing true as the last argument.
 */
package com.netease.gl.ui.adapter.holder

import android.view.View
import tracking.ViewClickTracker
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity

class LikeClickListener(
    private val holder: NotificationPageViewHolderV2,
    private val data: GLNotificationEntity,
    private val objectId: String,
    private val commentId: String
) : View.OnClickListener {

    override fun onClick(v: View) {
        ViewClickTracker.trackViewOnClick(v)
        holder.sendLike(data, objectId, commentId, true)
    }
}
