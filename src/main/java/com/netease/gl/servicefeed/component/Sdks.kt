/*
 * Gives the app one static entry point to its service and feed SDKs. Each public getter first asks
 * Robust's PatchProxy whether a patch supplies the value. If not, it falls back to a private lazy
 * delegate, which makes the same check once and then fetches the SDK from SdkManager by its
 * interface class. Every call in the object shares the single changeQuickRedirect field. init only
 * forwards the Application to ComponentManager. Lookups go through SdkManager, not through
 * anything init stores here.
 */
package com.netease.gl.servicefeed.component

import android.app.Application

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.CompFeedSdk
import com.netease.gl.compfeed.game.sdk.CompfeedGameSdk
import com.netease.gl.service.sdk.base.ServiceBaseSdk
import com.netease.gl.service.sdk.environment.ServiceEnvironmentSdk
import com.netease.gl.serviceaccount.ServiceAccountSdk
import com.netease.gl.servicecc.EmptyServiceCCSdk
import com.netease.gl.servicecc.ServiceCCSdk
import com.netease.gl.serviceconfig.ServiceConfigSdk
import com.netease.gl.servicefeed.sdk.ServiceFeedSdk
import com.netease.gl.servicegamecenter.ServiceGameCenterSdk
import com.netease.gl.serviceim.ServiceIMSdk
import com.netease.gl.servicelog.ServiceLogSdk
import com.netease.gl.serviceuser.sdk.ServiceUserSdk

import com.plugin.component.ComponentManager
import com.plugin.component.SdkManager

object Sdks {

    /**
     * Read by every PatchProxy call in this object, with a null receiver and a true flag.
     * ServiceFeedSdkImp instead passes this and false for its instance methods.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * The getter is not cached: it runs the PatchProxy check on every access. A supported result
     * is cast straight to ServiceEnvironmentSdk, so a patch value of another type throws
     * ClassCastException here.
     */
    @JvmStatic val serviceEnvironmentSdk: ServiceEnvironmentSdk
        get() {
            val result = PatchProxy.proxy(emptyArray(), null, changeQuickRedirect, true, 103056, emptyArray<Class<*>>(), ServiceEnvironmentSdk::class.java)
            // Only when no patch handles the getter does the lazy delegate run. The delegate's own
            // PatchProxy check therefore happens at most once, on the first unpatched access.
            return if (result.isSupported) result.result as ServiceEnvironmentSdk else serviceEnvironmentSdkDelegate.value
        }

    @JvmStatic val serviceBaseSdk: ServiceBaseSdk
        get() {
            val result = PatchProxy.proxy(emptyArray(), null, changeQuickRedirect, true, 103057, emptyArray<Class<*>>(), ServiceBaseSdk::class.java)
            return if (result.isSupported) result.result as ServiceBaseSdk else serviceBaseSdkDelegate.value
        }

    @JvmStatic val serviceFeedSdk: ServiceFeedSdk
        get() {
            val result = PatchProxy.proxy(emptyArray(), null, changeQuickRedirect, true, 103058, emptyArray<Class<*>>(), ServiceFeedSdk::class.java)
            return if (result.isSupported) result.result as ServiceFeedSdk else serviceFeedSdkDelegate.value
        }

    @JvmStatic val serviceUserSdk: ServiceUserSdk
        get() {
            val result = PatchProxy.proxy(emptyArray(), null, changeQuickRedirect, true, 103059, emptyArray<Class<*>>(), ServiceUserSdk::class.java)
            return if (result.isSupported) result.result as ServiceUserSdk else serviceUserSdkDelegate.value
        }

    @JvmStatic val serviceConfigSdk: ServiceConfigSdk
        get() {
            val result = PatchProxy.proxy(emptyArray(), null, changeQuickRedirect, true, 103060, emptyArray<Class<*>>(), ServiceConfigSdk::class.java)
            return if (result.isSupported) result.result as ServiceConfigSdk else serviceConfigSdkDelegate.value
        }

    @JvmStatic val serviceAccountSdk: ServiceAccountSdk
        get() {
            val result = PatchProxy.proxy(emptyArray(), null, changeQuickRedirect, true, 103061, emptyArray<Class<*>>(), ServiceAccountSdk::class.java)
            return if (result.isSupported) result.result as ServiceAccountSdk else serviceAccountSdkDelegate.value
        }

