/*
 * Dismisses the coupon-expiry marker. After click tracking and the patch-hook check, it stores the
 * current time in milliseconds as a user setting and hides the marker.
 */
package com.netease.gl.compfeed.circle2025.component

import android.view.View
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class CouponExpiredClickListener(private val holder: RedBookAcquisitionActivationHolder): View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        ViewClickTracker.trackClick(v);
        if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(v), this, com.netease.gl.compfeed.circle2025.component.CouponExpiredClickListener.Companion.changeQuickRedirect, false, 20012, arrayOf<Class<*>>(android.view.View::class.java), Void.TYPE).isSupported) {
            return
        }

        // checkCouponExpired reads this setting key and keeps the marker hidden for three days
        // after the stored time. If no user repo is available, nothing is stored, but the marker
        // is still hidden below.
        RepoHelper.getUserRepos()
            ?.uInfoRepo
            ?.updateSetting(
                Util.d(""),
                System.currentTimeMillis().toString()
            )
        holder.binding.ivCouponExpired.visibility = View.GONE
    }
}
