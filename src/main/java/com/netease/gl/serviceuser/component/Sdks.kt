/*
 * Exposes seven service SDK instances and one init entry point as JVM-static members of a single
 * object, so Java and Kotlin callers reach the same instances. Each public getter first asks
 * PatchProxy.proxy, with its own id, whether a replacement result is supported, and returns that
 * result if so. Otherwise it reads a private Lazy that resolves the instance through
 * SdkManager.getSdk on first access and then caches it. init hands the Application to
 * ComponentManager and is guarded by the same check. All of these PatchProxy calls share the one
 * changeQuickRedirect field.
 */
package com.netease.gl.serviceuser.component

import android.app.Application

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceaccount.ServiceAccountSdk
import com.netease.gl.serviceconfig.ServiceConfigSdk
import com.netease.gl.servicefeed.sdk.ServiceFeedSdk
import com.netease.gl.servicegamecenter.ServiceGameCenterSdk
import com.netease.gl.serviceim.ServiceIMSdk
import com.netease.gl.servicelog.ServiceLogSdk
import com.netease.gl.serviceuser.sdk.ServiceUserSdk

import com.plugin.component.ComponentManager
import com.plugin.component.SdkManager

object Sdks {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * The PatchProxy check runs again on every read and is never cached, while the fallback from
     * serviceFeedSdkLazy is resolved at most once. The other six getters follow this same pattern
     * with their own ids and Lazy fields.
     */
    @JvmStatic val serviceFeedSdk: ServiceFeedSdk
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 123794, arrayOf<Class<*>>(), ServiceFeedSdk::class.java)
            // The cast throws ClassCastException if a supported result is not a ServiceFeedSdk.
            return if (result.isSupported) result.result as ServiceFeedSdk else serviceFeedSdkLazy.value
        }

    @JvmStatic val serviceUserSdk: ServiceUserSdk
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 123795, arrayOf<Class<*>>(), ServiceUserSdk::class.java)
            return if (result.isSupported) result.result as ServiceUserSdk else serviceUserSdkLazy.value
        }

    @JvmStatic val serviceConfigSdk: ServiceConfigSdk
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 123796, arrayOf<Class<*>>(), ServiceConfigSdk::class.java)
            return if (result.isSupported) result.result as ServiceConfigSdk else serviceConfigSdkLazy.value
        }

    @JvmStatic val serviceAccountSdk: ServiceAccountSdk
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 123797, arrayOf<Class<*>>(), ServiceAccountSdk::class.java)
            return if (result.isSupported) result.result as ServiceAccountSdk else serviceAccountSdkLazy.value
        }

    @JvmStatic val serviceGameCenterSdk: ServiceGameCenterSdk
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 123798, arrayOf<Class<*>>(), ServiceGameCenterSdk::class.java)
            return if (result.isSupported) result.result as ServiceGameCenterSdk else serviceGameCenterSdkLazy.value
        }

    @JvmStatic val serviceLogSdk: ServiceLogSdk
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 123799, arrayOf<Class<*>>(), ServiceLogSdk::class.java)
            return if (result.isSupported) result.result as ServiceLogSdk else serviceLogSdkLazy.value
        }

    @JvmStatic val serviceIMSdk: ServiceIMSdk
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 123800, arrayOf<Class<*>>(), ServiceIMSdk::class.java)
            return if (result.isSupported) result.result as ServiceIMSdk else serviceIMSdkLazy.value
        }

    @JvmStatic
    fun init(application: Application) {
        // The return type is passed as java.lang.Void.TYPE. When isSupported is true, the
        // ComponentManager call below is skipped entirely.
        if (PatchProxy.proxy(arrayOf<Any>(application), null, changeQuickRedirect, true, 123793, arrayOf<Class<*>>(Application::class.java), java.lang.Void.TYPE).isSupported) {
            return
        }

        // This is the only work init does. None of the getters call init, so callers must invoke
        // it themselves.
        ComponentManager.init(application)
    }

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first reads compute the value only
     * once. Whatever the block returns, including a supported PatchProxy result, is kept for the
     * life of the object. If getSdk returns null, the !! throws NullPointerException. Because a
     * Lazy that threw is not marked initialized, the next access runs the block again.
     */
    private val serviceFeedSdkLazy: Lazy<ServiceFeedSdk> = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 123801, arrayOf<Class<*>>(), ServiceFeedSdk::class.java)
        if (result.isSupported) {
            result.result as ServiceFeedSdk
        } else (SdkManager.getSdk(ServiceFeedSdk::class.java)!! as ServiceFeedSdk)
    }

    private val serviceUserSdkLazy: Lazy<ServiceUserSdk> = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 123802, arrayOf<Class<*>>(), ServiceUserSdk::class.java)
        if (result.isSupported) {
            result.result as ServiceUserSdk
        } else (SdkManager.getSdk(ServiceUserSdk::class.java)!! as ServiceUserSdk)
    }

    private val serviceConfigSdkLazy: Lazy<ServiceConfigSdk> = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 123803, arrayOf<Class<*>>(), ServiceConfigSdk::class.java)
        if (result.isSupported) {
            result.result as ServiceConfigSdk
        } else (SdkManager.getSdk(ServiceConfigSdk::class.java)!! as ServiceConfigSdk)
    }

    private val serviceAccountSdkLazy: Lazy<ServiceAccountSdk> = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 123804, arrayOf<Class<*>>(), ServiceAccountSdk::class.java)
        if (result.isSupported) {
            result.result as ServiceAccountSdk
        } else (SdkManager.getSdk(ServiceAccountSdk::class.java)!! as ServiceAccountSdk)
    }

    private val serviceGameCenterSdkLazy: Lazy<ServiceGameCenterSdk> = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 123805, arrayOf<Class<*>>(), ServiceGameCenterSdk::class.java)
        if (result.isSupported) {
            result.result as ServiceGameCenterSdk
        } else (SdkManager.getSdk(ServiceGameCenterSdk::class.java)!! as ServiceGameCenterSdk)
    }

    private val serviceLogSdkLazy: Lazy<ServiceLogSdk> = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 123806, arrayOf<Class<*>>(), ServiceLogSdk::class.java)
        if (result.isSupported) {
            result.result as ServiceLogSdk
        } else (SdkManager.getSdk(ServiceLogSdk::class.java)!! as ServiceLogSdk)
    }

    /**
     * Same shape as serviceFeedSdkLazy, keyed by ServiceIMSdk.
     */
    private val serviceIMSdkLazy: Lazy<ServiceIMSdk> = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 123807, arrayOf<Class<*>>(), ServiceIMSdk::class.java)
        if (result.isSupported) {
            result.result as ServiceIMSdk
        } else (SdkManager.getSdk(ServiceIMSdk::class.java)!! as ServiceIMSdk)
    }
}
