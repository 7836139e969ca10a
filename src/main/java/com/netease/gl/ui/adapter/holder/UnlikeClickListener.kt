/*
 * Click handler that logs the click and calls the holder's sendLike for the given object and
 * comment ids with false as the last argument.
 */
package com.netease.gl.ui.adapter.holder

import android.view.View
import tracking.ViewClickTracker
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity

class UnlikeClickListener(
    private val holder: NotificationPageViewHolderV2,
    private val data: GLNotificationEntity,
    private val objectId: String,
    private val commentId: String
) : View.OnClickListener {

    override fun onClick(v: View) {
        ViewClickTracker.trackViewOnClick(v)
        holder.sendLike(data, objectId, commentId, false)
    }
}
