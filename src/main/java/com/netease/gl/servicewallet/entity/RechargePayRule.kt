/*
 * Holds the password-free rule read from the epayPwdFreeRule key. Equality and hashing depend only
 * on that one nullable field, and a null rule hashes to 0.
 */
package com.netease.gl.servicewallet.entity

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

data class RechargePayRule(
    @SerializedName("epayPwdFreeRule")
    val epayPwdFreeRule: EpayPwdFreeRule?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RechargePayRule) return false

        if (epayPwdFreeRule != other.epayPwdFreeRule) return false

        return true
    }

    override fun hashCode(): Int {
        return epayPwdFreeRule?.hashCode() ?: 0
    }

    override fun toString(): String {
        return Util.d("") + epayPwdFreeRule + ")"
    }
}
