/*
 * Handles clicks on the coupon-expiry badge. It tracks the click, stores the current millisecond
 * time as the setting loadClickTime reads, and hides the badge at once. As a result,
 * refreshCouponExpired keeps the badge hidden for three days.
 */
package com.netease.gl.compfeed.circle2025.component

import android.view.View
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class ShowPeiZhiInfoCouponClickListener(
    private val holder: RedBookAcquisitionActivationV2Holder
) : View.OnClickListener {
    override fun onClick(v: View) {
        ViewClickTracker.trackClick(v)
        RepoHelper.getUserRepos()?.uInfoRepo?.updateSetting(
            Util.d(""),
            java.lang.String.valueOf(System.currentTimeMillis())
        )
        holder.binding.ivCouponExpired.setVisibility(View.GONE)
    }
}