    @JvmStatic val serviceGameCenterSdk: ServiceGameCenterSdk
        get() {
            val result = PatchProxy.proxy(emptyArray(), null, changeQuickRedirect, true, 103062, emptyArray<Class<*>>(), ServiceGameCenterSdk::class.java)
            return if (result.isSupported) result.result as ServiceGameCenterSdk else serviceGameCenterSdkDelegate.value
        }

    /**
     * Of all the getters, only this one cannot fail for a missing registration, because its
     * delegate falls back to EmptyServiceCCSdk instead of using !!.
     */
    @JvmStatic val serviceCCSdk: ServiceCCSdk
        get() {
            val result = PatchProxy.proxy(emptyArray(), null, changeQuickRedirect, true, 103063, emptyArray<Class<*>>(), ServiceCCSdk::class.java)
            return if (result.isSupported) result.result as ServiceCCSdk else serviceCCSdkDelegate.value
        }

    @JvmStatic val serviceLogSdk: ServiceLogSdk
        get() {
            val result = PatchProxy.proxy(emptyArray(), null, changeQuickRedirect, true, 103064, emptyArray<Class<*>>(), ServiceLogSdk::class.java)
            return if (result.isSupported) result.result as ServiceLogSdk else serviceLogSdkDelegate.value
        }

    @JvmStatic val serviceIMSdk: ServiceIMSdk
        get() {
            val result = PatchProxy.proxy(emptyArray(), null, changeQuickRedirect, true, 103065, emptyArray<Class<*>>(), ServiceIMSdk::class.java)
            return if (result.isSupported) result.result as ServiceIMSdk else serviceIMSdkDelegate.value
        }

    @JvmStatic val compFeedSdk: CompFeedSdk
        get() {
            val result = PatchProxy.proxy(emptyArray(), null, changeQuickRedirect, true, 103066, emptyArray<Class<*>>(), CompFeedSdk::class.java)
            return if (result.isSupported) result.result as CompFeedSdk else compFeedSdkDelegate.value
        }

    @JvmStatic val compfeedGameSdk: CompfeedGameSdk
        get() {
            val result = PatchProxy.proxy(emptyArray(), null, changeQuickRedirect, true, 103067, emptyArray<Class<*>>(), CompfeedGameSdk::class.java)
            return if (result.isSupported) result.result as CompfeedGameSdk else compfeedGameSdkDelegate.value
        }

    /**
     * Returns early when a patch handles the call, and ComponentManager.init is then skipped
     * entirely. ServiceFeedComponent calls this after the feed SDK's own Sdks.init.
     */
    @JvmStatic
    fun init(application: Application) {
        if (PatchProxy.proxy(arrayOf(application as Any), null, changeQuickRedirect, true, 103055, arrayOf(Application::class.java), Void.TYPE).isSupported) {
            return
        }
        ComponentManager.init(application)
    }

    /**
     * Kotlin's default lazy is synchronized, so this block runs on one thread at a time until it
     * succeeds. Its result, whether patched or from SdkManager, is then kept for the life of the
     * object. A patch applied after that can still redirect the getter but no longer reaches this
     * block.
     */
    private val serviceEnvironmentSdkDelegate = lazy {
        val result = PatchProxy.proxy(emptyArray(), null, changeQuickRedirect, true, 103068, emptyArray<Class<*>>(), ServiceEnvironmentSdk::class.java)
        if (result.isSupported) {
            return@lazy result.result as ServiceEnvironmentSdk
        }
        // If SdkManager has no instance for the class, !! throws NullPointerException. Kotlin's
        // lazy stores nothing when its initializer throws, so the next access retries the lookup.
        SdkManager.getSdk(ServiceEnvironmentSdk::class.java)!!
    }

    /**
     * The same two-step scheme as the delegate above, with a different number passed to
     * PatchProxy. A missing ServiceBaseSdk fails the first getter call with NullPointerException.
     */
    private val serviceBaseSdkDelegate = lazy {
        val result = PatchProxy.proxy(emptyArray(), null, changeQuickRedirect, true, 103069, emptyArray<Class<*>>(), ServiceBaseSdk::class.java)
        if (result.isSupported) {
            return@lazy result.result as ServiceBaseSdk
        }
        SdkManager.getSdk(ServiceBaseSdk::class.java)!!
    }

    private val serviceFeedSdkDelegate = lazy {
        val result = PatchProxy.proxy(emptyArray(), null, changeQuickRedirect, true, 103070, emptyArray<Class<*>>(), ServiceFeedSdk::class.java)
        if (result.isSupported) {
            return@lazy result.result as ServiceFeedSdk
        }
        SdkManager.getSdk(ServiceFeedSdk::class.java)!!
    }

