/*
 * Gives global access to the feed, user and game-center SDK instances, and hands component setup
 * to ComponentManager. Each public getter first asks PatchProxy whether a patch handles the call.
 * Only if none does, it reads a lazy delegate. That delegate checks once for a patch, otherwise
 * looks the instance up in SdkManager, and caches the result.
 */
package com.netease.gl.servicesearch.component

import android.app.Application
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicefeed.sdk.ServiceFeedSdk
import com.netease.gl.servicegamecenter.ServiceGameCenterSdk
import com.netease.gl.serviceuser.sdk.ServiceUserSdk
import com.plugin.component.ComponentManager
import com.plugin.component.SdkManager

object Sdks {

    /**
     * Kotlin's default lazy is synchronized, so this body completes at most once and its result is
     * kept for the life of the process. The !! throws NullPointerException if SdkManager has no
     * ServiceFeedSdk at that moment; lazy does not cache a thrown exception, so the next read
     * retries the lookup.
     */
    private val serviceFeedSdkDelegate: Lazy<ServiceFeedSdk> = lazy {
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            null,
            changeQuickRedirect,
            true,
            119498,
            emptyArray<Class<*>>(),
            ServiceFeedSdk::class.java
        )
        if (result.isSupported)
            result.result as ServiceFeedSdk
        else
            SdkManager.getSdk(ServiceFeedSdk::class.java)!!
    }

    @JvmStatic val serviceFeedSdk: ServiceFeedSdk
            get() {
                // This patch check runs on every read, so a patch can still replace the returned
                // instance after the delegate has cached one.
                val result = PatchProxy.proxy(
                    arrayOf<Any>(),
                    null,
                    changeQuickRedirect,
                    true,
                    119494,
                    emptyArray<Class<*>>(),
                    ServiceFeedSdk::class.java
                )
                return if (result.isSupported)
                    result.result as ServiceFeedSdk
                else
                    serviceFeedSdkDelegate.value
            }

    /**
     * Same once-only patch-or-lookup as the feed delegate, here for ServiceUserSdk.
     */
    private val serviceUserSdkDelegate: Lazy<ServiceUserSdk> = lazy {
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            null,
            changeQuickRedirect,
            true,
            119499,
            emptyArray<Class<*>>(),
            ServiceUserSdk::class.java
        )
        if (result.isSupported)
            result.result as ServiceUserSdk
        else
            SdkManager.getSdk(ServiceUserSdk::class.java)!!
    }

    @JvmStatic val serviceUserSdk: ServiceUserSdk
            get() {
                val result = PatchProxy.proxy(
                    arrayOf<Any>(),
                    null,
                    changeQuickRedirect,
                    true,
                    119495,
                    emptyArray<Class<*>>(),
                    ServiceUserSdk::class.java
                )
                return if (result.isSupported)
                    result.result as ServiceUserSdk
                else
                    serviceUserSdkDelegate.value
            }

    /**
     * Same once-only patch-or-lookup as the feed delegate, here for ServiceGameCenterSdk.
     */
    private val serviceGameCenterSdkDelegate: Lazy<ServiceGameCenterSdk> = lazy {
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            null,
            changeQuickRedirect,
            true,
            119500,
            emptyArray<Class<*>>(),
            ServiceGameCenterSdk::class.java
        )
        if (result.isSupported)
            result.result as ServiceGameCenterSdk
        else
            SdkManager.getSdk(ServiceGameCenterSdk::class.java)!!
    }

    @JvmStatic val serviceGameCenterSdk: ServiceGameCenterSdk
            get() {
                val result = PatchProxy.proxy(
                    arrayOf<Any>(),
                    null,
                    changeQuickRedirect,
                    true,
                    119496,
                    emptyArray<Class<*>>(),
                    ServiceGameCenterSdk::class.java
                )
                return if (result.isSupported)
                    result.result as ServiceGameCenterSdk
                else
                    serviceGameCenterSdkDelegate.value
            }

    fun init(
        application: Application
    ) {
        // When a patch handles init, ComponentManager.init is skipped entirely.
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    application
                ),
                this,
                changeQuickRedirect,
                false,
                119497,
                arrayOf<Class<*>>(Application::class.java),
                Void.TYPE
            ).isSupported
        ) return
        ComponentManager.init(application)
    }

    /**
     * Starts null and is passed to every PatchProxy.proxy call in this object; while it is null,
     * none of those calls report isSupported, so the lookups and init run as written.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
