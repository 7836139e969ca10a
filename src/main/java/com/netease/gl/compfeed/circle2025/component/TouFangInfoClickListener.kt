/*
 * Handles a click by first recording it with the tracker, then opening the config entry's value as
 * a URL through the H5 web launcher, using the holder's context.
 */
package com.netease.gl.compfeed.circle2025.component

import android.content.Context
import android.view.View
import tracking.ViewClickTracker
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.serviceconfig.config.AppConfigEntity

class TouFangInfoClickListener(
    private val touFangConfig: AppConfigEntity,
    private val holder: RedBookAcquisitionActivationV2Holder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        ViewClickTracker.trackClick(v)

        val url = touFangConfig.value ?: ""
        val context: Context? = holder.context
        // Without a context from the holder nothing opens, but the click is still tracked.
        if (context != null) {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
        }
    }
}
