/*
 * Tracks the click, then opens the activity config's value in the H5 web launcher with the
 * holder's context. A null value becomes an empty link, and nothing launches without a context.
 */
package com.netease.gl.compfeed.circle2025.component

import android.view.View
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.serviceconfig.config.AppConfigEntity
import tracking.ViewClickTracker

class ShowActivityInfoClickListener(private val activityConfig: AppConfigEntity, private val holder: RedBookAcquisitionActivationV2Holder) :
    View.OnClickListener {
    override fun onClick(v: View) {
        ViewClickTracker.trackClick(v)
        val deepLink = activityConfig.value ?: ""
        holder.context?.let {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(
                it,
                deepLink
            )
        }
    }
}
