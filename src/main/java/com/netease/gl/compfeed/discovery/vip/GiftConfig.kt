/*
 * Holds the award modal's icon, two background colours, the bag configs and an optional VIP level,
 * and gives them value semantics. As in BagConfig, each override first hands its call to the
 * Robust patch proxy and returns a supported patched result; otherwise it computes its own.
 * Equality and hashing cover all five fields, and the list comparison relies on BagConfig's own
 * equals and hashCode.
 */
package com.netease.gl.compfeed.discovery.vip

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util

data class GiftConfig(
        val awardModalIcon: String?,
        val awardModalBgColor1: String?,
        val awardModalBgColor2: String?,
        val bagConfigs: MutableList<BagConfig>?,
        var vipLevel: String? = null
) {

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 33230, arrayOf<Class<*>>(), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        // bagConfigs is rendered through the list's own toString, which calls BagConfig.toString
        // for each entry, or as null when absent.
        return Util.d("") + awardModalIcon + Util.d("") + awardModalBgColor1 + Util.d("") + awardModalBgColor2 + Util.d("") + bagConfigs + Util.d("") + vipLevel + ")"
    }

    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 33232, arrayOf<Class<*>>(Any::class.java), java.lang.Boolean.TYPE)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === other) return true

        if (other !is GiftConfig) return false

        // Lists match only when they hold equal BagConfig entries in the same order; two null
        // lists also match.
        return awardModalIcon == other.awardModalIcon && awardModalBgColor1 == other.awardModalBgColor1 && awardModalBgColor2 == other.awardModalBgColor2 && bagConfigs == other.bagConfigs && vipLevel == other.vipLevel
    }

    override fun hashCode(): Int {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 33231, arrayOf<Class<*>>(), Int::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        // Each null field adds 0, so with only vipLevel set the result equals vipLevel's hash.
        // Because vipLevel and the list contents can change, the hash changes with them, so an
        // instance kept as a key in a hash set or map must not be mutated.
        var result = awardModalIcon?.hashCode() ?: 0
        result = 31 * result + (awardModalBgColor1?.hashCode() ?: 0)
        result = 31 * result + (awardModalBgColor2?.hashCode() ?: 0)
        result = 31 * result + (bagConfigs?.hashCode() ?: 0)
        result = 31 * result + (vipLevel?.hashCode() ?: 0)
        return result
    }

    companion object {
        // Robust hotfix hook; non-null when a patch for this class is loaded.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
