/*
 * Carries the password-free payment state of a recharge response, filled by Gson from the named
 * JSON keys, with every field nullable. Equality and hashing cover all five fields, and isOpen
 * derives the on/off state from status alone.
 */
package com.netease.gl.servicewallet.entity

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

/**
 * Password-free payment info for recharging
 */
data class RechargePswFreeInfo(
    @field:SerializedName("limitTips")
    val limitTips: String?,
    @field:SerializedName("openPasswdFreePayTime")
    val openPasswdFreePayTime: String?,
    @field:SerializedName("passwdFreePayId")
    val passwdFreePayId: String?,
    @field:SerializedName("paySequence")
    val paySequence: String?,
    @field:SerializedName("status")
    val status: String?
) {

    /**
     * Value equality over all five fields, where == on nullable strings counts two nulls as equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other === this) {
            true
        } else if (other !is RechargePswFreeInfo) {
            false
        } else {
            val it = other as RechargePswFreeInfo
            limitTips == it?.limitTips &&
            openPasswdFreePayTime == it.openPasswdFreePayTime &&
            passwdFreePayId == it.passwdFreePayId &&
            paySequence == it.paySequence &&
            status == it.status
        }
    }

    /**
     * Folds each field's hash with multiplier 31 in the same order equals compares them, a null
     * field adding 0.
     */
    override fun hashCode(): Int {
        var _hashCode_: Int = limitTips?.hashCode() ?: 0
        _hashCode_ = 31*_hashCode_ + (openPasswdFreePayTime?.hashCode() ?: 0)
        _hashCode_ = 31*_hashCode_ + (passwdFreePayId?.hashCode() ?: 0)
        _hashCode_ = 31*_hashCode_ + (paySequence?.hashCode() ?: 0)
        _hashCode_ = 31*_hashCode_ + (status?.hashCode() ?: 0)
        return _hashCode_
    }

    /**
     * TextUtils.equals accepts null, so a null status compares without throwing and is open only
     * if the other side is also null.
     */
    val isOpen: Boolean
        get() = TextUtils.equals(status, Util.d(""))

    /**
     * Field values appear in declaration order, separated by strings returned from Util.d.
     */
    override fun toString(): String {
        return "${Util.d("")}$limitTips${Util.d("")}$openPasswdFreePayTime${Util.d("")}$passwdFreePayId${Util.d("")}$paySequence${Util.d("")}$status)"
    }

}
