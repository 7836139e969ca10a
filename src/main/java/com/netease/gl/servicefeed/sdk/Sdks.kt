/*
 * Gives one process-wide getter per service SDK, each looking the SDK up in SdkManager by its
 * interface class on first read and caching the result. Except for the CC service, every lookup
 * uses !!, so an SDK that is not registered throws NullPointerException on first access. Since
 * Kotlin lazy keeps no failed result, a throwing lookup is retried on the next read. init passes
 * the Application to ComponentManager.
 */
package com.netease.gl.servicefeed.sdk

import android.app.Application
import com.netease.gl.service.runtime.ServiceCacheSdk
import com.netease.gl.service.sdk.base.ServiceBaseSdk
import com.netease.gl.serviceaccount.ServiceAccountSdk
import com.netease.gl.servicecc.EmptyServiceCCSdk
import com.netease.gl.servicecc.ServiceCCSdk
import com.netease.gl.serviceconfig.ServiceConfigSdk
import com.netease.gl.serviceim.ServiceIMSdk
import com.netease.gl.serviceuser.sdk.ServiceUserSdk
import com.plugin.component.ComponentManager
import com.plugin.component.SdkManager

object Sdks {

    @JvmStatic val serviceFeedSdk: ServiceFeedSdk
        get() = serviceFeedSdkDelegate.value

    @JvmStatic val serviceUserSdk: ServiceUserSdk
        get() = serviceUserSdkDelegate.value

    @JvmStatic val serviceConfigSdk: ServiceConfigSdk
        get() = serviceConfigSdkDelegate.value

    @JvmStatic val serviceAccountSdk: ServiceAccountSdk
        get() = serviceAccountSdkDelegate.value

    @JvmStatic val serviceCCSdk: ServiceCCSdk
        get() = serviceCCSdkDelegate.value

    @JvmStatic val serviceIMSdk: ServiceIMSdk
        get() = serviceIMSdkDelegate.value

    @JvmStatic val serviceCacheSdk: ServiceCacheSdk
        get() = serviceCacheSdkDelegate.value

    @JvmStatic val serviceBaseSdk: ServiceBaseSdk
        get() = serviceBaseSdkDelegate.value

    /**
     * Default lazy is synchronized, so concurrent first reads run the lookup only once, and later
     * reads reuse its result.
     */
    private val serviceFeedSdkDelegate = lazy {
        SdkManager.getSdk(ServiceFeedSdk::class.java)!!
    }

    private val serviceUserSdkDelegate = lazy {
        SdkManager.getSdk(ServiceUserSdk::class.java)!!
    }

    private val serviceConfigSdkDelegate = lazy {
        SdkManager.getSdk(ServiceConfigSdk::class.java)!!
    }

    private val serviceAccountSdkDelegate = lazy {
        SdkManager.getSdk(ServiceAccountSdk::class.java)!!
    }

    // Falls back to an empty implementation when no CC service is registered
    private val serviceCCSdkDelegate = lazy {
        // The fallback is cached like a real SDK, so a CC SDK registered after the first read is
        // never returned.
        SdkManager.getSdk(ServiceCCSdk::class.java) ?: EmptyServiceCCSdk()
    }

    private val serviceIMSdkDelegate = lazy {
        SdkManager.getSdk(ServiceIMSdk::class.java)!!
    }

    private val serviceCacheSdkDelegate = lazy {
        SdkManager.getSdk(ServiceCacheSdk::class.java)!!
    }

    private val serviceBaseSdkDelegate = lazy {
        SdkManager.getSdk(ServiceBaseSdk::class.java)!!
    }


    /**
     * Only forwards to ComponentManager.init; none of the getters calls it.
     */
    @JvmStatic
    fun init(application: Application) {
        ComponentManager.init(application)
    }

}
