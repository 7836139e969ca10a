/*
 * Decides whether the holder's coupon-expiry badge is shown. The stored click time is read on
 * Dispatchers.IO through loadClickTime. It is then checked against the coupon's expiry and current
 * times. ShowPeiZhiInfoCouponClickListener is attached when the badge shows; it writes that time
 * and hides the badge.
 */
package com.netease.gl.compfeed.circle2025.component

import android.view.View
import com.netease.gl.glbase.util.string.StringUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.model.GamePayCouponInfo
import com.netease.xcrash.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shows the coupon-expiring badge when the coupon expires within three days,
 * unless the badge was dismissed within the last three days.
 */
internal suspend fun RedBookAcquisitionActivationV2Holder.refreshCouponExpired(couponInfo: GamePayCouponInfo?) {
    val tmp = couponInfo ?: return
    val isIntroClicked = withContext(Dispatchers.IO) {
        loadClickTime()
    }?.let {
        // A click stored under 259,200,000 ms (three days) ago hides the badge. A null read counts
        // as not clicked.
        System.currentTimeMillis() - it < 3 * 24 * 3600 * 1000
    } ?: false
    if (isIntroClicked) {
        binding.ivCouponExpired.setVisibility(View.GONE)
    } else {
        // Both times must be positive. For example, expiry 1,000,000,000 minus current 800,000,000
        // leaves 200,000,000 ms, which is inside the window, so the badge shows.
        if (tmp.couponsExpireTime > 0 && tmp.currentTime > 0 && tmp.couponsExpireTime - tmp.currentTime < 3 * 24 * 3600 * 1000) {
            binding.ivCouponExpired.setVisibility(View.VISIBLE)
            binding.ivCouponExpired.setOnClickListener(ShowPeiZhiInfoCouponClickListener(this))
        } else {
            binding.ivCouponExpired.setVisibility(View.GONE)
        }
    }

}

/**
 * Yields null when the user repos or the setting are absent. Otherwise it yields
 * StringUtil.stringToLong of the stored string.
 */
internal fun loadClickTime(): Long? {
    return RepoHelper.getUserRepos()?.uInfoRepo?.getSettingSync(Util.d(""))?.let { str ->
        StringUtil.stringToLong(
            str
        )
    }
}
