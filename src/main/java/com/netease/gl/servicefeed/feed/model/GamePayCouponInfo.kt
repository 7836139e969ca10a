/*
 * Holds coupon counts and times that Gson reads from JSON under the names given in SerializedName,
 * with value equality over all four fields. hashCode and toString first defer to a PatchProxy
 * redirect when one handles the call. equals never consults PatchProxy.
 */
package com.netease.gl.servicefeed.feed.model

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util

data class GamePayCouponInfo(
        @SerializedName("couponsCount")
        val couponsCount: Int = 0,
        @SerializedName("couponsExpireTime")
        val couponsExpireTime: Long = -1,
        @SerializedName("currentTime")
        val currentTime: Long = -1,
        @SerializedName("showAvailableCoupons")
        val showAvailableCoupons: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GamePayCouponInfo) return false
        return couponsCount == other.couponsCount &&
                couponsExpireTime == other.couponsExpireTime &&
                currentTime == other.currentTime &&
                showAvailableCoupons == other.showAvailableCoupons
    }

    override fun hashCode(): Int {
        val patch = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 104714, arrayOf<Class<*>?>(), Int::class.javaPrimitiveType)
        if (patch.isSupported) {
            return patch.result as Int
        }

        // Combines the same four fields that equals compares, so equal objects hash alike.
        // Example: 2, 0, 0, true gives 2, then 62, then 1922, then 31*1922 + 1231 = 60813.
        var result = couponsCount.hashCode()
        result = 31 * result + couponsExpireTime.hashCode()
        result = 31 * result + currentTime.hashCode()
        result = 31 * result + showAvailableCoupons.hashCode()
        return result
    }

    override fun toString(): String {
        val patch = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 104713, arrayOf<Class<*>?>(), String::class.java)
        if (patch.isSupported) {
            return patch.result as String
        }

        // Alternates Util.d results with each field value and ends with a closing parenthesis.
        return buildString {
            append(Util.d(""))
            append(couponsCount)
            append(Util.d(""))
            append(couponsExpireTime)
            append(Util.d(""))
            append(currentTime)
            append(Util.d(""))
            append(showAvailableCoupons)
            append(")")
        }
    }

    companion object {

        /** Hotfix redirect consulted by PatchProxy. **/
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
