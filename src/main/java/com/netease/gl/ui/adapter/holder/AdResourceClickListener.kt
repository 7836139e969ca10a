/*
 * Click handler for an ad resource view. It logs the click with the view tracker, then hands the
 * notification and its ad, creative, comment and resource-type ids to the holder's onAdClick, just
 * as AdClickListener does.
 */
package com.netease.gl.ui.adapter.holder

import android.view.View
import tracking.ViewClickTracker
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity

class AdResourceClickListener(
    private val holder: NotificationPageViewHolderV2,
    private val data: GLNotificationEntity,
    private val adId: String,
    private val creativeId: String,
    private val commentId: String,
    private val adResourceType: String,
) : View.OnClickListener {

    override fun onClick(v: View) {
        ViewClickTracker.trackViewOnClick(v)
        holder.onAdClick(data, adId, creativeId, commentId, adResourceType)
    }
}
