/*
 * Same flow as DisposeLikeClickListener1, except handleScoreLikeClick always receives true as its
 * last argument; the notification and ids are fixed when the listener is built.
 */
package com.netease.gl.ui.adapter.holder

import android.view.View
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity
import tracking.ViewClickTracker

internal class DisposeLikeClickListener2(
    private val holder: NotificationPageViewHolderV2,
    private val data: GLNotificationEntity,
    private val objectId: String,
    private val commentId: String
) : View.OnClickListener {

    override fun onClick(v: View?) {
        ViewClickTracker.trackClick(v)
        holder.handleScoreLikeClick(data, objectId, commentId, true)
    }

}
