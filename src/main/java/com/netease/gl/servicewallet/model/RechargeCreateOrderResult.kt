/*
 * Carries the outcome of creating a recharge order: a bill id, a price as text and a price in fen.
 * isValid, hashCode, equals and toString each first ask PatchProxy through the shared
 * changeQuickRedirect and return a supported patch's result instead of their own.
 */
package com.netease.gl.servicewallet.model

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util

data class RechargeCreateOrderResult(
    var billId: String?,
    var price: String?,
    var priceFen: Long?,
) {
    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 125556, arrayOf<Class<*>>(), Integer.TYPE)
        // Folds the three fields with multiplier 31; a null field contributes 0 through Kotlin's
        // nullable hashCode.
        return if (result.isSupported) result.result as Int else (billId.hashCode() * 31 + price.hashCode()) * 31 + priceFen.hashCode()
    }

    fun isValid(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 125552, arrayOf<Class<*>>(), java.lang.Boolean.TYPE)
        // Passes only when billId and price are non-empty and priceFen is non-null and not
        // negative, so priceFen 0 passes while -1 or null fails.
        return if (result.isSupported) result.result as Boolean else !TextUtils.isEmpty(billId) && !TextUtils.isEmpty(price) && priceFen.let { it != null && it >= 0 }
    }

    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 125557, arrayOf<Class<*>>(Any::class.java), java.lang.Boolean.TYPE)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === other) return true
        if (other !is RechargeCreateOrderResult) return false

        // Compares the same three fields that hashCode mixes, so objects that are equal here also
        // hash alike.
        if (billId != other.billId) return false
        if (price != other.price) return false
        if (priceFen != other.priceFen) return false

        return true
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 125555, arrayOf<Class<*>>(), String::class.java)
        // Interleaves the fields with Util.d separators and closes with a parenthesis.
        return if (result.isSupported) result.result as String else Util.d("") + billId + Util.d("") + price + Util.d("") + priceFen + ")"
    }

    companion object {
        // Robust hot-patch redirect, assigned when a patch is loaded
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
