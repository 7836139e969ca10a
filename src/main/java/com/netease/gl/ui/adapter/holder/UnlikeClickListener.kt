package com.netease.gl.ui.adapter.holder

import android.view.View
import com.gl.autotrack.GLDataAutoTrackHelper
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity

class UnlikeClickListener(
    private val holder: NotificationPageViewHolderV2,
    private val data: GLNotificationEntity,
    private val objectId: String,
    private val commentId: String
) : View.OnClickListener {

    override fun onClick(v: View) {
        GLDataAutoTrackHelper.trackViewOnClick(v)
        // Always sends false; LikeClickListener is identical but sends true.
        holder.sendLike(data, objectId, commentId, false)
    }
}
