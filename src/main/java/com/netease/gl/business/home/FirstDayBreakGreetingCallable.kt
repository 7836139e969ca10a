/*
 * Answers, as a Callable, whether the day value stored under the given key is still unset; call
 * defers to checkFirstDay once the PatchProxy check passes.
 */
package com.netease.gl.business.home

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceim.sdk.Sdks
import java.util.concurrent.Callable

class FirstDayBreakGreetingCallable(private val keyFirstDay: String) : Callable<Boolean> {
    override fun call(): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 6147, arrayOf<Class<*>>(), Any::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        return checkFirstDay()
    }

    private fun checkFirstDay(): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 6146, arrayOf<Class<*>>(), Boolean::class.javaObjectType)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        // A missing entry reads as the 0L default and a null return is also folded to 0L, so both
        // give true; any other stored value, even a negative one, gives false.
        val day = Sdks.serviceCacheSdk.IMConfig.getLongBlock(keyFirstDay, 0L) ?: 0L
        return day == 0L
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
