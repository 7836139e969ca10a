/*
 * Describes one payment channel as read from JSON: its channel name, whether it is usable, the
 * reason if it is not, a coupon text and extra parameters. It also has a mutable isSelected flag
 * that RechargeEpayEntity sets and reads. Equality, hashing and toString cover the five
 * constructor fields only.
 */
package com.netease.gl.servicewallet.entity

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.xcrash.Util

data class RechargeEpayMethodEntity(
    @SerializedName("payChannel")
    val payChannel: String?,
    @SerializedName("enable")
    val enable: Boolean,
    @SerializedName("disableReason")
    val disableReason: String?,
    @SerializedName("optimalCouponDesc")
    val optimalCouponDesc: String?,
    @SerializedName("extendsParams")
    val extendsParams: ExtendsParams?
) {

    /**
     * Because this flag sits outside the constructor, two methods with equal fields compare equal
     * whatever their selection state.
     */
    var isSelected: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RechargeEpayMethodEntity) return false

        if (payChannel != other.payChannel) return false
        if (enable != other.enable) return false
        if (disableReason != other.disableReason) return false
        if (optimalCouponDesc != other.optimalCouponDesc) return false
        if (extendsParams != other.extendsParams) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same five fields that equals compares, multiplying by 31 at each step, with
        // null fields counted as 0.
        var result = payChannel?.hashCode() ?: 0
        result = 31 * result + enable.hashCode()
        result = 31 * result + (disableReason?.hashCode() ?: 0)
        result = 31 * result + (optimalCouponDesc?.hashCode() ?: 0)
        result = 31 * result + (extendsParams?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return Util.d("") + payChannel + Util.d("") +
            enable + Util.d("") + disableReason +
            Util.d("") + optimalCouponDesc + Util.d("") +
            extendsParams + ")"
    }

    companion object {
        /**
         * Known payChannel string values.
         */
        const val PAY_CHANNEL_BALANCE = "balance"
        const val PAY_CHANNEL_NEW_QUICK = "newQuickPay"
        const val PAY_CHANNEL_QUICK_PAY = "quickPay"
        const val PAY_CHANNEL_BALANCE_COMBINE = "balanceCombinePay"
        const val PAY_CHANNEL_NONE = "none"

        /**
         * The anonymous subclass keeps the generic List element type available at runtime, so Gson
         * can turn a JSON array into a List of RechargeEpayMethodEntity.
         */
        val LIST_TYPE_TOKEN = object : TypeToken<List<RechargeEpayMethodEntity>>() {}

    }

}