    private val serviceUserSdkDelegate = lazy {
        val result = PatchProxy.proxy(emptyArray(), null, changeQuickRedirect, true, 103071, emptyArray<Class<*>>(), ServiceUserSdk::class.java)
        if (result.isSupported) {
            return@lazy result.result as ServiceUserSdk
        }
        SdkManager.getSdk(ServiceUserSdk::class.java)!!
    }

    /**
     * As with the other delegates, a missing ServiceConfigSdk surfaces only when serviceConfigSdk
     * is first read, not when the object is initialized.
     */
    private val serviceConfigSdkDelegate = lazy {
        val result = PatchProxy.proxy(emptyArray(), null, changeQuickRedirect, true, 103072, emptyArray<Class<*>>(), ServiceConfigSdk::class.java)
        if (result.isSupported) {
            return@lazy result.result as ServiceConfigSdk
        }
        SdkManager.getSdk(ServiceConfigSdk::class.java)!!
    }

    private val serviceAccountSdkDelegate = lazy {
        val result = PatchProxy.proxy(emptyArray(), null, changeQuickRedirect, true, 103073, emptyArray<Class<*>>(), ServiceAccountSdk::class.java)
        if (result.isSupported) {
            return@lazy result.result as ServiceAccountSdk
        }
        SdkManager.getSdk(ServiceAccountSdk::class.java)!!
    }

    private val serviceGameCenterSdkDelegate = lazy {
        val result = PatchProxy.proxy(emptyArray(), null, changeQuickRedirect, true, 103074, emptyArray<Class<*>>(), ServiceGameCenterSdk::class.java)
        if (result.isSupported) {
            return@lazy result.result as ServiceGameCenterSdk
        }
        SdkManager.getSdk(ServiceGameCenterSdk::class.java)!!
    }

    /**
     * The explicit type argument fixes the delegate's type as ServiceCCSdk, so both elvis branches
     * are returned through that interface rather than an inferred common type.
     */
    private val serviceCCSdkDelegate = lazy<ServiceCCSdk> {
        val result = PatchProxy.proxy(emptyArray(), null, changeQuickRedirect, true, 103075, emptyArray<Class<*>>(), ServiceCCSdk::class.java)
        if (result.isSupported) {
            return@lazy result.result as ServiceCCSdk
        }
        // A null lookup yields a new EmptyServiceCCSdk. Because lazy caches it, that empty
        // instance is kept even if a real ServiceCCSdk is registered later.
        SdkManager.getSdk(ServiceCCSdk::class.java) ?: EmptyServiceCCSdk()
    }

    private val serviceLogSdkDelegate = lazy {
        val result = PatchProxy.proxy(emptyArray(), null, changeQuickRedirect, true, 103076, emptyArray<Class<*>>(), ServiceLogSdk::class.java)
        if (result.isSupported) {
            return@lazy result.result as ServiceLogSdk
        }
        SdkManager.getSdk(ServiceLogSdk::class.java)!!
    }

    private val serviceIMSdkDelegate = lazy {
        val result = PatchProxy.proxy(emptyArray(), null, changeQuickRedirect, true, 103077, emptyArray<Class<*>>(), ServiceIMSdk::class.java)
        if (result.isSupported) {
            return@lazy result.result as ServiceIMSdk
        }
        SdkManager.getSdk(ServiceIMSdk::class.java)!!
    }

    /**
     * The compFeed delegates use the same pattern. A missing CompFeedSdk or CompfeedGameSdk throws
     * on first access, and later accesses retry the lookup.
     */
    private val compFeedSdkDelegate = lazy {
        val result = PatchProxy.proxy(emptyArray(), null, changeQuickRedirect, true, 103078, emptyArray<Class<*>>(), CompFeedSdk::class.java)
        if (result.isSupported) {
            return@lazy result.result as CompFeedSdk
        }
        SdkManager.getSdk(CompFeedSdk::class.java)!!
    }

    private val compfeedGameSdkDelegate = lazy {
        val result = PatchProxy.proxy(emptyArray(), null, changeQuickRedirect, true, 103079, emptyArray<Class<*>>(), CompfeedGameSdk::class.java)
        if (result.isSupported) {
            return@lazy result.result as CompfeedGameSdk
        }
        SdkManager.getSdk(CompfeedGameSdk::class.java)!!
    }
}
