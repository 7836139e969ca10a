/*
 * Describes one bag entry by id, module type and config type, and decides whether it applies to a
 * square by asking the VIP welfare manager about the daily, weekly or monthly window that
 * configType selects. Each method first offers its call to the Robust patch proxy and returns the
 * patched result when the proxy reports it supported; otherwise it runs its own body. equals and
 * hashCode use the same four fields, so they agree.
 */
package com.netease.gl.compfeed.discovery.vip

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.feed.list.sub.NeteaseVipWelfareManager
import com.netease.xcrash.Util

data class BagConfig(val id: String?, val moduleType: Int, val configType: Int, val isAutoGetInVideo: Boolean = false) {

    /**
     * Returns false for a null or empty squareId before any manager call, so each manager check
     * receives a non-null, non-empty id.
     */
    fun isValid(squareId: String?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(squareId), this, changeQuickRedirect, false, 33222, arrayOf<Class<*>>(String::class.java), Boolean::class.java)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (squareId.isNullOrEmpty()) return false
        // configType 0, 1 and 2 select the daily, weekly and monthly checks; any other value, such
        // as 3, yields false. moduleType and isAutoGetInVideo play no part in this decision.
        return when (configType) {
            0 -> NeteaseVipWelfareManager.welfareDailyEnable(squareId)
            1 -> NeteaseVipWelfareManager.welfareWeeklyEnable(squareId)
            2 -> NeteaseVipWelfareManager.welfareMonthlyEnable(squareId)
            else -> false
        }
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 33225, arrayOf<Class<*>>(), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        // Concatenates the four fields in constructor order, each preceded by a Util.d piece, and
        // ends with a closing parenthesis.
        return Util.d("") + id + Util.d("") + moduleType + Util.d("") + configType + Util.d("") + isAutoGetInVideo + ")"
    }

    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 33227, arrayOf<Class<*>>(Any::class.java), java.lang.Boolean.TYPE)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === other) return true

        if (other !is BagConfig) return false

        // Compares every constructor field; a null id matches only another null id.
        return id == other.id && moduleType == other.moduleType && configType == other.configType && isAutoGetInVideo == other.isAutoGetInVideo
    }

    override fun hashCode(): Int {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 33226, arrayOf<Class<*>>(), Int::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        // Folds the fields that equals compares with factor 31, a null id counting as 0; for id
        // null, moduleType 1, configType 2 and isAutoGetInVideo false the steps give 0, 1, 33,
        // then 31*33+1237 = 2260.
        var result = id?.hashCode() ?: 0
        result = 31 * result + moduleType.hashCode()
        result = 31 * result + configType.hashCode()
        result = 31 * result + isAutoGetInVideo.hashCode()
        return result
    }

    companion object {
        // Robust hotfix hook; non-null when a patch for this class is loaded.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
