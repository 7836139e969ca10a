/*
 * Wraps one SDK unbind request for a single account in a Callable, so the caller's executor
 * decides which thread runs it. call() delegates to callUnbind(), and either layer may be replaced
 * by a Robust patch.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui

import androidx.fragment.app.FragmentActivity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.mkey.core.StInfo
import com.netease.gl.serviceqrcode.component.Sdks
import java.util.concurrent.Callable

class UnbindDisposableCallable(private val currentActivity: FragmentActivity, private val urs: String) : Callable<StInfo<String>?> {

    /**
     * Runs the SDK unbind synchronously on whichever thread calls call(), using the activity and
     * urs captured at construction, and returns the SDK's StInfo unchanged.
     */
    private fun callUnbind(): StInfo<String> {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 119267, arrayOf<Class<*>>(), StInfo::class.java)
        return if (result.isSupported) result.result as StInfo<String> else Sdks.compMKeySdk.newMkeyAPIHelper().unbind(currentActivity, urs)
    }

    override fun call(): StInfo<String>? {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 119268, arrayOf<Class<*>>(), Any::class.java)
        // The patch descriptor declares Any as its return type, so a patched result is cast back
        // to a nullable StInfo.
        return if (result.isSupported) result.result as StInfo<String>? else callUnbind()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
