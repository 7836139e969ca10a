/*
 * Handles a click on the grab-failure result button. It opens the failure jump URL in a web page
 * when one is configured, closes the activity in every case, and then logs the click together with
 * that URL, which may be null.
 */
package com.netease.gl.compfeed.luckybag.activity

import android.view.View
import tracking.ViewClickTracker
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.log.LuckBagLogHelper
import com.netease.gl.compfeed.luckybag.bean.LuckyBagTimeSlotConfig
import com.netease.xcrash.Util

class GrabFailureClickListener(
    private val timeSlotConfig: LuckyBagTimeSlotConfig?,
    private val activity: LuckBagActivity,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        ViewClickTracker.trackClick(v)
        timeSlotConfig?.grabFailureButtonJumlUrl?.let {
            Sdks.serviceH5Sdk.webLaunchUtil()
                .launch(activity, it)
        }
        // Close runs outside the let, so the popup is dismissed even when no URL is set, unlike
        // GrabFailureLaunchClickListener.
        activity.close()

        LuckBagLogHelper.logClkRedEnvelopesResultPopups(
            activity.mPageId,
            Util.d(""),
            Util.d(""),
            timeSlotConfig?.grabFailureButtonJumlUrl
        )
    }
}
