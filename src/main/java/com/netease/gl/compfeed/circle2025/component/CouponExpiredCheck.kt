/*
 * Decides whether the holder shows its coupon-expiry marker. It reads the time of the user's last
 * dismissal from a user setting on the IO dispatcher, then compares it and the coupon times with a
 * three-day window. CouponExpiredClickListener writes that setting.
 */
package com.netease.gl.compfeed.circle2025.component

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.netease.gl.glbase.util.string.StringUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.model.GamePayCouponInfo
import com.netease.xcrash.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

suspend fun checkCouponExpired(
    couponInfo: GamePayCouponInfo?,
    holder: RedBookAcquisitionActivationHolder
) {
    if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(couponInfo, holder), null, changeQuickRedirect, false, 20008, arrayOf<Class<*>>(Any::class.java, Function::class.java), Void.TYPE).isSupported) {
        return
    }
    // A null coupon returns early and leaves the marker's current visibility untouched.
    val info = couponInfo ?: return
    // A missing repo or setting yields null, which counts as never dismissed.
    val lastClickTime: Long? = withContext(Dispatchers.IO) {
        val settingLastCheckFlag = RepoHelper.getUserRepos()?.uInfoRepo?.getSettingSync(
            Util.d(""))
        return@withContext settingLastCheckFlag?.let {
            StringUtil.stringToLong(it)
        }
    }
    // The window is 3*24*60*60*1000 = 259,200,000 ms. A dismissal stored two days ago is inside
    // it, so the marker stays hidden.
    val hasCheckedRecently = lastClickTime?.let {
        System.currentTimeMillis() - lastClickTime < 3L * 24 * 60 * 60 * 1000
    } == true

    // The marker shows only if both timestamps are positive and expiry is less than 259,200,000 ms
    // after the current time. Otherwise it is set to GONE.
    if (!hasCheckedRecently && info.couponsExpireTime > 0 && info.currentTime > 0
        && (info.couponsExpireTime - info.currentTime) < 3L * 24 * 60 * 60 * 1000) {
        holder.binding.ivCouponExpired.visibility = View.VISIBLE
        holder.binding.ivCouponExpired.apply {
            setOnClickListener(CouponExpiredClickListener(holder))
        }
    } else {
        holder.binding.ivCouponExpired.visibility = View.GONE
    }
}
