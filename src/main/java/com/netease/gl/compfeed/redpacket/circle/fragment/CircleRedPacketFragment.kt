/*
 * Base fragment for the circle red-packet screens: it gives subclasses two view models, a way to
 * detach itself and a bind-Alipay URL chosen by build type. Each public member first asks
 * PatchProxy, under its own numeric id, whether a patched result is supported, and returns that
 * result if so. Otherwise it takes the normal path. Both view models are created lazily on first
 * use: the child one through getViewModel and the share one through getSharedViewModel.
 */
package com.netease.gl.compfeed.redpacket.circle.fragment

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.redpacket.circle.CirclePacketChildViewModel
import com.netease.gl.compfeed.redpacket.circle.CirclePacketShareViewModel
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.xcrash.StringDecrept

abstract class CircleRedPacketFragment : GLFragment() {

    companion object {
        /**
         * Every instance member and both lazy blocks pass this hook to PatchProxy.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // Patch hook used by the companion's own accessor
        @JvmField
        var urlChangeQuickRedirect: ChangeQuickRedirect? = null
        private const val URL_BIND_ALIPAY_TEST = ""
        private const val URL_BIND_ALIPAY_RELEASE = ""
        /**
         * Computed once when the class is initialized, so Sdks.serviceBaseSdk must already be
         * usable then; the isTest flag picks which constant goes through StringDecrept.de.
         */
        private val bindAlipayUrl: String =
            if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) StringDecrept.de(URL_BIND_ALIPAY_TEST)
            else StringDecrept.de(URL_BIND_ALIPAY_RELEASE)
        val URL_BIND_ALIPAY: String
            get() {
                val proxy = PatchProxy.proxy(
                    arrayOf<Any>(), this, urlChangeQuickRedirect, false, 66030,
                    arrayOf<Class<*>>(), String::class.java
                )
                // With no patch, every read returns the same cached value.
                return if (proxy.isSupported) proxy.result as String else bindAlipayUrl
            }
    }


    val childViewModel: CirclePacketChildViewModel
        get() {
            val proxy = PatchProxy.proxy(
                arrayOf<Any>(), this, changeQuickRedirect, false, 66026,
                arrayOf<Class<*>>(), CirclePacketChildViewModel::class.java
            )
            // The patch check runs on every read, but the fallback view model comes from the
            // delegate and is built only once.
            return if (proxy.isSupported) proxy.result as CirclePacketChildViewModel else childViewModelDelegate.value
        }
    private val childViewModelDelegate: Lazy<CirclePacketChildViewModel> =
        lazy {
            // Unlike the getter, this passes the fragment as the only argument, with a null
            // receiver and the flag set to true.
            val proxy = PatchProxy.proxy(
                arrayOf<Any>(this), null, changeQuickRedirect, true, 66029,
                arrayOf<Class<*>>(
                    CircleRedPacketFragment::class.java
                ), CirclePacketChildViewModel::class.java
            )
            if (proxy.isSupported) proxy.result as CirclePacketChildViewModel else getViewModel(
                CirclePacketChildViewModel::class.java
            )
        }
    val shareViewModel: CirclePacketShareViewModel
        get() {
            val proxy = PatchProxy.proxy(
                arrayOf<Any>(), this, changeQuickRedirect, false, 66025,
                arrayOf<Class<*>>(), CirclePacketShareViewModel::class.java
            )
            return if (proxy.isSupported) proxy.result as CirclePacketShareViewModel else shareViewModelDelegate.value
        }
    private val shareViewModelDelegate: Lazy<CirclePacketShareViewModel> =
        lazy {
            val proxy = PatchProxy.proxy(
                arrayOf<Any>(this), null, changeQuickRedirect, true, 66028,
                arrayOf<Class<*>>(
                    CircleRedPacketFragment::class.java
                ), CirclePacketShareViewModel::class.java
            )
            if (proxy.isSupported) proxy.result as CirclePacketShareViewModel else getSharedViewModel(
                CirclePacketShareViewModel::class.java
            )
        }

    /**
     * 从父FragmentManager中移除自身
     */
    fun removeSelf() {
        val proxy = PatchProxy.proxy(
            arrayOf<Any>(), this, changeQuickRedirect, false, 66027,
            arrayOf<Class<*>>(), Void.TYPE
        )
        // A supported patch replaces the removal entirely.
        if (proxy.isSupported) return

        try {
            // If there is no parent manager, the safe calls make this a no-op.
            // commitAllowingStateLoss lets the removal commit even after state is saved, and any
            // exception is swallowed.
            tryGetParentFragmentManager()?.beginTransaction()?.remove(this)
                ?.commitAllowingStateLoss()
        } catch (e: Exception) {
        }
    }
}
