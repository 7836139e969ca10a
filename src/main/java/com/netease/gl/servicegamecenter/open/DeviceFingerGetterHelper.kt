/*
 * Forwards every IDeviceFingerGetter call to DeviceFingerGetter through one lazily created
 * instance, letting a Robust patch take over any call first. Each method, the instance getter and
 * the lazy initializer ask PatchProxy.proxy with their own id. When the returned result reports
 * isSupported, the patch's result is used, or the method simply returns. Otherwise the call falls
 * through to DeviceFingerGetter. The shared changeQuickRedirect field is what the patch library
 * fills in to enable this interception.
 */
package com.netease.gl.servicegamecenter.open

import io.reactivex.Observable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * The private constructor means callers reach this class only through the companion's instance
 * property.
 */
class DeviceFingerGetterHelper private constructor() : IDeviceFingerGetter {
    override fun logFingerInfo(info: String?) {
        // Returning early here lets an installed patch replace the logging completely, so
        // DeviceFingerGetter is then never called.
        PatchProxy.proxy(arrayOf(info), this, changeQuickRedirect, false, 110916, arrayOf(String::class.java), Void.TYPE).let { if (it.isSupported) { return } }

        DeviceFingerGetter.logFingerInfo(info)
    }

    /**
     * A patched result is cast to String? and returned as is, so a patch may return null.
     */
    override fun get(urlStr: String?): String? = PatchProxy.proxy(arrayOf(urlStr), this, changeQuickRedirect, false, 110918, arrayOf(String::class.java), String::class.java).let { if (it.isSupported) { it.result as String? } else DeviceFingerGetter.get(urlStr) }

    @Suppress("UNCHECKED_CAST")
    override fun getDeviceFingerObservable(): Observable<String> = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 110915, arrayOf<Class<*>>(), Observable::class.java).let { if (it.isSupported) { it.result as Observable<String> } else DeviceFingerGetter.getDeviceFingerObservable() }

    override fun getDeviceFinger(): String? = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 110917, arrayOf<Class<*>>(), String::class.java).let { if (it.isSupported) { it.result as String? } else DeviceFingerGetter.getDeviceFinger() }

    companion object {
        /**
         * A patch can hand back any IDeviceFingerGetter in place of the singleton; only the
         * unpatched path forces the lazy delegate.
         */
        val instance: IDeviceFingerGetter
            get() = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 110920, arrayOf<Class<*>>(), IDeviceFingerGetter::class.java).let { if (it.isSupported) { it.result as IDeviceFingerGetter } else instanceDelegate.value }

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // Singleton, created on first access
        private val instanceDelegate: Lazy<DeviceFingerGetterHelper> = lazy { PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 110919, arrayOf<Class<*>>(), DeviceFingerGetterHelper::class.java).let { if (it.isSupported) { it.result as DeviceFingerGetterHelper } else DeviceFingerGetterHelper() } }
    }
}
