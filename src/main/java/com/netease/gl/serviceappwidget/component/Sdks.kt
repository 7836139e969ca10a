/*
 * Exposes seven service SDK instances and a one-time setup call as static members for Java
 * callers. Every getter and every lazy initializer first hands its call to PatchProxy.proxy with
 * the shared changeQuickRedirect. When the result reports isSupported, its value is cast and
 * returned instead of taking the normal path. Otherwise a getter returns its private lazy
 * delegate, which looks the SDK up in SdkManager by class on first access and keeps it for later
 * reads. init wires up the component system and the web handlers.
 */
package com.netease.gl.serviceappwidget.component

import android.app.Application
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.runtime.ServiceCacheSdk
import com.netease.gl.service.sdk.base.ServiceBaseSdk
import com.netease.gl.service.sdk.privacy.ServicePrivacySdk
import com.netease.gl.serviceaccount.ServiceAccountSdk
import com.netease.gl.serviceappwidget.jssdk.WebHandlerRegister
import com.netease.gl.serviceconfig.ServiceConfigSdk
import com.netease.gl.serviceh5.ServiceH5Sdk
import com.netease.gl.servicelog.ServiceLogSdk
import com.plugin.component.ComponentManager
import com.plugin.component.SdkManager

object Sdks {
    /**
     * The patch check runs on every read, not only the first, so an active patch can swap the
     * returned instance at any time. Without one, the same cached delegate comes back each time.
     */
    @JvmStatic val serviceH5Sdk: ServiceH5Sdk
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 101089, arrayOf<Class<*>>(), ServiceH5Sdk::class.java)
            return if (result.isSupported) {
                result.result as ServiceH5Sdk
            } else serviceH5SdkDelegate
        }

    @JvmStatic val serviceCacheSdk: ServiceCacheSdk
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 101090, arrayOf<Class<*>>(), ServiceCacheSdk::class.java)
            return if (result.isSupported) {
                result.result as ServiceCacheSdk
            } else serviceCacheSdkDelegate
        }

    @JvmStatic val serviceConfigSdk: ServiceConfigSdk
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 101091, arrayOf<Class<*>>(), ServiceConfigSdk::class.java)
            return if (result.isSupported) {
                result.result as ServiceConfigSdk
            } else serviceConfigSdkDelegate
        }

    @JvmStatic val serviceBaseSdk: ServiceBaseSdk
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 101092, arrayOf<Class<*>>(), ServiceBaseSdk::class.java)
            return if (result.isSupported) {
                result.result as ServiceBaseSdk
            } else serviceBaseSdkDelegate
        }

    @JvmStatic val serviceAccountSdk: ServiceAccountSdk
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 101093, arrayOf<Class<*>>(), ServiceAccountSdk::class.java)
            return if (result.isSupported) {
                result.result as ServiceAccountSdk
            } else serviceAccountSdkDelegate
        }

    @JvmStatic val serviceLogSdk: ServiceLogSdk
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 101094, arrayOf<Class<*>>(), ServiceLogSdk::class.java)
            return if (result.isSupported) {
                result.result as ServiceLogSdk
            } else serviceLogSdkDelegate
        }

    @JvmStatic val servicePrivacySdk: ServicePrivacySdk
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 101095, arrayOf<Class<*>>(), ServicePrivacySdk::class.java)
            return if (result.isSupported) {
                result.result as ServicePrivacySdk
            } else servicePrivacySdkDelegate
        }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads resolve the SDK once. The
     * patch check here runs only during that first resolution, unlike the check in the getter.
     */
    private val serviceH5SdkDelegate: ServiceH5Sdk by lazy {
        val result = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 101097, arrayOf<Class<*>>(), ServiceH5Sdk::class.java)
        if (result.isSupported) {
            result.result as ServiceH5Sdk
        } else {
            // The !! makes a missing registration throw NullPointerException on first read.
            // Because lazy does not cache a thrown exception, the next read tries the lookup
            // again. The cast after it fails with ClassCastException if SdkManager holds an object
            // of another type.
            SdkManager.getSdk(ServiceH5Sdk::class.java)!! as ServiceH5Sdk
        }
    }
    private val serviceCacheSdkDelegate: ServiceCacheSdk by lazy {
        val result = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 101098, arrayOf<Class<*>>(), ServiceCacheSdk::class.java)
        if (result.isSupported) {
            result.result as ServiceCacheSdk
        } else {
            SdkManager.getSdk(ServiceCacheSdk::class.java)!! as ServiceCacheSdk
        }
    }
    private val serviceConfigSdkDelegate: ServiceConfigSdk by lazy {
        val result = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 101099, arrayOf<Class<*>>(), ServiceConfigSdk::class.java)
        if (result.isSupported) {
            result.result as ServiceConfigSdk
        } else {
            SdkManager.getSdk(ServiceConfigSdk::class.java)!! as ServiceConfigSdk
        }
    }
    private val serviceBaseSdkDelegate: ServiceBaseSdk by lazy {
        val result = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 101100, arrayOf<Class<*>>(), ServiceBaseSdk::class.java)
        if (result.isSupported) {
            result.result as ServiceBaseSdk
        } else {
            SdkManager.getSdk(ServiceBaseSdk::class.java)!! as ServiceBaseSdk
        }
    }
    private val serviceAccountSdkDelegate: ServiceAccountSdk by lazy {
        val result = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 101101, arrayOf<Class<*>>(), ServiceAccountSdk::class.java)
        if (result.isSupported) {
            result.result as ServiceAccountSdk
        } else {
            SdkManager.getSdk(ServiceAccountSdk::class.java)!! as ServiceAccountSdk
        }
    }
    private val serviceLogSdkDelegate: ServiceLogSdk by lazy {
        val result = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 101102, arrayOf<Class<*>>(), ServiceLogSdk::class.java)
        if (result.isSupported) {
            result.result as ServiceLogSdk
        } else {
            SdkManager.getSdk(ServiceLogSdk::class.java)!! as ServiceLogSdk
        }
    }
    private val servicePrivacySdkDelegate: ServicePrivacySdk by lazy {
        val result = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 101103, arrayOf<Class<*>>(), ServicePrivacySdk::class.java)
        if (result.isSupported) {
            result.result as ServicePrivacySdk
        } else {
            SdkManager.getSdk(ServicePrivacySdk::class.java)!! as ServicePrivacySdk
        }
    }

    /**
     * Called from ServiceAppWidgetComponent.attachComponent. When the patch takes the call,
     * neither ComponentManager nor the web handlers are set up here.
     */
    @JvmStatic
    fun init(application: Application) {
        if (PatchProxy.proxy(arrayOf<Any?>(application), null, changeQuickRedirect, true, 101096, arrayOf<Class<*>>(Application::class.java), Void.TYPE).isSupported) {
            return
        }
        // Both steps run on every call; nothing here tracks whether init already ran, so a second
        // call repeats the component setup and the handler registration.
        ComponentManager.init(application)
        WebHandlerRegister.registerHandlers()
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
